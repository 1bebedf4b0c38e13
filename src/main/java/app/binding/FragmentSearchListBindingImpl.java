/*
 * Wires the search list header's two text views and one image to fragment transactions driven by
 * the SearchListFragment in mViewModel. mapBindings fills a 7-slot array, and the arrows and list
 * go up to the superclass. The constructor keeps the remaining three views and builds three
 * ClickListener objects with ids 1 to 3. Bit 0x2, set at construction, makes the first
 * executeBindings() pass attach them. onClick later switches on the id and reads mViewModel at
 * that moment.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickListener;
import app.ui2.SearchListFragment;
import app.ui2.SearchMapFragment;
import app.ui2.SearchSettingsFragment;
import app.ui2.SearchThumbnailFragment;
import cc.dravevex.cheerup2.BR;
import cc.dravevex.cheerup2.R;

/**
 * Binds the search list header. The two arrow texts swap the search container's content, and the
 * image opens search settings in the main container.
 */
public class FragmentSearchListBindingImpl extends FragmentSearchListBinding implements ClickListener.ClickHandler {

    public static final SparseIntArray sViewIdsToIndex;
    static {
        sViewIdsToIndex = new SparseIntArray();
        sViewIdsToIndex.put(R.id.arrowLeft, 4);
        sViewIdsToIndex.put(R.id.arrowRight, 5);
        sViewIdsToIndex.put(R.id.recyclerView, 6);
    }

    public final TextView thumbnailText;
    public final TextView mapText;
    public final ImageView settingButton;
    public final View.OnClickListener thumbnailClickListener;
    public final View.OnClickListener settingClickListener;
    public final View.OnClickListener mapClickListener;
    /**
     * Bit 0x1 flags a new view model and bit 0x2 flags listeners not yet attached.
     */
    public long mDirtyFlags;

    public FragmentSearchListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slots 0 to 3 are read by position and 4 to 6 come from the id map. The count 7 covers
        // them all.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewIdsToIndex));
    }
    private FragmentSearchListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 and 5 are the arrow image views and slot 6 is the list.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (RecyclerView) bindings[6]
            );
        // Every bit stays set until the block below narrows the flags to 0x2.
        this.mDirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        this.thumbnailText = (TextView) bindings[1];
        this.thumbnailText.setTag(null);
        this.mapText = (TextView) bindings[2];
        this.mapText.setTag(null);
        this.settingButton = (ImageView) bindings[3];
        this.settingButton.setTag(null);
        setRootTag(root);

        // Ids 1 to 3 must match the three cases below.
        this.thumbnailClickListener = new ClickListener(this, 1);
        this.mapClickListener = new ClickListener(this, 2);
        this.settingClickListener = new ClickListener(this, 3);
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        // Defers the listener wiring to the first bind pass instead of doing it inside the
        // constructor.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setViewModel that races this pass keeps its
        // bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // thumbnailText gets id 1, mapText id 2 and settingButton id 3. Bit 0x2 is set
            // only in the constructor, so this wiring runs once.
            this.thumbnailText.setOnClickListener(this.thumbnailClickListener);
            this.mapText.setOnClickListener(this.mapClickListener);
            this.settingButton.setOnClickListener(this.settingClickListener);
        }
    }

    /**
     * Overwrites a pending 0x1 with 0x2 alone and rebinds, so the next pass attaches all three
     * listeners again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Only BR.viewModel is accepted and other ids return false. A value that is not a
     * SearchListFragment throws at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SearchListFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Zero local fields were passed to the superclass, so nothing is observed and the result is
     * always false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * True from construction until the first pass, and again after each setViewModel until the
     * next pass.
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
     * The field is assigned before the bit is raised. Listeners read it at tap time, so a new view
     * model needs no rewiring.
     */
    @Override
    public void setViewModel(SearchListFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {

        // Every case reads mViewModel at tap time and does nothing while it is null.
        switch(sourceId) {
            // Comes from thumbnailText and slides a fresh SearchThumbnailFragment into
            // searchContainer in place of whatever it holds.
            case 1: {
                SearchListFragment viewModel = mViewModel;
                // viewModel != null
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMNull = (viewModel) != (null);

                if (androidxDatabindingViewDataBindingSafeUnboxViewModelMNull) {
                    FragmentManager manager = viewModel.getParentFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    // setCustomAnimations applies only to operations added after it, so it must
                    // stay ahead of the g call below.
                    transaction.setCustomAnimations(R.anim.enter_right_to_left, R.anim.exit_right_to_left);
                    SearchThumbnailFragment.Companion companion = SearchThumbnailFragment.Companion;
                    // A new fragment instance is created on every tap.
                    transaction.replace(R.id.searchContainer, new SearchThumbnailFragment());
                    // commit() is asynchronous, so the swap takes effect on a later main-thread
                    // pass, after onClick returns.
                    transaction.commit();
                }
                break;
            }
            // Comes from mapText and puts a new SearchMapFragment into searchContainer.
            case 2: {
                SearchListFragment viewModel = mViewModel;
                // viewModel != null
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMNull = (viewModel) != (null);

                if (androidxDatabindingViewDataBindingSafeUnboxViewModelMNull) {
                    FragmentManager manager = viewModel.getParentFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    // This uses the left-to-right pair, the mirror of case 1, again ahead of the replace
                    // call.
                    transaction.setCustomAnimations(R.anim.enter_left_to_right, R.anim.exit_left_to_right);
                    SearchMapFragment companion = SearchMapFragment.Companion;
                    transaction.replace(R.id.searchContainer, new SearchMapFragment());
                    transaction.commit();
                }
                break;
            }
            // Comes from settingButton.
            case 3: {
                SearchListFragment viewModel = mViewModel;
                // viewModel != null
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMNull = (viewModel) != (null);

                if (androidxDatabindingViewDataBindingSafeUnboxViewModelMNull) {
                    // Unlike cases 1 and 2, this uses the activity's fragment manager.
                    // requireActivity() throws IllegalStateException if the fragment is not
                    // attached.
                    FragmentManager manager = viewModel.requireActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    SearchSettingsFragment.Companion companion = SearchSettingsFragment.Companion;
                    // This case sets no custom animations and targets R.id.container rather than
                    // the search container.
                    transaction.add(R.id.container, SearchSettingsFragment.Companion.newInstance("KEY_SEARCH_SETTING"));
                    transaction.commit();
                }
                break;
            }
        }
    }
}
