/*
 * Base binding for a form with two edit fields and a bindable RegistrationSucceededFragment. The
 * constructor forwards its first three arguments to ViewDataBinding and keeps both inputs as final
 * references. The subclass implements setViewModel to store into mViewModel, and getViewModel
 * returns that field as is.
 */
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
	/**
	 * Protected, so the subclass's setter, binding pass and click handlers read and write it
	 * directly.
	 */
	protected RegistrationSucceededFragment mViewModel;
	public final EditText mailAddressEditText;
	public final EditText passwordEditText;

	public FragmentRegistrationSucceedBinding(Object bindingComponent, View view, int localFieldCount, EditText mailAddressEditText,
			EditText passwordEditText) {
		super(bindingComponent, view, localFieldCount);
		this.mailAddressEditText = mailAddressEditText;
		this.passwordEditText = passwordEditText;
	}

	public abstract void setViewModel(RegistrationSucceededFragment viewModel);

	public RegistrationSucceededFragment getViewModel() {
		return mViewModel;
	}
}
