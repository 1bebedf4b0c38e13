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
	protected RadioDialogFragment mViewModel;
	public final TextView mTitle;
	public final TextView mSubtitle;
	public final TextView mNote;
	public final RadioGroup mGroup;
	public final ScrollView scrollView;

	public FragmentCustomDialogRadioBinding(Object bindingComponent, View view, int localFieldCount, TextView mTitle,
			TextView mSubtitle, TextView mNote, RadioGroup mGroup, ScrollView scrollView) {
		super(bindingComponent, view, localFieldCount);
		this.mTitle = mTitle;
		this.mSubtitle = mSubtitle;
		this.mNote = mNote;
		this.mGroup = mGroup;
		this.scrollView = scrollView;
	}

	public abstract void setViewModel(RadioDialogFragment viewModel);

	public RadioDialogFragment getViewModel() {
		return mViewModel;
	}
}
