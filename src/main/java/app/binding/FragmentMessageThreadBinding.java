/*
 * Holds the view references of a page with a centre title, two side menu texts and a list, plus
 * the fragment that click handling reads. The constructor only stores references, and a subclass
 * supplies setFragment.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.MessageThreadFragment;

/**
 * Base binding for one page. fragment is null until setFragment runs. The implementation reads its
 * rightTab (menuRight) and leftTab (menuLeft) on clicks.
 */
public abstract class FragmentMessageThreadBinding extends ViewDataBinding {
	public MessageThreadFragment fragment;
	public final TextView menuCenter;
	public final TextView menuLeft;
	public final TextView menuRight;
	public final RecyclerView mRecycler;

	/**
	 * arrowLeft and arrowRight are accepted but not kept as fields. menuRight comes before
	 * menuLeft in the parameters, so callers must pass the two texts in that order.
	 */
	public FragmentMessageThreadBinding(Object bindingComponent, View view, int localFieldCount, ImageView arrowLeft,
			ImageView arrowRight, TextView menuCenter, TextView menuRight, TextView menuLeft,
			RecyclerView mRecycler) {
		super(bindingComponent, view, localFieldCount);
		this.menuCenter = menuCenter;
		this.menuLeft = menuLeft;
		this.menuRight = menuRight;
		this.mRecycler = mRecycler;
	}

	public abstract void setFragment(MessageThreadFragment fragment);
}
