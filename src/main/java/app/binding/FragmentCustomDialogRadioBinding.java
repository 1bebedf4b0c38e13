/*
 * Holds the radio dialog's title, cancel and decide buttons, radio group and scroll view as fixed
 * references, along with the RadioDialogFragment used as its view model. The implementation's
 * setViewModel stores that fragment, and its listeners act on whichever fragment is current.
 */
package app.binding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dialog.RadioDialogFragment;

/**
 * Base binding for the choice dialog: a title, two buttons and the group of choices. mViewModel is
 * null until setViewModel runs.
 */
public abstract class FragmentCustomDialogRadioBinding extends ViewDataBinding {
	/**
	 * This is protected so the implementation can replace it; outside callers only read it through
	 * getViewModel.
	 */
	protected RadioDialogFragment mViewModel;
	public final TextView cancelButton;
	public final TextView decideButton;
	public final TextView dialogTitle;
	public final RadioGroup radioGroup;
	public final ScrollView scrollView;

	/**
	 * The implementation passes slots 3, 2, 4, 1 and 5 in parameter order, so the cancel button
	 * comes from slot 3 and the decide button from slot 2.
	 */
	public FragmentCustomDialogRadioBinding(Object bindingComponent, View view, int localFieldCount, TextView cancelButton,
			TextView decideButton, TextView dialogTitle, RadioGroup radioGroup, ScrollView scrollView) {
		super(bindingComponent, view, localFieldCount);
		this.cancelButton = cancelButton;
		this.decideButton = decideButton;
		this.dialogTitle = dialogTitle;
		this.radioGroup = radioGroup;
		this.scrollView = scrollView;
	}

	public abstract void setViewModel(RadioDialogFragment viewModel);

	public RadioDialogFragment getViewModel() {
		return mViewModel;
	}
}
