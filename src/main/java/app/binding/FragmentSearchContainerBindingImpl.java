/*
 * Wires four image views on the drawer screen to actions on the SearchContainerFragment held in
 * mViewModel. mapBindings collects the layout's views into an 8-slot array. The constructor hands
 * some slots to the superclass, keeps the rest as fields, sets bit 0x2 and requests a rebind. The
 * first executeBindings() pass then attaches four ClickListener objects, each built with a numeric
 * id that comes back to onClick, which toggles or closes the drawer or starts fragment
 * transactions. Flags are read and written under the instance lock, and the handlers read
 * mViewModel only when a tap arrives, so setViewModel can run at any time.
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
import app.ui2.ProvisionalSearchFragment;
import app.ui2.SearchContainerFragment;
import app.ui2.SearchThumbnailFragment;
import app.ui2.SettingFragment;
import cc.dravevex.cheerup2.BR;
import cc.dravevex.cheerup2.R;

/**
 * Binds the drawer screen to a SearchContainerFragment. Taps on four image views reach
 * onClick as numeric ids 1 to 4.
 */
public class FragmentSearchContainerBindingImpl extends FragmentSearchContainerBinding implements ClickListener.ClickHandler {

    /**
     * Static, so the id-to-slot map is built once when the class loads and is ready before any
     * constructor passes it to mapBindings.
     */
    public static final SparseIntArray sViewIdsToIndex;
    static {
        // Maps layout ids to slots in the bindings array: the drawer layout goes in slot 5, the
        // search container in 6 and the drawer list in 7.
        sViewIdsToIndex = new SparseIntArray();
        sViewIdsToIndex.put(R.id.drawerLayout, 5);
        sViewIdsToIndex.put(R.id.searchContainer, 6);
        sViewIdsToIndex.put(R.id.drawerRecyclerView, 7);
    }

    /**
     * These come from slots 1, 2 and 4 of the bindings array; the other mapped views go to the
     * superclass instead.
     */
    public final ImageView drawerToggleButton;
    public final ImageView searchButton;
    public final ImageView closeButton;
    /**
     * Built once in the constructor and never replaced, so any pass through executeBindings()
     * attaches the same listener objects.
     */
    public final View.OnClickListener drawerToggleClickListener;
    public final View.OnClickListener searchClickListener;
    public final View.OnClickListener buttonSettingClickListener;
    public final View.OnClickListener closeClickListener;
    /**
     * Bit 0x1 marks a new view model and bit 0x2 marks listeners still to attach; all bits stay
     * set while the constructor fills the fields.
     */
    public long mDirtyFlags;

    public FragmentSearchContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 8 is one more than the highest slot read in the constructor (7). Raising a
        // slot index means raising this count too.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewIdsToIndex));
    }
    private FragmentSearchContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 5, 7 and 6 are passed in the superclass's parameter order, not in slot order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (DrawerLayout) bindings[5]
            , (RecyclerView) bindings[7]
            , (FrameLayout) bindings[6]
            );
        this.mDirtyFlags = -1L;
        // mapBindings has already used the layout tags to fill the array, so each bound view's tag
        // is cleared afterwards.
        this.buttonSetting.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.drawerToggleButton = (ImageView) bindings[1];
        this.drawerToggleButton.setTag(null);
        this.searchButton = (ImageView) bindings[2];
        this.searchButton.setTag(null);
        this.closeButton = (ImageView) bindings[4];
        this.closeButton.setTag(null);
        setRootTag(root);

        // Each number must match a case in onClick below.
        this.buttonSettingClickListener = new ClickListener(this, 3);
        this.closeClickListener = new ClickListener(this, 4);
        this.drawerToggleClickListener = new ClickListener(this, 1);
        this.searchClickListener = new ClickListener(this, 2);
        synchronized(this) {
            // This replaces the -1 set above. After construction only bit 0x2, the one tested in
            // executeBindings(), is pending.
            mDirtyFlags = 2L;
        }
        // requestRebind defers executeBindings() to a later pass rather than running it here, so
        // the listeners attach after construction finishes.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock. A setViewModel that runs after the clear
            // leaves its bit set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x2 is set only by the constructor, so the listeners are attached once. The handlers
        // read mViewModel at tap time, so a later view model needs no reattaching.
        if ((dirtyFlags & 0x2L) != 0) {
            // buttonSetting gets id 3, drawerToggleButton id 1, searchButton id 2 and closeButton id 4.
            this.buttonSetting.setOnClickListener(this.buttonSettingClickListener);
            this.drawerToggleButton.setOnClickListener(this.drawerToggleClickListener);
            this.searchButton.setOnClickListener(this.searchClickListener);
            this.closeButton.setOnClickListener(this.closeClickListener);
        }
    }

    @Override
    public void invalidateAll() {
        // Overwrites any pending 0x1 with 0x2 alone, so the next pass attaches all four listeners
        // again.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false and changes nothing. A value that
     * is not a SearchContainerFragment throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SearchContainerFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The superclass was given zero local fields, so nothing is observed and every call returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock that executeBindings() clears the flags under, so the long is never
        // read mid-update.
        synchronized(this) {
            // Reports pending work while any flag bit is still set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(SearchContainerFragment ViewModel) {
        // The field is written before bit 0x1 is raised under the lock.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.viewModel are told first. The rebind that follows sees only 0x1 and
        // attaches nothing.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {

        // Every case reads mViewModel at tap time and does nothing while it is null.
        switch(sourceId) {
            // Comes from drawerToggleButton.
            case 1: {
                SearchContainerFragment viewModel = mViewModel;
                // viewModel != null
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMNull = (viewModel) != (null);

                if (androidxDatabindingViewDataBindingSafeUnboxViewModelMNull) {
                    // toggle the drawer on the start edge
                    FragmentSearchContainerBinding binding = viewModel.binding;
                    // The open state is read once, and the branch below acts on that single
                    // reading.
                    boolean open = binding.drawerLayout.isDrawerOpen(Gravity.START);
                    FragmentSearchContainerBinding currentBinding = viewModel.binding;
                    // An open drawer is closed and a closed one opened, so repeated taps
                    // alternate.
                    if (open) {
                        currentBinding.drawerLayout.closeDrawer(Gravity.START);
                    } else {
                        currentBinding.drawerLayout.openDrawer(Gravity.START);
                    }
                }
                break;
            }
            // Comes from searchButton.
            case 2: {
                SearchContainerFragment viewModel = mViewModel;
                // viewModel != null
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMNull = (viewModel) != (null);

                if (androidxDatabindingViewDataBindingSafeUnboxViewModelMNull) {
                    // A null result fails both instanceof tests, so an empty search container also
                    // leads to the open call.
                    Fragment current = viewModel.getParentFragmentManager().findFragmentById(R.id.searchContainer);
                    // If searchContainer already holds a SearchThumbnailFragment or a
                    // ProvisionalSearchFragment, the tap does nothing. Any other fragment lets the
                    // swap go ahead.
                    if (!(current instanceof SearchThumbnailFragment) && !(current instanceof ProvisionalSearchFragment)) {
                        FragmentManager manager = viewModel.getParentFragmentManager();
                        FragmentTransaction transaction = manager.beginTransaction();
                        // The transaction is begun here and passed, uncommitted, to
                        // FragmentSwapper.replaceFragment together with the Companion, the value 1
                        // and R.id.container.
                        FragmentSwapper.replaceFragment(SearchContainerFragment.Companion, 1, transaction, R.id.container);
                    }
                }
                break;
            }
            // Comes from buttonSetting.
            case 3: {
                SearchContainerFragment viewModel = mViewModel;
                // viewModel != null
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMNull = (viewModel) != (null);

                if (androidxDatabindingViewDataBindingSafeUnboxViewModelMNull) {
                    FragmentManager manager = viewModel.getParentFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    SettingFragment.Companion companion = SettingFragment.Companion;
                    // The freshly begun transaction goes to FragmentNavigator.commitFragment with
                    // R.id.container as the target.
                    FragmentNavigator.commitFragment(transaction, R.id.container);
                }
                break;
            }
            // Comes from closeButton.
            case 4: {
                SearchContainerFragment viewModel = mViewModel;
                // viewModel != null
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMNull = (viewModel) != (null);

                if (androidxDatabindingViewDataBindingSafeUnboxViewModelMNull) {
                    FragmentSearchContainerBinding binding = viewModel.binding;
                    // This is the same drawer call as case 1 makes when its check returns true.
                    // Here it runs with no check.
                    binding.drawerLayout.closeDrawer(Gravity.START);
                }
                break;
            }
        }
    }
}
