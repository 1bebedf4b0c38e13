/*
 * Connects the other-settings layout to an OtherSettingFragment and turns taps on four views into
 * fragment navigation or a save request. The constructor maps the views into slots, builds one
 * ClickListener per source id and requests a first rebind with bit 0x2 set. executeBindings then
 * attaches those listeners. Each tap comes back through onClick with its source id and reads
 * viewModel at that moment. setViewModel, invalidateAll, hasPendingBindings and executeBindings
 * share mDirtyFlags and guard it with the binding's own lock.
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

import app.callback.ClickListener;
import app.model.ResultState;
import app.ui2.OtherSettingFragment;
import app.ui2.SearchContainerFragment;
import app.ui2.SettingFragment;
import app.viewmodel.PermissionViewModel;
import app.viewmodel.RegisterOtherSettingCoroutine;
import cc.dravevex.cheerup2.BR;
import cc.dravevex.cheerup2.R;

/**
 * Binds the other-settings list screen. Four click sources act on viewModel, and every one is
 * ignored while it is null.
 */
public class FragmentOtherSettingBindingImpl extends FragmentOtherSettingBinding implements ClickListener.ClickHandler {

    /**
     * Maps layout ids that have no binding expression to their slots in the array built by
     * mapBindings. The only entry is the list, added in the static block at the end.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ImageView mboundView1;
    public final ImageView mboundView2;
    public final TextView mboundView4;
    /**
     * Each listener is built with this binding as handler and a fixed source id, and onClick
     * switches on that id.
     */
    public final View.OnClickListener onSearchClick;
    public final View.OnClickListener onSettingClick;
    public final View.OnClickListener onSaveClick;
    public final View.OnClickListener onBackClick;
    /**
     * Starts at -1, so every bit reads as dirty until the constructor narrows it to 0x2. Bit 0x1
     * marks a new view model, and bit 0x2 marks listeners that still need attaching.
     */
    public long mDirtyFlags = -1;

    /**
     * Only the list is found by id, at slot 5. Slots 0 to 4 are the root and the tagged views, so
     * the count is 6.
     */
    public FragmentOtherSettingBindingImpl(DataBindingComponent bindings, View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 6, null, sViewsWithIds));
    }

    private FragmentOtherSettingBindingImpl(DataBindingComponent bindings, View root, Object[] views) {
        // Slot 3 becomes buttonSetting and slot 5 the list. The zero means no observable fields
        // are tracked, which is why onFieldChange handles no ids.
        super(bindings, root, 0, (ImageView) views[3], (RecyclerView) views[5]);
        // The views are captured from their slots first, and then the tags that mapBindings used
        // to find them are cleared.
        buttonSetting.setTag(null);
        ((LinearLayout) views[0]).setTag(null);
        mboundView1 = (ImageView) views[1];
        mboundView1.setTag(null);
        mboundView2 = (ImageView) views[2];
        mboundView2.setTag(null);
        mboundView4 = (TextView) views[4];
        mboundView4.setTag(null);
        setRootTag(root);
        // Back uses id 1, search uses 2, settings use 3 and save uses 4. Each must match a case in
        // onClick.
        onSaveClick = new ClickListener(this, 4);
        onSearchClick = new ClickListener(this, 2);
        onSettingClick = new ClickListener(this, 3);
        onBackClick = new ClickListener(this, 1);
        // Only 0x2 is pending, so the first executeBindings attaches the listeners even if
        // setViewModel is never called.
        synchronized (this) {
            mDirtyFlags = 2;
        }
        // requestRebind schedules executeBindings, so the listeners are attached on a later pass,
        // not inside the constructor.
        requestRebind();
    }

    /**
     * Stores the fragment and flags bit 0x1. Clicks read this.viewModel at click time, so
     * listeners need no reattaching.
     */
    @Override
    public void setViewModel(OtherSettingFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Observers of BR.viewModel are told of the change. The rebind that follows does nothing
        // for bit 0x1 alone.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Ids 1 to 4 come from the listeners built in the constructor. Any other id reaches the
        // default branch and returns with no effect.
        switch (sourceId) {
            case 1: {
                OtherSettingFragment viewModel = this.viewModel;
                boolean viewModelNotNull = false;
                if (viewModel != null) {
                    viewModelNotNull = true;
                }
                if (viewModelNotNull) {
                    // When getBackStackEntryCount() is above zero, popBackStack() is called on the same manager. Otherwise the
                    // search container replaces R.id.container.
                    int backStackCount = viewModel.getParentFragmentManager().getBackStackEntryCount();
                    FragmentManager manager = viewModel.getParentFragmentManager();
                    if (backStackCount > 0) {
                        manager.popBackStack();
                    } else {
                        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                        FragmentSwapper.replaceFragment(SearchContainerFragment.Companion, 1, transaction, R.id.container);
                    }
                }
                return;
            }
            // Unlike back, search never checks the back stack and always hands a new transaction
            // to replaceFragment.
            case 2: {
                OtherSettingFragment viewModel2 = this.viewModel;
                boolean viewModelNotNull = false;
                if (viewModel2 != null) {
                    viewModelNotNull = true;
                }
                if (viewModelNotNull) {
                    OtherSettingFragment viewModel3 = this.viewModel;
                    FragmentManager manager = viewModel3.getParentFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                    FragmentSwapper.replaceFragment(SearchContainerFragment.Companion, 1, transaction, R.id.container);
                }
                return;
            }
            case 3: {
                OtherSettingFragment viewModel4 = this.viewModel;
                boolean viewModelNotNull = false;
                if (viewModel4 != null) {
                    viewModelNotNull = true;
                }
                if (viewModelNotNull) {
                    OtherSettingFragment viewModel5 = this.viewModel;
                    FragmentManager manager = viewModel5.getParentFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                    SettingFragment.Companion companion = SettingFragment.Companion;
                    // Only the new transaction and R.id.container are passed to
                    // FragmentNavigator.commitFragment.
                    FragmentNavigator.commitFragment(transaction, R.id.container);
                }
                return;
            }
            case 4: {
                OtherSettingFragment viewModel6 = this.viewModel;
                boolean viewModelNotNull = false;
                if (viewModel6 != null) {
                    viewModelNotNull = true;
                }
                if (viewModelNotNull) {
                    OtherSettingFragment viewModel7 = this.viewModel;
                    // The save goes through the fragment's PermissionViewModel, so its coroutine
                    // runs in that view model's scope, not in the binding's.
                    PermissionViewModel permissionViewModel = viewModel7.getViewModel();
                    // Both location flags are read at click time and passed by value. Later
                    // changes on the fragment do not reach this request.
                    boolean openLocation = viewModel7.isOpenLocation();
                    boolean fixLocation = viewModel7.isFixedLocation();
                    // userProfile also serves as the busy marker for this action.
                    Object resultState = permissionViewModel.userProfile.getValue();
                    ResultState.Loading loading = ResultState.Loading.INSTANCE;
                    // isNotResult is true unless the current value equals Loading.INSTANCE. For
                    // example, a null value gives equals false, and false XOR true gives true, so
                    // the request goes ahead. A value of Loading gives true XOR true, which is
                    // false.
                    boolean isNotResult = java.util.Objects.equals(resultState, loading) ^ true;
                    // Skip while a request is already loading
                    if (!isNotResult) {
                        return;
                    }
                    // Setting Loading before the launch makes any further click return at the
                    // check above until the state changes. Nothing here resets it.
                    permissionViewModel.userProfile.setValue(loading);
                    // The coroutine is started in viewModelScope with an empty context and default
                    // start, so it is cancelled when that view model is cleared. The lambda builds
                    // a RegisterOtherSettingCoroutine from the captured flags and invokes it.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(permissionViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> new RegisterOtherSettingCoroutine(permissionViewModel, openLocation, fixLocation).invoke(scope, cont));
                }
                return;
            }
            default: {
                return;
            }
        }
    }

    /**
     * Clears the flags under the lock, then attaches all four listeners only on the first pass,
     * which sees 0x2.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // With flags of 0x2 or 0x3 the listeners are set. With only 0x1 nothing changes, because
        // clicks read viewModel directly.
        if ((dirtyFlags & 0x2L) != 0) {
            // buttonSetting gets the settings action, the first and second images get back and
            // search, and the text view gets save.
            this.buttonSetting.setOnClickListener(this.onSettingClick);
            this.mboundView1.setOnClickListener(this.onBackClick);
            this.mboundView2.setOnClickListener(this.onSearchClick);
            this.mboundView4.setOnClickListener(this.onSaveClick);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set, so the next pass reattaches the same four listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and any other id returns false. The cast throws
        // ClassCastException for a value that is not an OtherSettingFragment.
        if (BR.viewModel == variableId) {
            setViewModel((OtherSettingFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every change report returns false and never causes a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 5 matches the views[5] cast that the constructor passes to the base class.
        sViewsWithIds.put(R.id.recyclerView, 5);
    }
}
