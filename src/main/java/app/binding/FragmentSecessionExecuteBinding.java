/*
 * Abstract binding base for the execute screen. It exposes the setting button and the
 * SecessionExecuteFragment that the implementation's click handler reads. The implementation's
 * setViewModel also schedules a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.ui2.SecessionExecuteFragment;

/**
 * Base binding for one reason screen. mViewModel is null until setViewModel runs.
 */
public abstract class FragmentSecessionExecuteBinding extends ViewDataBinding {
	protected SecessionExecuteFragment mViewModel;
	public final ImageView buttonSetting;

	/**
	 * buttonSetting comes from slot 3 of the implementation's bindings array.
	 */
	public FragmentSecessionExecuteBinding(Object bindingComponent, View view, int localFieldCount, ImageView buttonSetting) {
		super(bindingComponent, view, localFieldCount);
		this.buttonSetting = buttonSetting;
	}

	public abstract void setViewModel(SecessionExecuteFragment viewModel);

	public SecessionExecuteFragment getViewModel() {
		return mViewModel;
	}
}
