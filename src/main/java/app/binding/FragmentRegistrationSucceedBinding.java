package app.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import app.ui2.RegistrationSucceededFragment;

/**
 * Base binding for the form screen. mViewModel is null until setViewModel runs, and both inputs
 * are fixed at construction.
 */
public abstract class FragmentRegistrationSucceedBinding extends ViewDataBinding {
	protected RegistrationSucceededFragment mViewModel;
	public final EditText mInputFirst;
	public final EditText mInputSecond;

	public FragmentRegistrationSucceedBinding(Object bindingComponent, View view, int localFieldCount, EditText mInputFirst,
			EditText mInputSecond) {
		super(bindingComponent, view, localFieldCount);
		this.mInputFirst = mInputFirst;
		this.mInputSecond = mInputSecond;
	}

	public abstract void setViewModel(RegistrationSucceededFragment viewModel);

	public RegistrationSucceededFragment getViewModel() {
		return mViewModel;
	}
}
