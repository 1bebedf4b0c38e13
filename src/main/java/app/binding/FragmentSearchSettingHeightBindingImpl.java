/*
 * Wires the seven tappable views of the height picker to one click handler and routes each tap by
 * an integer id to the HeightSettingsFragment held in viewModel. Listeners are attached on the
 * first executeBindings pass, and again after invalidateAll, both of which set bit 2. dirtyFlags
 * is the shared state and is always touched under synchronized(this). Back and cancel remove the
 * fragment from its parent manager. Ids 4 and 5 forward to onFilterClicked. Ids 2 and 3 hand a new
 * transaction to a helper with R.id.container. Id 6 reads both spinners, posts the height range
 * under ARG_REQUEST_KEY when that key isn't blank, and then removes the fragment.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.callback.ClickListener;
import cc.dravevex.cheerup2.BR;
import cc.dravevex.cheerup2.R;
import app.ui2.HeightSettingsFragment;
import app.ui2.SearchContainerFragment;

/**
 * Seven views and seven click ids; several listener names differ from what their case does, so
 * follow the ids in onClick rather than the names.
 */
public class FragmentSearchSettingHeightBindingImpl extends FragmentSearchSettingHeightBinding implements ClickListener.ClickHandler {
    /**
     * Maps view ids to binding slots for views that mapBindings finds by id. Slots 0 to 7 come
     * from layout tags instead.
     */
    public static final SparseIntArray viewIds;
    public final View.OnClickListener buttonSettingClickListener;
    public final View.OnClickListener toNextClickListener;
    public final View.OnClickListener searchClickListener;
    public final RelativeLayout toNextLayout;
    /**
     * Bit 2 means the listeners must be attached and bit 1 is set by setViewModel. Zero means
     * nothing is pending.
     */
    public long dirtyFlags;
    public final ImageView backButton;
    public final View.OnClickListener noSpecifiedClickListener;
    public final View.OnClickListener specifiedClickListener;
    public final View.OnClickListener backClickListener;
    public final ImageView searchButton;
    public final RelativeLayout cancelLayout;
    public final View.OnClickListener cancelClickListener;

    static {
        // Slots 8 to 11 must stay below the count of 12 passed to mapBindings; slots 8 and 9 are cast to
        // Spinner, 10 and 11 to TextView.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.fromHeight, 8);
        viewIds.put(R.id.toHeight, 9);
        viewIds.put(R.id.toNext, 10);
        viewIds.put(R.id.cancel, 11);
    }

    public FragmentSearchSettingHeightBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 12 is one more than the highest slot read, bindings[11].
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, viewIds));
    }

    private FragmentSearchSettingHeightBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 8, R.id.fromHeight, becomes maxHeightSpinner and slot 9, R.id.toHeight, becomes
        // minHeightSpinner. So the from-height sent in case 6 is read from the fromHeight view.
        // Slot 11 is passed as cancel and slot 10 as toNext.
        super(bindingComponent, view, 0, (ImageView) bindings[3], (TextView) bindings[11], (Spinner) bindings[8], (TextView) bindings[4], (TextView) bindings[5], (Spinner) bindings[9], (TextView) bindings[10]);
        // All bits set until the constructor narrows the flags to bit 2.
        this.dirtyFlags = -1;
        this.buttonSetting.setTag((Object) null);
        ((LinearLayout) bindings[0]).setTag((Object) null);
        ImageView imageView = (ImageView) bindings[1];
        this.backButton = imageView;
        imageView.setTag((Object) null);
        ImageView imageView2 = (ImageView) bindings[2];
        this.searchButton = imageView2;
        imageView2.setTag((Object) null);
        RelativeLayout relativeLayout = (RelativeLayout) bindings[6];
        this.toNextLayout = relativeLayout;
        relativeLayout.setTag((Object) null);
        RelativeLayout relativeLayout2 = (RelativeLayout) bindings[7];
        this.cancelLayout = relativeLayout2;
        relativeLayout2.setTag((Object) null);
        // noSpecified and specified came from slots 4 and 5 through super. They are cleared here
        // because the base constructor leaves their tags alone.
        this.noSpecified.setTag((Object) null);
        this.specified.setTag((Object) null);
        setRootTag(view);
        // Id to view in executeBindings(): 1 backButton, 2 searchButton, 3 buttonSetting, 4 noSpecified, 5
        // specified, 6 toNextLayout, 7 cancelLayout.
        this.cancelClickListener = new ClickListener(this, 7);
        this.specifiedClickListener = new ClickListener(this, 5);
        this.toNextClickListener = new ClickListener(this, 6);
        this.buttonSettingClickListener = new ClickListener(this, 3);
        this.noSpecifiedClickListener = new ClickListener(this, 4);
        this.backClickListener = new ClickListener(this, 1);
        this.searchClickListener = new ClickListener(this, 2);
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        // Schedules a later executeBindings pass rather than binding during construction.
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, dropping a pending bit 1. The next pass reattaches all seven
        // listeners.
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // True only for BR.viewModel. A non-HeightSettingsFragment value makes the cast throw,
        // while null passes and makes every click return early.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((HeightSettingsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observable field can ever report a change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is also true after setViewModel alone, because bit 1 counts as pending.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            // Read and clear happen under one lock so a bit set by setViewModel after the read is
            // kept.
            this.dirtyFlags = 0;
        }
        // Only the constructor sets bit 2, so listeners are attached on the first pass only.
        if ((flags & 2L) != 0) {
            this.buttonSetting.setOnClickListener(this.buttonSettingClickListener);
            this.backButton.setOnClickListener(this.backClickListener);
            this.searchButton.setOnClickListener(this.searchClickListener);
            this.toNextLayout.setOnClickListener(this.toNextClickListener);
            this.cancelLayout.setOnClickListener(this.cancelClickListener);
            this.noSpecified.setOnClickListener(this.noSpecifiedClickListener);
            this.specified.setOnClickListener(this.specifiedClickListener);
        }
    }

    @Override
    public void setViewModel(HeightSettingsFragment viewModel) {
        // Assigned outside the lock. onClick reads this field afresh on every tap.
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 is cleared by executeBindings() without effect; clicks read viewModel directly.
            this.dirtyFlags |= 1;
        }
        // Tells observers of this binding that the viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final void onClick(int i, View view) {
        // Every case returns early when viewModel is null; cases 1 and 7 build the same
        // transaction on the fragment itself.
        switch (i) {
            case 1:
                Fragment fragment = this.viewModel;
                boolean hasFragment = fragment != null;
                if (hasFragment) {
                    FragmentManager fragmentManager = fragment.getParentFragmentManager();
                    FragmentTransaction trans = fragmentManager.beginTransaction();
                    // Removal goes through the parent manager that holds the fragment. commit only
                    // schedules it.
                    trans.remove(fragment);
                    trans.commit();
                    return;
                }
                return;
            case 2:
                Fragment fragment2 = this.viewModel;
                boolean hasFragment2 = fragment2 != null;
                if (hasFragment2) {
                    FragmentManager fragmentManager = fragment2.getParentFragmentManager();
                    FragmentTransaction trans = fragmentManager.beginTransaction();
                    // searchButton passes the same companion, the value 1 and R.id.container that
                    // the settings list screen's filter button passes.
                    FragmentSwapper.replaceFragment(SearchContainerFragment.Companion, 1, trans, R.id.container);
                    return;
                }
                return;
            case 3:
                Fragment fragment3 = this.viewModel;
                boolean hasFragment3 = fragment3 != null;
                if (hasFragment3) {
                    FragmentManager fragmentManager = fragment3.getParentFragmentManager();
                    FragmentTransaction trans = fragmentManager.beginTransaction();
                    SearchContainerFragment.Companion menuFragment = SearchContainerFragment.Companion;
                    // buttonSetting commits through FragmentNavigator into R.id.container, the
                    // same call the settings list screen makes for its id 3.
                    FragmentNavigator.commitFragment(trans, R.id.container);
                    return;
                }
                return;
            // Ids 4 and 5 both call onFilterClicked, the clicked view being the only difference.
            case 4:
                HeightSettingsFragment heightSettingsFragment = this.viewModel;
                boolean hasFragment4 = heightSettingsFragment != null;
                if (hasFragment4) {
                    // The clicked view is passed on, and it is the only thing that separates id 4
                    // from id 5.
                    heightSettingsFragment.onFilterClicked(view);
                    return;
                }
                return;
            case 5:
                HeightSettingsFragment heightSettingsFragment2 = this.viewModel;
                boolean hasFragment5 = heightSettingsFragment2 != null;
                if (hasFragment5) {
                    heightSettingsFragment2.onFilterClicked(view);
                    return;
                }
                return;
            // Id 6, from toNextLayout like the listener name, sends the height range under
            // the fragment's request key, then builds the same transaction as cases 1 and 7.
            case 6:
                HeightSettingsFragment heightSettingsFragment3 = this.viewModel;
                boolean hasFragment6 = heightSettingsFragment3 != null;
                if (hasFragment6) {
                    // requireArguments throws IllegalStateException when the fragment has no
                    // arguments. A missing key reads as "".
                    String requestKey = heightSettingsFragment3.requireArguments().getString("ARG_REQUEST_KEY", "");
                    // true ^ isBlank is the same as not isBlank, so a key of only spaces also
                    // skips the result. This is stricter than the TextUtils.isEmpty check on the
                    // settings list screen.
                    if (true ^ kotlin.text.StringsKt.isBlank(requestKey)) {
                        // Both heights stay 0 when noSpecified is true, so a result of 0 and 0
                        // stands for no specified range.
                        int selectedFromHeight = 0;
                        int selectedToHeight = 0;
                        // This tests the fragment's own boolean noSpecified, not the TextView
                        // field of the same name.
                        if (!heightSettingsFragment3.noSpecified) {
                            // Spinner positions are offset by 140
                            FragmentSearchSettingHeightBinding baseHeightPickerBinding = heightSettingsFragment3.binding;
                            // Position 0 gives 140 and position 35 gives 175; the to-height uses
                            // the same offset.
                            selectedFromHeight = baseHeightPickerBinding.maxHeightSpinner.getSelectedItemPosition() + 140;
                            FragmentSearchSettingHeightBinding baseHeightPickerBinding2 = heightSettingsFragment3.binding;
                            // For example, positions 20 and 30 send 160 and 170. The two values
                            // are sent as read, with no check that the from-height is below the
                            // to-height.
                            selectedToHeight = baseHeightPickerBinding2.minHeightSpinner.getSelectedItemPosition() + 140;
                        }
                        String str = "ARG_REQUEST_KEY";
                        // Same argument name and empty default as the check above, so this reads
                        // the same key.
                        String requestKey2 = heightSettingsFragment3.requireArguments().getString(str, "");
                        // The receiver must read RESULT_SELECTED_FROM_HEIGHT and
                        // RESULT_SELECTED_TO_HEIGHT under exactly these names.
                        kotlin.Pair[] pairArr = {new kotlin.Pair<>("RESULT_SELECTED_FROM_HEIGHT", selectedFromHeight), new kotlin.Pair<>("RESULT_SELECTED_TO_HEIGHT", selectedToHeight)};
                        // Delivers the bundle to the listener registered under requestKey2 in the
                        // fragment's parent manager.
                        androidx.fragment.app.FragmentKt.setFragmentResult(heightSettingsFragment3, requestKey2, androidx.core.os.BundleKt.bundleOf(pairArr));
                    }
                    // Runs whether or not a result was sent.
                    FragmentManager fragmentManager = heightSettingsFragment3.getParentFragmentManager();
                    FragmentTransaction trans = fragmentManager.beginTransaction();
                    // commit schedules the removal, so the fragment is still attached when onClick
                    // returns.
                    trans.remove(heightSettingsFragment3);
                    trans.commit();
                    return;
                }
                return;
            case 7:
                Fragment fragment4 = this.viewModel;
                boolean hasFragment7 = fragment4 != null;
                // Id 7 comes from cancelLayout and leaves without sending any result.
                if (hasFragment7) {
                    FragmentManager fragmentManager = fragment4.getParentFragmentManager();
                    FragmentTransaction trans = fragmentManager.beginTransaction();
                    trans.remove(fragment4);
                    trans.commit();
                    return;
                }
                return;
            default:
                // Ids outside 1 to 7 do nothing.
                return;
        }
    }
}
