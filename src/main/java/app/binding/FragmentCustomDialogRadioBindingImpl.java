/*
 * Wires the radio dialog layout to a RadioDialogFragment. The constructor maps six view slots,
 * creates click callbacks with id 1 for decide and id 2 for cancel, and sets bit 2 so that the
 * first executeBindings attaches them. executeBindings also points one reused CheckedChangeHandler
 * at the current fragment, so each change of the checked option writes the new id into that
 * fragment. The decide click later reads the id back and sends it as a fragment result.
 * mDirtyFlags, guarded by the instance lock, uses bit 1 for a new view model and bit 2 for a full
 * pass.
 */
package app.binding;

import android.app.Dialog;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import app.callback.ClickListener;
import dialog.RadioDialogFragment;
import cc.dravevex.cheerup2.BR;
import cc.dravevex.cheerup2.R;

/**
 * Binds a RadioDialogFragment. The cancel button closes the dialog, the decide button sends the selection, and
 * the radio group records the checked id.
 */
public class FragmentCustomDialogRadioBindingImpl extends FragmentCustomDialogRadioBinding implements ClickListener.ClickHandler {

    /**
     * Only the title and the scroll view are located by id; the other slots are read by position.
     */
    public static final SparseIntArray sViewIdsToIndex;
    static {
        sViewIdsToIndex = new SparseIntArray();
        sViewIdsToIndex.put(R.id.dialogTitle, 4);
        sViewIdsToIndex.put(R.id.scrollView, 5);
    }

    public final View.OnClickListener cancelClickListener;
    public final View.OnClickListener decideClickListener;
    /**
     * This handler is created on the first pass that has a view model and is reused after that.
     */
    public FragmentCustomDialogRadioBindingImpl.CheckedChangeHandler mListener;
    public long mDirtyFlags;

    public FragmentCustomDialogRadioBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slots 0 to 3 are read by position and 4 and 5 come from the id map. The count 6 covers
        // them all.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewIdsToIndex));
    }
    private FragmentCustomDialogRadioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts in parameter order are: cancel from slot 3, decide from slot 2, title from
        // slot 4, group from slot 1 and scroll view from slot 5.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (RadioGroup) bindings[1]
            , (ScrollView) bindings[5]
            );
        this.mDirtyFlags = -1L;
        this.cancelButton.setTag(null);
        this.decideButton.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.radioGroup.setTag(null);
        setRootTag(root);

        this.decideClickListener = new ClickListener(this, 1);
        this.cancelClickListener = new ClickListener(this, 2);
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RadioDialogFragment viewModel = this.mViewModel;
        FragmentCustomDialogRadioBindingImpl.CheckedChangeHandler checkedChangeHandler = null;
        // The mask 0x3 catches both the first pass (0x2) and a new view model (0x1). After
        // construction flags are 2, and 2 & 3 = 2, so the group listener is set.
        long dirtyViewModel = dirtyFlags & 0x3L;
        // One handler is kept in mListener and pointed at the current fragment instead of being
        // rebuilt each pass.
        if (dirtyViewModel != 0 && viewModel != null) {
            checkedChangeHandler = this.mListener;
            if (checkedChangeHandler == null) {
                checkedChangeHandler = new FragmentCustomDialogRadioBindingImpl.CheckedChangeHandler();
                this.mListener = checkedChangeHandler;
            }
            checkedChangeHandler.fragment = viewModel;
        }
        // Only bit 2 attaches the click callbacks. A view model change does not reattach them,
        // because they read mViewModel at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.cancelButton.setOnClickListener(this.cancelClickListener);
            // The cancel button gets id 2, which only dismisses. The decide button gets id 1, which
            // dismisses and sends the result.
            this.decideButton.setOnClickListener(this.decideClickListener);
        }
        if (dirtyViewModel != 0) {
            // With a null view model the variable stays null, so the group ends up with no
            // checked-change listener.
            this.radioGroup.setOnCheckedChangeListener(checkedChangeHandler);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 2 also falls inside the 0x3 mask, so the next pass reattaches the
                // group listener as well as the buttons.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((RadioDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observables are tracked, so this never requests a rebind.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until the first pass, and after each setViewModel or
            // invalidateAll until the next one.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(RadioDialogFragment viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 1 falls inside the 0x3 mask. The next pass therefore points the shared
            // checked-change handler at this fragment, or removes the group's listener if the
            // fragment is null.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {

        // These ids match the callbacks built in the constructor; any other id does nothing.
        switch(sourceId) {
            case 1: {
                RadioDialogFragment viewModel = mViewModel;
                // viewModel != null
                boolean viewModelNotNull = (viewModel) != (null);

                // With a null view model, decide does nothing: there is no dismiss and no result.
                if (viewModelNotNull) {
                    // Dismissal does not depend on a request key, and the result step below still
                    // runs when no dialog is attached.
                    Dialog dialog = viewModel.getDialog();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // A missing argument reads as the empty-string default.
                    String requestKey = viewModel.requireArguments().getString("ARG_REQUEST_KEY", "");
                    // deliver the selection only when a request key was given
                    if (!kotlin.text.StringsKt.isBlank(requestKey)) {
                        String resultKey = viewModel.requireArguments().getString("ARG_REQUEST_KEY", "");
                        // The bundle holds a single entry: the selected id under
                        // RESULT_SELECTED_KEY.
                        kotlin.Pair[] pairs = new kotlin.Pair[1];
                        // This is read from the fragment, where CheckedChangeHandler writes each
                        // checked id through setSelectedId.
                        Integer selectedId = viewModel.getSelectedId();
                        // selectedId is boxed into an Integer for the result pair.
                        pairs[0] = new kotlin.Pair<>("RESULT_SELECTED_KEY", selectedId);
                        // setFragmentResult delivers the bundle through the fragment's parent
                        // fragment manager under resultKey.
                        androidx.fragment.app.FragmentKt.setFragmentResult(viewModel, resultKey, androidx.core.os.BundleKt.bundleOf(pairs));
                    }
                }
                break;
            }
            case 2: {
                // Only the dialog is touched here, so the wider DialogFragment type is enough.
                DialogFragment viewModel = mViewModel;
                // viewModel != null
                boolean viewModelNotNull = (viewModel) != (null);

                // Cancel only dismisses the dialog and never posts a result.
                if (viewModelNotNull) {
                    Dialog dialog = viewModel.getDialog();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                break;
            }
        }
    }
    /**
     * executeBindings() attaches this handler only after setting fragment, so fragment is non-null whenever
     * RadioGroup calls back.
     */
    public static class CheckedChangeHandler implements android.widget.RadioGroup.OnCheckedChangeListener{
        /**
         * executeBindings sets this before it attaches the handler, and replaces it on each later
         * pass that has a view model.
         */
        public RadioDialogFragment fragment;
        @Override
        public void onCheckedChanged(android.widget.RadioGroup group, int checkedId) {
            // The fragment is read when the callback fires, so a reused handler always writes to
            // the most recent view model.
            RadioDialogFragment target = fragment;
            // RadioGroup passes -1 when the check is cleared, and that value is stored as is.
            target.setSelectedId(checkedId);
        }
    }

}
