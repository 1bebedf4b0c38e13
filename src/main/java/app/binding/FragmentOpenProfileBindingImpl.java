/*
 * Turns six taps on the open-profile screen into navigation, a save request or a mode switch for
 * the bound OpenProfileFragment. The constructor maps eight slots, creates ClickListeners with ids
 * 1 to 6, and raises bit 0x2 so the first executeBindings attaches them all. setViewModel stores
 * the fragment and raises 0x1. On the save id, onClick reads the fragment's mode and toggle list,
 * marks the PermissionViewModel's userProfile as loading, and launches a
 * RegisterOpenProfileCoroutine in that view model's scope; a tap that finds userProfile already
 * loading is ignored.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.callback.ClickListener;
import app.model.OpenProfile;
import app.model.ResultState;
import app.ui2.OpenProfileFragment;
import app.ui2.SearchContainerFragment;
import app.viewmodel.PermissionViewModel;
import app.viewmodel.RegisterOpenProfileCoroutine;
import cc.dravevex.cheerup2.BR;
import cc.dravevex.cheerup2.R;

/**
 * Binds fragment_open_profile to an OpenProfileFragment. Click ids: 1 back, 2 search, 3 settings,
 * 4 save, 5 custom profile and 6 default profile (binding_6 is the save button, binding_4 the
 * default profile).
 */
public class FragmentOpenProfileBindingImpl extends FragmentOpenProfileBinding implements ClickListener.ClickHandler {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 7 holds the toggle list; slots 1 to 6 are the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 7);
    }

    public final ImageView backButton;
    public final ImageView searchButton;
    public final ImageView buttonSetting;
    public final TextView saveButton;
    public final View.OnClickListener backListener;
    public final View.OnClickListener searchListener;
    public final View.OnClickListener settingListener;
    public final View.OnClickListener saveListener;
    public final View.OnClickListener customListener;
    public final View.OnClickListener defaultListener;
    /**
     * 0x1 means the view model was set and 0x2 means listeners are still to be attached. The
     * constructor replaces this start value with 0x2.
     */
    public long mDirtyFlags = -1L;

    public FragmentOpenProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentOpenProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 becomes mCustomProfileButton and slot 4 becomes mDefaultProfileButton, through
        // the base parameter order.
        super(bindingComponent, root, 0, (TextView) bindings[5], (TextView) bindings[4], (RecyclerView) bindings[7]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.backButton = (ImageView) bindings[1];
        this.backButton.setTag(null);
        this.searchButton = (ImageView) bindings[2];
        this.searchButton.setTag(null);
        this.buttonSetting = (ImageView) bindings[3];
        this.buttonSetting.setTag(null);
        this.saveButton = (TextView) bindings[6];
        this.saveButton.setTag(null);
        this.mCustomProfileButton.setTag(null);
        this.mDefaultProfileButton.setTag(null);
        setRootTag(root);
        // Listener ids match the cases in onClick, and ids 5 and 6 share one case.
        backListener = new ClickListener(this, 1);
        searchListener = new ClickListener(this, 2);
        settingListener = new ClickListener(this, 3);
        saveListener = new ClickListener(this, 4);
        customListener = new ClickListener(this, 5);
        defaultListener = new ClickListener(this, 6);
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the wiring bit is restored and any pending 0x1 is dropped; executeBindings
            // never tests 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Other ids return false. A value that is not an OpenProfileFragment throws
        // ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((OpenProfileFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes are never handled.
        return false;
    }

    @Override
    public void setViewModel(OpenProfileFragment viewModel) {
        // Written outside the lock; onClick reads whatever reference is current at tap time.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Example: the flags are 0x2 after construction and 0x3 once setViewModel runs before
            // the first pass. Both include 0x2, so the listeners are set, and later passes see
            // only 0x1.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners read mViewModel when tapped, so they are attached once.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backButton.setOnClickListener(backListener);
            this.searchButton.setOnClickListener(searchListener);
            this.buttonSetting.setOnClickListener(settingListener);
            this.saveButton.setOnClickListener(saveListener);
            this.mCustomProfileButton.setOnClickListener(customListener);
            this.mDefaultProfileButton.setOnClickListener(defaultListener);
        }
    }

    /**
     * Every case does nothing while mViewModel is null.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        OpenProfileFragment fragment = this.mViewModel;
        if (fragment == null) {
            return;
        }
        switch (sourceId) {
            case 1: {
                // Goes back when there is a back stack, otherwise opens the search container
                FragmentManager manager = fragment.getParentFragmentManager();
                // Example: one entry gives a count of 1 and the stack is popped; zero entries swap
                // in the search container.
                if (manager.getBackStackEntryCount() > 0) {
                    manager.popBackStack();
                } else {
                    FragmentSwapper.replaceFragment(SearchContainerFragment.Companion, 1, manager.beginTransaction(), R.id.container);
                }
                return;
            }
            case 2: {
                FragmentManager manager = fragment.getParentFragmentManager();
                FragmentSwapper.replaceFragment(SearchContainerFragment.Companion, 1, manager.beginTransaction(), R.id.container);
                return;
            }
            case 3: {
                FragmentManager manager = fragment.getParentFragmentManager();
                // The transaction is begun here and passed to FragmentNavigator with the container
                // id; this method does not commit it.
                FragmentNavigator.commitFragment(manager.beginTransaction(), R.id.container);
                return;
            }
            case 4: {
                PermissionViewModel permissionViewModel = fragment.getViewModel();
                // userProfile also serves as the busy marker for this action.
                if (java.util.Objects.equals(permissionViewModel.userProfile.getValue(), ResultState.Loading.INSTANCE)) {
                    return;
                }
                // The mode and the nine toggles (types 0 to 8) are read at click time.
                boolean isCustom = fragment.isCustomProfile();
                List<OpenProfile> items = fragment.getProfileItems();
                // Loading is set on the tapping thread before the launch, so a second tap returns
                // at the check above even before the coroutine starts.
                permissionViewModel.userProfile.setValue(ResultState.Loading.INSTANCE);
                // The mode is passed twice, as 1 or 0 and as the boolean itself, followed by the
                // isOpen flag of items 0 to 8 in order. items must therefore hold at least nine
                // entries.
                RegisterOpenProfileCoroutine task = new RegisterOpenProfileCoroutine(permissionViewModel, isCustom ? 1 : 0, isCustom,
                    items.get(0).isOpen, items.get(1).isOpen, items.get(2).isOpen, items.get(3).isOpen, items.get(4).isOpen,
                    items.get(5).isOpen, items.get(6).isOpen, items.get(7).isOpen, items.get(8).isOpen);
                // The task runs in the view model's scope with an empty context and default start,
                // so its lifetime follows the PermissionViewModel rather than the view.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(permissionViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, task::invoke);
                return;
            }
            case 5:
            case 6: {
                // The tapped view is passed as is; both mode buttons share this path.
                fragment.onProfileTypeSelected(callbackArg_0);
                return;
            }
            // Unknown ids are ignored.
            default: {
                return;
            }
        }
    }
}
