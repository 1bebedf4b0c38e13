/*
 * Wires the attachment picker layout to a SearchSettingAttachmentFragment through seven numbered
 * click listeners. mapBindings fills a ten-slot array from the root. The private constructor
 * passes five of those views to the base class, keeps four more as its own fields, clears tags and
 * creates the listeners. The constructor's 0x2 flag makes the first executeBindings() pass attach
 * the listeners. After that, each click returns to onClick with its id and reads whatever fragment
 * setPresenter or setVariable last stored. The setters and the binding pass share the dirty flag
 * word, and the shown methods access it under this object's lock.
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
import app.ui2.SearchSettingAttachmentFragment;
import app.ui2.SettingFragment;

/**
 * Binds the attachment picker page to a SearchSettingAttachmentFragment. Listener ids 1 to 7 tie
 * each view to a case in handleClick.
 */
public class FragmentSearchSettingAttachmentBindingImpl extends FragmentSearchSettingAttachmentBinding
        implements ClickListener.ClickHandler {

    /**
     * Gives the toNext and cancel views slots 8 and 9. mapBindings fills the other slots itself.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toNext, 8);
        sViewsWithIds.put(R.id.cancel, 9);
    }
    /**
     * Views that only this class declares, held so listeners can be attached: back comes from slot
     * 1, search from 2, the toNext layout from 6 and the cancel layout from 7.
     */
    public final ImageView backButton;
    public final RelativeLayout cancelLayout;
    /**
     * Named by the id each listener reports to onClick. All seven are built once and never
     * replaced.
     */
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback5;
    public final View.OnClickListener mCallback6;
    public final View.OnClickListener mCallback7;
    public final ImageView searchButton;
    public final RelativeLayout toNextLayout;

    public FragmentSearchSettingAttachmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 10 covers slots 0 to 9. The toNext and cancel views get slots 8 and 9 from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private FragmentSearchSettingAttachmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the base in its parameter order: 3 for the image, then 9, 4 for the title, 5
        // for the message and 8. Swapping two text view slots compiles but binds the wrong views.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3], (TextView) bindings[9], (TextView) bindings[4]
                , (TextView) bindings[5], (TextView) bindings[8]);
        // Views in slots 8 and 9 reach the base constructor but get no tag reset or listener here.
        this.imageView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.backButton = (ImageView) bindings[1];
        this.backButton.setTag(null);
        this.searchButton = (ImageView) bindings[2];
        this.searchButton.setTag(null);
        this.toNextLayout = (RelativeLayout) bindings[6];
        this.toNextLayout.setTag(null);
        this.cancelLayout = (RelativeLayout) bindings[7];
        this.cancelLayout.setTag(null);
        this.noSpecified.setTag(null);
        this.attachmentOnlyText.setTag(null);
        setRootTag(root);
        mCallback2 = new ClickListener(this, 2);
        mCallback1 = new ClickListener(this, 1);
        mCallback7 = new ClickListener(this, 7);
        mCallback5 = new ClickListener(this, 5);
        mCallback6 = new ClickListener(this, 6);
        mCallback3 = new ClickListener(this, 3);
        mCallback4 = new ClickListener(this, 4);
        // Only flag 0x2 is set, so the first executeBindings() attaches all seven listeners.
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Schedules the first pass instead of running it, so clicks do nothing until
        // executeBindings() has run.
        requestRebind();
    }

    /**
     * fragment is copied into a local so the null check and the call see one reference. Until
     * setPresenter runs, clicks do nothing. Cases 4 and 5 pass the clicked view to
     * onAttachmentClick, so the fragment can tell the title text from the message text.
     */
    @Override
    public final void onClick(int viewId, View view) {
        // Ids 1, 6 and 7 remove the fragment, 4 and 5 forward the clicked view, and 2 and 3 hand a
        // transaction and R.id.container to other helpers. Ids outside 1 to 7 match no case and
        // are ignored.
        switch (viewId) {
        // Search button: passes the SearchContainerFragment companion, the value 1, a fresh
        // transaction and R.id.container to FragmentSwapper.replaceFragment.
        case 2: {
            SearchSettingAttachmentFragment callbackArg0 = fragment;

            if (callbackArg0 != null) {
                FragmentManager manager = callbackArg0.getParentFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                FragmentSwapper.replaceFragment(SearchContainerFragment.Companion, 1, transaction, R.id.container);
            }
            break;
        }
        // Back removes the fragment with commit(), which schedules the removal, and sends no
        // result.
        case 1: {
            SearchSettingAttachmentFragment callbackArg0 = fragment;

            if (callbackArg0 != null) {
                FragmentManager manager = callbackArg0.getParentFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                transaction.remove(callbackArg0);
                transaction.commit();
            }
            break;
        }
        // Cancel behaves like back: it only removes the fragment, so nothing is delivered under
        // the request key.
        case 7: {
            SearchSettingAttachmentFragment callbackArg0 = fragment;
            if ((callbackArg0 != null)) {
                FragmentManager manager = callbackArg0.getParentFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                transaction.remove(callbackArg0);
                transaction.commit();
            }
            break;
        }
        case 5: {
            SearchSettingAttachmentFragment callbackArg0 = fragment;
            if ((callbackArg0 != null)) {
                callbackArg0.onAttachmentClick(view);
            }
            break;
        }
        case 6: {
            SearchSettingAttachmentFragment callbackArg0 = fragment;

            if (callbackArg0 != null) {
                // The result is sent before the transaction step, which runs whether or not a
                // result went out. selectedIndex goes in as read, with no null check.
                String requestKey = callbackArg0.requireArguments().getString("ARG_REQUEST_KEY", "");
                // Only report the selection back when a request key was passed in
                if (!(kotlin.text.StringsKt.isBlank(requestKey))) {

                    // A second read with the same key and default, so it matches the first unless
                    // the arguments change in between.
                    String defaultRequestKey = callbackArg0.requireArguments().getString("ARG_REQUEST_KEY", "");
                    // Example: with key "k" and selectedIndex 2, the bundle maps
                    // RESULT_SELECTED_KEY to 2 and is set as the result for "k". A key of only
                    // spaces is blank and skips this block.
                    kotlin.Pair[] results = new kotlin.Pair[1];
                    Integer selectedIndex = callbackArg0.selectedIndex;
                    results[0] = new kotlin.Pair<>("RESULT_SELECTED_KEY", selectedIndex);
                    androidx.fragment.app.FragmentKt.setFragmentResult(callbackArg0, defaultRequestKey, androidx.core.os.BundleKt.bundleOf(results));
                }

                FragmentManager manager = callbackArg0.getParentFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                transaction.remove(callbackArg0);
                transaction.commit();
            }
            break;
        }
        // Image button: passes a fresh transaction from the parent manager, with R.id.container,
        // to FragmentNavigator.commitFragment.
        case 3: {
            SearchSettingAttachmentFragment callbackArg0 = fragment;
            if ((callbackArg0 != null)) {
                FragmentManager manager = callbackArg0.getParentFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                SettingFragment.Companion companion = SettingFragment.Companion;
                FragmentNavigator.commitFragment(transaction, R.id.container);
            }
            break;
        }
        case 4: {
            SearchSettingAttachmentFragment callbackArg0 = fragment;
            if ((callbackArg0 != null)) {
                callbackArg0.onAttachmentClick(view);
            }
            break;
        }
        }
    }
    /**
     * Flags are taken and cleared under the lock, so a flag set meanwhile waits for the next pass.
     * Only bit 0x2 attaches listeners. For example, 0x3 after construction and setPresenter
     * attaches them, and a later lone 0x1 does not.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Id mapping: the image uses 3, back 1, search 2, toNext 6, cancel 7, title 4 and
            // message 5.
            this.imageView.setOnClickListener(mCallback3);
            this.backButton.setOnClickListener(mCallback1);
            this.searchButton.setOnClickListener(mCallback2);
            this.toNextLayout.setOnClickListener(mCallback6);
            this.cancelLayout.setOnClickListener(mCallback7);
            this.noSpecified.setOnClickListener(mCallback4);
            this.attachmentOnlyText.setOnClickListener(mCallback5);
        }
    }
    /**
     * Assigning 0x2 discards a pending 0x1, which costs nothing since that bit triggers no work.
     * The next pass then re-attaches all seven listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true only for BR.presenter, which fills the fragment field. A value of the wrong
     * type makes the cast throw, while null clears the fragment.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((SearchSettingAttachmentFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The local field count is 0, so no observable field ever reports a change and this always
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Right after construction this returns true until the first executeBindings() clears bit 0x2.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets flag 0x1 under the lock executeBindings() uses. The new fragment is read on the next click.
     */
    @Override
    public void setPresenter(SearchSettingAttachmentFragment fragment) {
        // The reference is stored before the flag is set. notifyPropertyChanged then reports
        // BR.presenter to any observers, and the scheduled pass only clears bit 0x1.
        this.fragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        requestRebind();
    }
    /**
     * Starts with every bit set. The constructor overwrites this with 0x2 before the first pass.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
