/*
 * Maps the billing layout into slots 0 to 5, attaches listeners to the settings, back and search
 * icons on the first binding pass, and turns each click into a fragment transaction on the bound
 * fragment's parent manager. setData only stores the fragment, and onClick reads it at click time,
 * so the listeners never need to be rebound. dirtyFlags, guarded by synchronized(this), tells
 * hasPendingBindings and executeBindings whether a pass is pending. The constructor seeds it and
 * requests the first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickListener;
import app.ui2.BillingFragment;
import app.ui2.SearchContainerFragment;
import app.ui2.SettingFragment;

import cc.dravevex.cheerup2.BR;
import cc.dravevex.cheerup2.R;

/**
 * Binds the my-page layout. Its three icon clicks come back to onClick through ClickListener
 * ids 1 to 3.
 */
public class FragmentBillingBindingImpl extends FragmentBillingBinding implements ClickListener.ClickHandler {
    
    /**
     * Maps layout ids without a binding tag to fixed slots that mapBindings fills from the
     * matching views.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Ids for slots 4 and 5. The array size of 6 passed below must cover the highest slot.
        viewIdMap.put(R.id.myPoint, 4);
        viewIdMap.put(R.id.productBannerList, 5);
    }

    /**
     * All bits stay set until construction finishes.
     */
    public long dirtyFlags = -1L;
    
    /**
     * Slots 1 and 2 are kept here because the base class declares only slots 3 to 5.
     */
    @NonNull
    public final ImageView backButton;
    
    @NonNull
    public final ImageView searchButton;
    
    /**
     * Created once in the constructor. The same instances are reattached by every pass that sees
     * bit 0x2.
     */
    @Nullable
    public final View.OnClickListener settingListener;
    
    @Nullable
    public final View.OnClickListener backListener;
    
    @Nullable
    public final View.OnClickListener searchListener;

    public FragmentBillingBindingImpl(@NonNull DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, viewIdMap));
    }

    private FragmentBillingBindingImpl(
            @NonNull DataBindingComponent component,
            @NonNull View root,
            @NonNull Object[] bindings) {
        // Slot 3 becomes buttonSetting, 4 becomes myPoint and 5 becomes productBannerList. Slot 0,
        // the root layout, is only untagged.
        super(component, root, 0
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
                , (RecyclerView) bindings[5]
        );
        buttonSetting.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.backButton = (ImageView) bindings[1];
        backButton.setTag(null);
        this.searchButton = (ImageView) bindings[2];
        searchButton.setTag(null);
        // Records this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // These ids must match the case labels in onClick: 3 opens settings, 1 goes back and 2
        // opens search.
        this.settingListener = new ClickListener(this, 3);
        this.backListener = new ClickListener(this, 1);
        this.searchListener = new ClickListener(this, 2);
        synchronized (this) {
            // Bit 0x2 asks the next pass to attach the listeners. Bit 0x1 is left for setData.
            dirtyFlags = 2L;
        }
        // Schedules the first executeBindings pass, which attaches the three listeners.
        requestRebind();
    }

    @Override
    public void setData(@Nullable BillingFragment data) {
        // setData sets bit 0x1, which executeBindings() never tests, so a new fragment does not rebind the
        // listeners. Clicks read viewModel when they fire.
        this.viewModel = data;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Notifies observers of BR.data, the same id setVariable accepts.
        notifyPropertyChanged(BR.data);
        requestRebind();
    }

    @Override
    public final void onClick(int callbackId, View v) {
        // Every case does nothing while viewModel is null.
        switch(callbackId) {
        case 1:
            {
                // this.viewModel is read when the click fires, so the fragment set most recently
                // is used.
                Fragment fragment = this.viewModel;
                boolean hasFragment = fragment != null;
                if (hasFragment) {
                    // A positive entry count takes the first branch. At zero, the search container
                    // is added to R.id.container instead.
                    int entryCount = fragment.getParentFragmentManager().getBackStackEntryCount();
                    FragmentManager manager = fragment.getParentFragmentManager();
                    if (entryCount > 0) {
                        manager.popBackStack();
                    } else {
                        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                        FragmentSwapper.replaceFragment(SearchContainerFragment.Companion, 1, transaction, R.id.container);
                    }
                }
                break;
            }
        // Unlike case 1, the search button ignores the back stack and always builds a new
        // transaction.
        case 2:
            {
                Fragment fragment = this.viewModel;
                boolean hasFragment = fragment != null;
                if (hasFragment) {
                    FragmentManager manager = fragment.getParentFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                    FragmentSwapper.replaceFragment(SearchContainerFragment.Companion, 1, transaction, R.id.container);
                }
                break;
            }
        case 3:
            {
                Fragment fragment = this.viewModel;
                boolean hasFragment = fragment != null;
                if (hasFragment) {
                    FragmentManager manager = fragment.getParentFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                    // initialises SettingFragment before the transaction is filled
                    SettingFragment.Companion companion = SettingFragment.Companion;
                    // Only the transaction and the container id reach
                    // FragmentNavigator.commitFragment.
                    FragmentNavigator.commitFragment(transaction, R.id.container);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so flags set during this pass wait for
        // the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only the constructor sets 0x2, so the listeners are attached on the first pass only.
        if ((dirtyFlags & 0x2L) != 0) {
            this.buttonSetting.setOnClickListener(settingListener);
            this.backButton.setOnClickListener(backListener);
            this.searchButton.setOnClickListener(searchListener);
        }
    }
    
    /**
     * Resets the flags to 0x2, so the next pass reattaches all three listeners. A pending 0x1 is
     * dropped, which changes nothing because no pass reads it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Only BR.data is accepted. Null passes the cast, while an object of another type throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((BillingFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The switch has no cases because no observable fields are registered, so this always returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Reads the flags under the same lock their writers use, and any set bit means a pass is
     * pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
}
