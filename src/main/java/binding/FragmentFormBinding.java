package binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import ui.FormFragment;

/**
 * Base binding for the form screen. fragment is null until setFragment runs, and both inputs are
 * fixed at construction.
 */
public abstract class FragmentFormBinding extends ViewDataBinding {
	public FormFragment fragment;
	public final EditText firstInput;
	public final EditText secondInput;

	public FragmentFormBinding(Object bindingComponent, View view, int localFieldCount, EditText firstInput,
			EditText secondInput) {
		super(bindingComponent, view, localFieldCount);
		this.firstInput = firstInput;
		this.secondInput = secondInput;
	}

	public abstract void setFragment(FormFragment fragment);
}
