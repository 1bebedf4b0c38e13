package binding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dialog.ChoiceDialogFragment;

/**
 * Base binding for the choice dialog: a title, two buttons and the group of choices. fragment is
 * null until setFragment runs.
 */
public abstract class DialogChoiceBinding extends ViewDataBinding {
	public ChoiceDialogFragment fragment;
	public final TextView titleText;
	public final TextView positiveButton;
	public final TextView negativeButton;
	public final RadioGroup choiceGroup;

	public DialogChoiceBinding(Object bindingComponent, View view, int localFieldCount, TextView titleText,
			TextView positiveButton, TextView negativeButton, RadioGroup choiceGroup, ScrollView scrollView) {
		super(bindingComponent, view, localFieldCount);
		this.titleText = titleText;
		this.positiveButton = positiveButton;
		this.negativeButton = negativeButton;
		this.choiceGroup = choiceGroup;
	}

	public abstract void setFragment(ChoiceDialogFragment fragment);
}
