/*
 * Abstract binding base for the reason-selection screen. It holds the setting button, the reason
 * RadioGroup and the SecessionFragment that the implementation reads on clicks. getViewModel
 * returns the value last stored by setViewModel, or null before that.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import app.ui2.SecessionFragment;

/**
 * Base binding for reason selection. The implementation puts a listener on reasonGroup that writes
 * the checked id into mViewModel.
 */
public abstract class FragmentSecessionBinding extends ViewDataBinding {
	protected SecessionFragment mViewModel;
	public final ImageView buttonSetting;
	public final RadioGroup reasonGroup;

	/**
	 * Both views come from slots 3 and 4 of the implementation's mapped bindings array.
	 */
	public FragmentSecessionBinding(Object bindingComponent, View view, int localFieldCount, ImageView buttonSetting,
			RadioGroup reasonGroup) {
		super(bindingComponent, view, localFieldCount);
		this.buttonSetting = buttonSetting;
		this.reasonGroup = reasonGroup;
	}

	public abstract void setViewModel(SecessionFragment viewModel);

	public SecessionFragment getViewModel() {
		return mViewModel;
	}
}
