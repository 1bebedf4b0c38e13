/*
 * Wires the profile menu toolbar. Three image buttons get ClickListener objects carrying ids 1 to
 * 3, and every tap comes back into onClick. onClick reads viewModel at that moment and drives the
 * parent FragmentManager of that fragment. dirtyFlags, guarded by synchronized(this), records
 * pending work: the constructor and invalidateAll set 0x2 and call requestRebind, and
 * executeBindings consumes the flags and attaches the listeners. setViewModel only stores the
 * fragment, so the listeners never need reattaching when it changes.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickListener;

import cc.dravevex.cheerup2.BR;
import cc.dravevex.cheerup2.R;

import app.ui2.ProfileMenuFragment;
import app.ui2.SearchContainerFragment;
import app.ui2.SettingFragment;

/**
 * Toolbar over a list. The listener ids pick the onClick case: buttonSetting gives 3 and opens
 * settings, backButton gives 1, and searchButton gives 2 and opens the search screen.
 */
public class FragmentProfileMenuBindingImpl extends FragmentProfileMenuBinding implements ClickListener.ClickHandler {
    /**
     * Static and filled once in the static block, so every instance shares the same id-to-slot
     * table passed to mapBindings.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final ImageView searchButton;
    public final ImageView backButton;
    public final android.view.View.OnClickListener mCallback3;
    public final android.view.View.OnClickListener mCallback1;
    public final android.view.View.OnClickListener mCallback2;
    /**
     * Read and written only inside synchronized(this); hasPendingBindings reports true while it is
     * nonzero.
     */
    public long dirtyFlags;

    static {
        // Slot 4 is the RecyclerView. Slots 1 to 3 are image buttons, and slot 3 is passed up as
        // buttonSetting.
        viewIdMap.put(R.id.recyclerView, 4);
    }

    public FragmentProfileMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is one more than the highest slot read below, bindings[4].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    // Takes the views mapped from the root layout, indexed by binding position.
    private FragmentProfileMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts throw ClassCastException if the layout puts a different view type in slot 3 or
        // 4.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (RecyclerView) bindings[4]);
        this.dirtyFlags = -1L;
        buttonSetting.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        backButton = (ImageView) bindings[1];
        backButton.setTag(null);
        searchButton = (ImageView) bindings[2];
        searchButton.setTag(null);
        // Registers this binding on root so it can be looked up from the view later.
        setRootTag(root);
        mCallback3 = new ClickListener(this, 3);
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        synchronized (this) {
            // 0x2 is the only bit executeBindings tests, so the first pass attaches all three
            // listeners.
            dirtyFlags = 0x2L;
        }
        // Schedules executeBindings for later instead of running it here, so the listeners are
        // attached on the next binding pass.
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x2 drops a pending 0x1. Nothing is lost, since 0x1 triggers no work in
        // executeBindings.
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id other than BR.viewModel, so the caller knows this layout has no
        // such variable. A value that is not a ProfileMenuFragment throws ClassCastException on
        // the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ProfileMenuFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The local copy is taken and the field zeroed in one locked step, so a flag another
            // thread sets afterwards waits for the following pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Reassigning the listeners on later passes, such as after invalidateAll, attaches the
        // same objects again, because each is created once in the constructor.
        if ((dirtyFlags & 0x2L) != 0) {
            buttonSetting.setOnClickListener(this.mCallback3);
            backButton.setOnClickListener(this.mCallback1);
            searchButton.setOnClickListener(this.mCallback2);
        }
    }

    @Override
    public void setViewModel(ProfileMenuFragment presenter) {
        viewModel = presenter;
        synchronized (this) {
            // executeBindings ignores 0x1. Clicks read viewModel when they happen.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final void onClick(int viewId, View view) {
        Fragment fragment;

        // Ids outside 1 to 3 match no case, and the tap does nothing.
        switch (viewId) {
            case 3: {
                fragment = this.viewModel;

                // A tap before setViewModel is ignored, and the same guard runs in every case.
                if (!(fragment != null)) {
                    return;
                }

                // Transactions go through the manager that holds the viewModel fragment, not its
                // child manager.
                FragmentManager fragmentManager = fragment.getParentFragmentManager();

                FragmentTransaction transaction = fragmentManager.beginTransaction();

                SettingFragment.Companion settingCompanion = SettingFragment.Companion;

                // Each tap creates a new SettingFragment for R.id.container.
                FragmentNavigator.commitFragment(transaction, R.id.container);
                break;
            }
            case 2: {
                fragment = this.viewModel;

                if (!(fragment != null)) {
                    return;
                }

                FragmentManager fragmentManager = fragment.getParentFragmentManager();

                FragmentTransaction transaction = fragmentManager.beginTransaction();

                FragmentSwapper.replaceFragment(SearchContainerFragment.Companion, 1, transaction, R.id.container);
                break;
            }
            case 1: {
                fragment = this.viewModel;

                if (!(fragment != null)) {
                    return;
                }

                // The count is read before branching. With zero entries, backButton opens the
                // search screen exactly as searchButton does.
                boolean hasBackStackEntries = fragment.getParentFragmentManager().getBackStackEntryCount() > 0;

                FragmentManager fragmentManager = fragment.getParentFragmentManager();

                // Go back if possible, otherwise open the search screen
                if (hasBackStackEntries) {
                    // popBackStack is asynchronous, so the top entry is removed when the manager
                    // next runs its pending operations. Example: with two entries, one tap leaves
                    // one entry. Once the count reaches zero, the next tap opens search.
                    fragmentManager.popBackStack();
                } else {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();

                    FragmentSwapper.replaceFragment(SearchContainerFragment.Companion, 1, transaction, R.id.container);
                }

                break;
            }
        }
    }
}
