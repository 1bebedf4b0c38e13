/*
 * Wires the favorites layout to one click action. The constructor maps five view slots, creates a
 * ClickListener with id 1, sets dirty bit 0x2 and requests a rebind. executeBindings then attaches
 * that listener to footprintsTab. onClick uses the fragment supplied through setFragment or
 * setVariable to swap a new FootprintsFragment into historyContainer. dirtyFlags is the state
 * these methods share, and it is read and cleared under the object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickListener;
import app.ui2.FavoriteListFragment;
import app.ui2.FootprintsFragment;
import cc.dravevex.cheerup2.BR;
import cc.dravevex.cheerup2.R;

/**
 * History menu binding. A click on footprintsTab opens FootprintsFragment in historyContainer.
 */
public class FragmentFavoriteBindingImpl extends FragmentFavoriteBinding implements ClickListener.ClickHandler {
    /**
     * Keys are layout ids and values are indexes into the array mapBindings returns. The
     * constructor casts each index to a fixed view type, so moving an id here means changing the
     * matching cast.
     */
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // Uses slots 2 to 4. Slot 0 is the root and slot 1 is footprintsTab, so the size is 5.
        viewIds.put(R.id.menuCenter, 2);
        viewIds.put(R.id.arrowRight, 3);
        viewIds.put(R.id.recyclerView, 4);
    }
    public final TextView footprintsTab;
    public final View.OnClickListener footprintsListener;

    public FragmentFavoriteBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }
    private FragmentFavoriteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (RecyclerView) bindings[4]
            );
        // footprintsTab is slot 1, separate from the menuCenter TextView in slot 2 that goes to
        // the superclass. Only slot 1 gets the listener.
        this.footprintsTab = (TextView) bindings[1];
        this.footprintsTab.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        footprintsListener = new ClickListener(this, 1);
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones field initializer, which runs
                // right after super returns. The first pass therefore sees exactly 0x2, plus 0x1
                // if setFragment runs first.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Sets 0x2 again, so the next executeBindings calls setOnClickListener once more with the
        // same listener object.
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((FavoriteListFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setFragment(FavoriteListFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags = 0;
        // Copying and zeroing under the lock means a bit set by another thread during this pass is
        // kept for the following pass.
        synchronized(this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // The listener bit is set only in the constructor, so the listener is attached once.
        if ((flags & 0x2L) != 0) {
            this.footprintsTab.setOnClickListener(footprintsListener);
        }
    }

    @Override
    public final void onClick(int sourceId
, View view) {
        // Read once so the null check and the transaction use the same reference even if
        // setFragment runs meanwhile.
        FavoriteListFragment fragment = this.fragment;
        // sourceId is not checked because only id 1 is ever created. With no fragment, the click
        // is ignored.
        if (fragment != null) {
            // open the footprints list in the history container
            FragmentManager manager = fragment.getParentFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            // Uses the left_to_right animation pair and a new FootprintsFragment on each click.
            transaction.setCustomAnimations(R.anim.enter_left_to_right, R.anim.exit_left_to_right);
            FootprintsFragment companion = FootprintsFragment.Companion;
            // replace removes whatever historyContainer holds and adds the new fragment. With no
            // addToBackStack call, this swap is not recorded on the back stack.
            transaction.replace(R.id.historyContainer, new FootprintsFragment());
            // commit only schedules the transaction, and it throws IllegalStateException if the
            // manager has already saved its state.
            transaction.commit();
        }
    }
    // 0x1: bound variable changed, 0x2: click listeners still to be set
    public long dirtyFlags = 0xffffffffffffffffL;
}
