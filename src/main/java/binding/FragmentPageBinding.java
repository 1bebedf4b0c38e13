package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ui.PageFragment;

/**
 * Base binding for one page. fragment is null until setFragment runs. The implementation reads its
 * firstMenuId and secondMenuId on clicks.
 */
public abstract class FragmentPageBinding extends ViewDataBinding {
	public PageFragment fragment;
	public final TextView menuCenter;
	public final TextView firstMenuText;
	public final TextView secondMenuText;
	public final RecyclerView recyclerView;

	public FragmentPageBinding(Object bindingComponent, View view, int localFieldCount, ImageView arrowLeft,
			ImageView arrowRight, TextView menuCenter, TextView firstMenuText, TextView secondMenuText,
			RecyclerView recyclerView) {
		super(bindingComponent, view, localFieldCount);
		this.menuCenter = menuCenter;
		this.firstMenuText = firstMenuText;
		this.secondMenuText = secondMenuText;
		this.recyclerView = recyclerView;
	}

	public abstract void setFragment(PageFragment fragment);
}
