/*
 * Binds the help-list layout so that three header images forward taps to a HelpListFragment. The
 * constructor maps the layout's views into slots, creates three ClickListener objects with ids 1
 * to 3, sets flag 0x2 and requests a rebind. executeBindings then attaches those listeners to
 * buttonSetting, backButton and searchButton. setPresenter only stores the fragment, and onClick
 * reads it at tap time to pop the back stack or start a transaction on the parent FragmentManager.
 * mDirtyFlags is the shared state, and it is read and written under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickListener;
import cc.dravevex.cheerup2.BR;
import cc.dravevex.cheerup2.R;
import app.ui2.HelpListFragment;
import app.ui2.SearchContainerFragment;
import app.ui2.SettingFragment;

/**
 * Binds the help list page to a HelpListFragment. Listener ids 1 to 3 must match the cases in
 * onClick.
 */
public class FragmentHelpListBindingImpl extends FragmentHelpListBinding
        implements ClickListener.ClickHandler {

    /**
     * Tells mapBindings to put the view with R.id.recyclerView into slot 4, which the private
     * constructor then casts to RecyclerView.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 4);
    }
    public final ImageView backButton;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback3;
    public final ImageView searchButton;

    public FragmentHelpListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 5 covers slots 0 to 4. The recycler view comes from slot 4, the base buttonSetting
        // from slot 3 and backButton from slot 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    /**
     * Slot 0 is the root LinearLayout, and slots 1 and 2 are the back and search images. Each
     * view's tag is set to null once it has been read from its slot.
     */
    private FragmentHelpListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[3], (RecyclerView) bindings[4]);
        this.buttonSetting.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.backButton = (ImageView) bindings[1];
        this.backButton.setTag(null);
        this.searchButton = (ImageView) bindings[2];
        this.searchButton.setTag(null);
        setRootTag(root);
        // The ids chosen here decide the routing, not the field numbers. mCallback3 goes onto
        // buttonSetting in executeBindings and so reaches case 3.
        mCallback1 = new ClickListener(this, 1);
        mCallback3 = new ClickListener(this, 3);
        mCallback2 = new ClickListener(this, 2);
        // Only flag 0x2 is set, so the first executeBindings() attaches the three listeners.
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * fragment is copied into a local before the null check. Clicks are ignored until setPresenter
     * has run.
     */
    @Override
    public final void onClick(int viewId, View view) {
        switch (viewId) {
        case 1: {
            HelpListFragment callbackArg0 = fragment;

            if (callbackArg0 != null) {
                int entryCount = callbackArg0.getParentFragmentManager().getBackStackEntryCount();
                FragmentManager manager = callbackArg0.getParentFragmentManager();
                // Go back if there is history, otherwise open the search screen
                if (entryCount > 0) {
                    manager.popBackStack();
                } else {
                    androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                    // The arguments are the same as in case 2, so a back tap with an empty stack
                    // behaves exactly like a search tap.
                    FragmentSwapper.replaceFragment(SearchContainerFragment.Companion, 1, transaction, R.id.container);
                }
            }
            break;
        }
        // Case 3 comes from buttonSetting. It hands a fresh transaction from the parent manager to
        // FragmentNavigator.commitFragment with R.id.container.
        case 3: {
            HelpListFragment callbackArg0 = fragment;
            if ((callbackArg0 != null)) {
                FragmentManager manager = callbackArg0.getParentFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                SettingFragment.Companion companion = SettingFragment.Companion;
                FragmentNavigator.commitFragment(transaction, R.id.container);
            }
            break;
        }
        case 2: {
            HelpListFragment callbackArg0 = fragment;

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
     * Flags are taken and cleared under the lock. Only bit 0x2 attaches listeners, since fragment
     * is read at click time rather than here.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The constructor and invalidateAll are the only places that set 0x2, so listeners are
        // reattached only after one of them has run.
        if ((dirtyFlags & 0x2L) != 0) {
            // The header images use different ids, 3 for buttonSetting and 1 for backButton, so they
            // reach different cases.
            this.buttonSetting.setOnClickListener(mCallback3);
            this.backButton.setOnClickListener(mCallback1);
            this.searchButton.setOnClickListener(mCallback2);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning exactly 0x2 drops any pending 0x1, a bit that executeBindings never
                // tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id other than BR.presenter, so the caller can tell the variable
        // was not taken. A value that is not a HelpListFragment under that id fails the cast.
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((HelpListFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, because the base constructor received a local field
        // count of 0. A field change therefore never marks the binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the all-ones starting value before the constructor
        // narrows it to 0x2.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets flag 0x1. Nothing in executeBindings() depends on it, so the new fragment simply serves the next
     * click.
     */
    @Override
    public void setPresenter(HelpListFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        requestRebind();
    }
    /**
     * Starts with all 64 bits set. The constructor replaces this with 0x2, and executeBindings
     * clears it to 0 after each pass.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
