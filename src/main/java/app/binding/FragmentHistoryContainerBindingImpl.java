/*
 * Connects the drawer screen's four header images to a HistoryContainerFragment. Two of them start
 * a transaction on the parent FragmentManager, and two open or close the drawer at the START edge.
 * The constructor maps eight view slots, creates ClickListener objects with ids 1 to 4, sets dirty
 * bit 0x2 and requests a rebind, so executeBindings attaches the listeners. setViewModel only
 * stores the fragment. onClick reads it on each tap and returns early while it is null. Every
 * method that touches dirtyFlags does so under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickListener;

import cc.dravevex.cheerup2.BR;
import cc.dravevex.cheerup2.R;

import app.ui2.HistoryContainerFragment;
import app.ui2.SearchContainerFragment;
import app.ui2.SettingFragment;

/**
 * Drawer screen binding. The listener ids, not the field names, pick the onClick case: buttonSetting
 * gives 3, drawerButton gives 1, searchButton gives 2 and closeButton gives 4.
 */
public class FragmentHistoryContainerBindingImpl extends FragmentHistoryContainerBinding implements ClickListener.ClickHandler {
    /**
     * Filled once in the static block. mapBindings places each view listed here into the slot
     * given for it.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final ImageView closeButton;
    public final ImageView drawerButton;
    public final ImageView searchButton;
    public final android.view.View.OnClickListener mCallback3;
    public final android.view.View.OnClickListener mCallback4;
    public final android.view.View.OnClickListener mCallback1;
    public final android.view.View.OnClickListener mCallback2;
    /**
     * Bit 0x1 marks a new view model and bit 0x2 marks listeners to attach. Only 0x2 leads to any
     * work.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.drawerLayout, 5);
        viewIdMap.put(R.id.historyContainer, 6);
        // Slots 5, 6 and 7 are cast to DrawerLayout, FrameLayout and RecyclerView. Slots 1 to 4
        // are the image buttons, and slot 0 is the root LinearLayout.
        viewIdMap.put(R.id.drawerRecyclerView, 7);
    }

    public FragmentHistoryContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 is one more than the highest slot read below, bindings[7].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    // Takes the views mapped from the root layout, indexed by binding position.
    private FragmentHistoryContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes buttonSetting in the base class, and slot 6 is passed as
        // historyContainer.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (DrawerLayout) bindings[5], (RecyclerView) bindings[7], (FrameLayout) bindings[6]);
        // All bits stay set until the synchronized block below narrows them, so hasPendingBindings
        // reports true throughout construction.
        this.dirtyFlags = -1L;
        buttonSetting.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        drawerButton = (ImageView) bindings[1];
        drawerButton.setTag(null);
        searchButton = (ImageView) bindings[2];
        searchButton.setTag(null);
        closeButton = (ImageView) bindings[4];
        closeButton.setTag(null);
        setRootTag(root);
        // Listener ids are fixed here and must match the onClick cases. executeBindings only
        // decides which callback goes on which view.
        mCallback3 = new ClickListener(this, 3);
        mCallback4 = new ClickListener(this, 4);
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        synchronized (this) {
            // Setting 0x2 makes the first executeBindings attach all four listeners. No other bit
            // is acted on.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resetting to 0x2 alone makes the next pass reattach all four listeners.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only BR.viewModel is accepted. For any other id nothing changes, and returning false
        // tells the caller the variable was not set.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((HistoryContainerFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed because the local field count is 0, so this never requests a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after
            // invalidateAll or setViewModel.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing happen in one locked step. A bit set by another thread after this
        // point waits for the next pass instead of being cleared unread.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {
            buttonSetting.setOnClickListener(this.mCallback3);
            drawerButton.setOnClickListener(this.mCallback1);
            searchButton.setOnClickListener(this.mCallback2);
            closeButton.setOnClickListener(this.mCallback4);
        }
    }

    @Override
    public void setViewModel(HistoryContainerFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x1 is never tested in executeBindings, and onClick reads viewModel only when a
            // click happens.
            dirtyFlags |= 0x1L;
        }
        // Listeners registered on this binding learn that viewModel changed. The rebind that
        // follows finds only 0x1 and touches no views.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final void onClick(int viewId, View view) {
        switch (viewId) {
            case 4: {
                HistoryContainerFragment fragment = this.viewModel;

                if (!(fragment != null)) {
                    return;
                }

                // The drawer used here belongs to the view model's binding, which need not be this
                // binding's drawerLayout.
                FragmentHistoryContainerBinding binding = fragment.binding;

                binding.drawerLayout.closeDrawer(Gravity.START);
                break;
            }
            case 3: {
                // Held as a plain Fragment, since only getParentFragmentManager is needed in this
                // case.
                Fragment fragment = this.viewModel;

                if (!(fragment != null)) {
                    return;
                }

                FragmentManager fragmentManager = fragment.getParentFragmentManager();

                FragmentTransaction transaction = fragmentManager.beginTransaction();

                SettingFragment.Companion settingCompanion = SettingFragment.Companion;

                // Every tap builds a new transaction, and commitFragment gives it a new
                // SettingFragment for R.id.container.
                FragmentNavigator.commitFragment(transaction, R.id.container);
                break;
            }
            case 2: {
                Fragment fragment = this.viewModel;

                if (!(fragment != null)) {
                    return;
                }

                // The transaction comes from the manager that holds this fragment, not from its
                // child manager.
                FragmentManager fragmentManager = fragment.getParentFragmentManager();

                FragmentTransaction transaction = fragmentManager.beginTransaction();

                // searchButton opens the same target as the other search taps:
                // SearchContainerFragment.Companion with 1, into R.id.container.
                FragmentSwapper.replaceFragment(SearchContainerFragment.Companion, 1, transaction, R.id.container);
                break;
            }
            case 1: {
                HistoryContainerFragment fragment = this.viewModel;

                if (!(fragment != null)) {
                    return;
                }

                FragmentHistoryContainerBinding binding = fragment.binding;

                // Both branches use the START edge, and the boolean read first decides which call
                // runs. closeButton, case 4, makes the same closeDrawer call as the true branch.
                boolean isOpen = binding.drawerLayout.isDrawerOpen(Gravity.START);

                binding = fragment.binding;

                // For example, with the drawer open a tap closes it. The next tap then finds it
                // closed and opens it.
                if (isOpen) {
                    binding.drawerLayout.closeDrawer(Gravity.START);
                } else {
                    binding.drawerLayout.openDrawer(Gravity.START);
                }

                break;
            }
        }
    }
}
