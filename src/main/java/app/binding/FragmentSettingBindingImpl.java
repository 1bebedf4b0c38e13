/*
 * Connects the settings layout's back and search images to click handling that navigates through
 * the parent FragmentManager of the bound SettingFragment. Construction maps the layout into a
 * five-slot array, keeps the two images, creates one ClickListener per image and marks bit 0x2 so
 * the first executeBindings attaches them. setViewModel only stores the fragment and raises bit
 * 0x1. onClick acts on whatever fragment is stored when the tap happens. Every read and write of
 * the flags goes through this binding's own lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickListener;
import app.ui2.SearchContainerFragment;
import app.ui2.SettingFragment;
import cc.dravevex.cheerup2.BR;
import cc.dravevex.cheerup2.R;

/**
 * Binds the settings screen. The two header buttons send clicks through ClickListener ids 1 (back)
 * and 2 (search) to onCallbackClick, which reads the view model at click time.
 */
public class FragmentSettingBindingImpl extends FragmentSettingBinding implements ClickListener.ClickHandler {
    /**
     * This map is shared by all instances and passed to mapBindings on each construction.
     */
    public static final SparseIntArray viewIds;
    static {
        // Maps view ids to slots in the bindings array. Slots 0 to 2 are taken by the root and the
        // two header buttons.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.buttonSetting, 3);
        viewIds.put(R.id.recyclerView, 4);
    }
    /**
     * Slots 1 and 2 have no entry in viewIds, yet the constructor casts them to ImageView, so the
     * layout must put image views there or construction throws ClassCastException.
     */
    public final ImageView backButton;
    public final ImageView searchButton;
    /**
     * These listeners are built once in the constructor and reused on every rebind. Ids 1 and 2
     * select the branch in onClick.
     */
    public final View.OnClickListener backListener;
    public final View.OnClickListener searchListener;

    public FragmentSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 5 must exceed the highest slot used, which is 4 for recyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }
    private FragmentSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (RecyclerView) bindings[4]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.backButton = (ImageView) bindings[1];
        this.backButton.setTag(null);
        this.searchButton = (ImageView) bindings[2];
        this.searchButton.setTag(null);
        // Tags the root with this binding so the binding can be found again from the root view.
        setRootTag(root);
        backListener = new ClickListener(this, 1);
        searchListener = new ClickListener(this, 2);
        synchronized(this) {
                // Overwrites the all-ones field initializer, which runs after the super
                // constructor returns. Only the listener bit is pending at first.
                dirtyFlags = 0x2L;
        }
        // Asks the base class for a later executeBindings pass instead of binding inline.
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns 0x2 rather than OR-ing it in, so a pending 0x1 is discarded.
                // executeBindings has no work for 0x1 anyway.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id leaves the binding untouched and returns false. A value that is not a
        // SettingFragment fails the cast, while null passes.
        if (BR.viewModel == variableId) {
            setViewModel((SettingFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding is built with a local field count of 0, so no observable is tracked and no
        // change is ever reported.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first pass, and again after each
            // setViewModel or invalidateAll until the next pass.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(SettingFragment viewModel) {
        // The field is stored before the flag is raised. Because onClick reads it directly, the
        // new fragment is used from the next click even before a rebind runs.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies property callbacks registered on this binding for BR.viewModel.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so view work runs outside it. A flag raised
            // meanwhile stays set for the next pass.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // 0x2 is set only in the constructor, so listeners are attached once. 0x1 is cleared here
        // without any view work.
        if ((flags & 0x2L) != 0) {
            this.backButton.setOnClickListener(backListener);
            this.searchButton.setOnClickListener(searchListener);
        }
    }

    @Override
    public final void onClick(int sourceId
, View view) {
        // The field is copied once, so the null check and the navigation use one reference even if
        // setViewModel runs in between.
        SettingFragment viewModel = this.viewModel;
        // Clicks before a view model is set, or after it is set to null, do nothing.
        if (viewModel != null) {
            switch(sourceId) {
                case 1: {
                    // go back if possible, otherwise open the search screen
                    int backStackCount = viewModel.getParentFragmentManager().getBackStackEntryCount();
                    FragmentManager manager = viewModel.getParentFragmentManager();
                    // For example, with one back stack entry the top entry is popped; with zero, a
                    // new transaction goes to FragmentSwapper.
                    if (backStackCount > 0) {
                        manager.popBackStack();
                    } else {
                        FragmentTransaction transaction = manager.beginTransaction();
                        // The transaction is created here and handed over with the container id.
                        // This method never commits it.
                        FragmentSwapper.replaceFragment(SearchContainerFragment.Companion, 1, transaction, R.id.container);
                    }
                    break;
                }
                case 2: {
                    // Case 2 replaces the container whatever the back stack holds.
                    FragmentManager manager = viewModel.getParentFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    // Same replacement the back button makes when getBackStackEntryCount() reports no entries.
                    FragmentSwapper.replaceFragment(SearchContainerFragment.Companion, 1, transaction, R.id.container);
                    break;
                }
            }
        }
    }
    // 0x1: bound variable changed, 0x2: click listeners still to be set
    public long dirtyFlags = 0xffffffffffffffffL;
}
