/*
 * Wires the area picker layout to a SearchSettingAreaFragment through numbered click listeners.
 * The public constructor lets mapBindings collect the layout's views into an array. The private
 * constructor then hands those views to the base class, clears their tags, builds thirteen
 * ClickListener objects and schedules the first rebind. Once executeBindings() sees dirty bit 0x2,
 * it attaches the listeners, and every click returns to onClick with its id. The fragment, set
 * through setFragment or setVariable, is read only at click time. The binding and its setters
 * share the mDirtyFlags word, which the shown methods guard with this object's monitor.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;

import app.callback.ClickListener;
import cc.dravevex.cheerup2.BR;
import cc.dravevex.cheerup2.R;
import app.ui2.SearchContainerFragment;
import app.ui2.SearchSettingAreaFragment;
import app.ui2.SettingFragment;

/**
 * Binds the area picker layout to a SearchSettingAreaFragment. Each clickable view gets a
 * ClickListener carrying an id from 1 to 13, and handleClick switches on that id. An id must
 * therefore match in the constructor, in executeBindings() and in the switch.
 */
public class FragmentSearchSettingAreaBindingImpl extends FragmentSearchSettingAreaBinding
        implements ClickListener.ClickHandler {

    /**
     * Extra views looked up by resource id. Their slots, 14 and 15, are the highest in the
     * bindings array.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toNext, 14);
        sViewsWithIds.put(R.id.cancel, 15);
    }
    /**
     * Views that only this class declares, kept so listeners can be attached: the toNext layout
     * comes from slot 12, the cancel layout from 13, search from 2 and back from 1.
     */
    public final RelativeLayout toNextLayout;
    /**
     * There is one listener per clickable view. The number in each name is the id it reports to
     * onClick. All thirteen are built once in the constructor and never replaced.
     */
    public final View.OnClickListener mCallback10;
    public final View.OnClickListener mCallback11;
    public final View.OnClickListener mCallback12;
    public final View.OnClickListener mCallback13;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback5;
    public final View.OnClickListener mCallback6;
    public final View.OnClickListener mCallback7;
    public final View.OnClickListener mCallback8;
    public final View.OnClickListener mCallback9;
    public final RelativeLayout cancelLayout;
    public final ImageView searchButton;
    public final ImageView backButton;

    public FragmentSearchSettingAreaBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 16 must stay above the largest slot read in the private constructor, which is
        // 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private FragmentSearchSettingAreaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the base constructor's parameter order. Swapping two views of the
        // same type still compiles but binds each to the wrong field.
        super(bindingComponent, root, 0
                , (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7]
                , (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10]
                , (TextView) bindings[11], (ImageView) bindings[3], (TextView) bindings[15]
                , (TextView) bindings[4], (TextView) bindings[14]);
        // Each bound view has its tag cleared once mapBindings has used the array to locate it.
        this.area1.setTag(null);
        this.area2.setTag(null);
        this.area3.setTag(null);
        this.area4.setTag(null);
        this.area5.setTag(null);
        this.area6.setTag(null);
        this.area7.setTag(null);
        this.buttonSetting.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.backButton = (ImageView) bindings[1];
        this.backButton.setTag(null);
        this.toNextLayout = (RelativeLayout) bindings[12];
        this.toNextLayout.setTag(null);
        this.cancelLayout = (RelativeLayout) bindings[13];
        this.cancelLayout.setTag(null);
        this.searchButton = (ImageView) bindings[2];
        this.searchButton.setTag(null);
        this.noSpecified.setTag(null);
        // Stores this binding on the root view under the dataBinding key.
        setRootTag(root);
        // Creation order does not matter. What matters is that each id equals a case in onClick,
        // and that executeBindings() attaches each field to its intended view.
        mCallback10 = new ClickListener(this, 10);
        mCallback8 = new ClickListener(this, 8);
        mCallback5 = new ClickListener(this, 5);
        mCallback3 = new ClickListener(this, 3);
        mCallback1 = new ClickListener(this, 1);
        mCallback13 = new ClickListener(this, 13);
        mCallback11 = new ClickListener(this, 11);
        mCallback9 = new ClickListener(this, 9);
        mCallback7 = new ClickListener(this, 7);
        mCallback6 = new ClickListener(this, 6);
        mCallback4 = new ClickListener(this, 4);
        mCallback12 = new ClickListener(this, 12);
        mCallback2 = new ClickListener(this, 2);
        // Sets exactly flag 0x2, replacing the all-ones field default, so the next executeBindings() attaches
        // every click listener.
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Asks the library to schedule a pass that calls executeBindings(), so the listeners are
        // not yet attached when the constructor returns.
        requestRebind();
    }

    /**
     * Each case copies fragment into a local before the null check, so the check and the call see
     * one reference. Until setFragment runs, every click does nothing. Cases 4 to 11 pass the
     * clicked view to onAreaClick, and that view is the only thing telling the areas apart.
     */
    @Override
    public final void onClick(int viewId, View view) {
        // Ids 4 to 11 forward the clicked view, and 1, 12 and 13 remove the fragment in a new
        // transaction on its parent FragmentManager. Ids 2 and 3 hand a transaction and
        // R.id.container to other helpers. An id outside 1 to 13 matches no case and is ignored.
        switch (viewId) {
        case 10: {
            SearchSettingAreaFragment callbackArg0 = fragment;
            if ((callbackArg0 != null)) {
                callbackArg0.onAreaClick(view);
            }
            break;
        }
        case 8: {
            SearchSettingAreaFragment callbackArg0 = fragment;
            if ((callbackArg0 != null)) {
                callbackArg0.onAreaClick(view);
            }
            break;
        }
        case 5: {
            SearchSettingAreaFragment callbackArg0 = fragment;
            if ((callbackArg0 != null)) {
                callbackArg0.onAreaClick(view);
            }
            break;
        }
        // Setting button: a fresh transaction from the parent manager is passed, with
        // R.id.container, to FragmentNavigator.commitFragment.
        case 3: {
            SearchSettingAreaFragment callbackArg0 = fragment;
            if (callbackArg0 != null) {
                FragmentManager manager = callbackArg0.getParentFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                SettingFragment.Companion companion = SettingFragment.Companion;
                FragmentNavigator.commitFragment(transaction, R.id.container);
            }
            break;
        }
        // Back button: removes this fragment from its parent manager. commit() schedules the
        // removal rather than running it at once, so the fragment still exists when onClick
        // returns.
        case 1: {
            SearchSettingAreaFragment callbackArg0 = fragment;

            if (callbackArg0 != null) {
                FragmentManager manager = callbackArg0.getParentFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                transaction.remove(callbackArg0);
                transaction.commit();
            }
            break;
        }
        // Cancel performs the same removal as back and sends no result, so nothing is delivered
        // under the request key.
        case 13: {
            SearchSettingAreaFragment callbackArg0 = fragment;
            if ((callbackArg0 != null)) {
                FragmentManager manager = callbackArg0.getParentFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                transaction.remove(callbackArg0);
                transaction.commit();
            }
            break;
        }
        case 11: {
            SearchSettingAreaFragment callbackArg0 = fragment;
            if ((callbackArg0 != null)) {
                callbackArg0.onAreaClick(view);
            }
            break;
        }
        case 9: {
            SearchSettingAreaFragment callbackArg0 = fragment;
            if ((callbackArg0 != null)) {
                callbackArg0.onAreaClick(view);
            }
            break;
        }
        case 7: {
            SearchSettingAreaFragment callbackArg0 = fragment;
            if ((callbackArg0 != null)) {
                callbackArg0.onAreaClick(view);
            }
            break;
        }
        case 6: {
            SearchSettingAreaFragment callbackArg0 = fragment;
            if ((callbackArg0 != null)) {
                callbackArg0.onAreaClick(view);
            }
            break;
        }
        case 4: {
            SearchSettingAreaFragment callbackArg0 = fragment;
            if ((callbackArg0 != null)) {
                callbackArg0.onAreaClick(view);
            }
            break;
        }
        case 12: {
            SearchSettingAreaFragment callbackArg0 = fragment;

            if (callbackArg0 != null) {
                // The result is sent before the transaction step, and that step runs whether or
                // not a result was sent. selectedIndex is boxed and goes into the result as read,
                // with no null check.
                String requestKey = callbackArg0.requireArguments().getString("ARG_REQUEST_KEY", "");
                // Only report the selection back when a request key was passed in
                if (!(kotlin.text.StringsKt.isBlank(requestKey))) {

                    // A second read with the same key and default, so it yields the same value
                    // unless the arguments change in between.
                    String defaultRequestKey = callbackArg0.requireArguments().getString("ARG_REQUEST_KEY", "");
                    // Example: with request key "k" and selectedIndex 3, the bundle maps
                    // RESULT_SELECTED_KEY to 3 and is set as the result for "k". A key of only
                    // spaces counts as blank, so only the removal below runs.
                    kotlin.Pair[] results = new kotlin.Pair[1];
                    Integer selectedIndex = callbackArg0.selectedIndex;
                    results[0] = new kotlin.Pair<>("RESULT_SELECTED_KEY", selectedIndex);
                    androidx.fragment.app.FragmentKt.setFragmentResult(callbackArg0, defaultRequestKey, androidx.core.os.BundleKt.bundleOf(results));
                }

                // The removal runs in both branches, so the decide layout always closes the picker
                // once fragment is set.
                FragmentManager manager = callbackArg0.getParentFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                transaction.remove(callbackArg0);
                transaction.commit();
            }
            break;
        }
        // Search button: a fresh transaction goes to FragmentSwapper.replaceFragment with the
        // SearchContainerFragment companion, the value 1 and R.id.container. This case does not
        // remove this fragment itself.
        case 2: {
            SearchSettingAreaFragment callbackArg0 = fragment;

            if (callbackArg0 != null) {
                FragmentManager manager = callbackArg0.getParentFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                FragmentSwapper.replaceFragment(SearchContainerFragment.Companion, 1, transaction, R.id.container);
            }
            break;
        }
        }
    }
    /**
     * Flags are taken and cleared in one locked step, so a flag set during this pass stays pending
     * for the next one. Only bit 0x2 attaches listeners. Bit 0x1 from setFragment needs no work
     * here, because handleClick reads fragment at click time. Example: construction plus
     * setFragment gives 0x3, and 0x3 & 0x2 is 0x2, so listeners are attached. A later setFragment
     * leaves 0x1, and 0x1 & 0x2 is 0, so nothing is attached again.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Ids do not follow view order. Areas one to seven use 5 to 11, the setting uses 3 and
            // the noSpecified uses 4. The back button, decide layout, cancel layout and search button use
            // 1, 12, 13 and 2.
            this.area1.setOnClickListener(mCallback5);
            this.area2.setOnClickListener(mCallback6);
            this.area3.setOnClickListener(mCallback7);
            this.area4.setOnClickListener(mCallback8);
            this.area5.setOnClickListener(mCallback9);
            this.area6.setOnClickListener(mCallback10);
            this.area7.setOnClickListener(mCallback11);
            this.buttonSetting.setOnClickListener(mCallback3);
            this.backButton.setOnClickListener(mCallback1);
            this.toNextLayout.setOnClickListener(mCallback12);
            this.cancelLayout.setOnClickListener(mCallback13);
            this.searchButton.setOnClickListener(mCallback2);
            this.noSpecified.setOnClickListener(mCallback4);
        }
    }
    /**
     * Assigns 0x2 rather than OR-ing it in, so a pending 0x1 is dropped. That loses nothing,
     * because bit 0x1 triggers no work, and the next pass re-attaches all thirteen listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true only for BR.fragment, and any other id is reported as false. A value of the
     * wrong type makes the cast throw ClassCastException, while null passes and clears the
     * fragment.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((SearchSettingAreaFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No observable fields are tracked, since the local field count is 0, so there is never a
     * change to handle and the result is always false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * True while any flag bit is still pending.
     */
    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters and executeBindings() use, so it sees their latest
        // write.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks flag 0x1 under the same lock executeBindings() uses. The new fragment is used from the next click
     * on.
     */
    @Override
    public void setFragment(SearchSettingAreaFragment fragment) {
        // The field is written outside the lock. onClick reads it only when a click arrives.
        this.fragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers registered for BR.fragment are notified. The scheduled pass then clears bit
        // 0x1 without attaching anything.
        notifyPropertyChanged(BR.fragment);
        requestRebind();
    }
    /**
     * Starts with every bit set. The constructor overwrites this with 0x2 before its first pass.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
