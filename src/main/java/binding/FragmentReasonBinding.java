package binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import ui.ReasonFragment;

/**
 * Base binding for one reason screen. fragment is null until setFragment runs.
 */
public abstract class FragmentReasonBinding extends ViewDataBinding {
	public ReasonFragment fragment;
	public final ImageView image;

	public FragmentReasonBinding(Object bindingComponent, View view, int localFieldCount, ImageView image) {
		super(bindingComponent, view, localFieldCount);
		this.image = image;
	}

	public abstract void setFragment(ReasonFragment fragment);
}
