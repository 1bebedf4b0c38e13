package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.MessageThreadFragment;

/**
 * Base binding for one page. fragment is null until setFragment runs. The implementation reads its
 * rightTab (mPage) and leftTab (mSubtitle) on clicks.
 */
public abstract class FragmentMessageThreadBinding extends ViewDataBinding {
	public MessageThreadFragment fragment;
	public final TextView mTitle;
	public final TextView mSubtitle;
	public final TextView mPage;
	public final RecyclerView mRecycler;

	public FragmentMessageThreadBinding(Object bindingComponent, View view, int localFieldCount, ImageView arrowLeft,
			ImageView arrowRight, TextView mTitle, TextView mPage, TextView mSubtitle,
			RecyclerView mRecycler) {
		super(bindingComponent, view, localFieldCount);
		this.mTitle = mTitle;
		this.mSubtitle = mSubtitle;
		this.mPage = mPage;
		this.mRecycler = mRecycler;
	}

	public abstract void setFragment(MessageThreadFragment fragment);
}
