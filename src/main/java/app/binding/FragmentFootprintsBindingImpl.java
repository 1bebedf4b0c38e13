/*
 * Runs the same cycle as FragmentFavoriteBindingImpl in the opposite direction. The constructor
 * maps five slots and builds ClickListener id 1 with dirty bit 0x2. executeBindings attaches it to
 * favoriteTab, and onClick puts a new FavoriteListFragment into historyContainer. The two classes
 * hand historyContainer back and forth, each opening the other with the opposite slide animation
 * pair.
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
 * Footprints menu binding, the mirror of FragmentFavoriteBindingImpl. A click on favoriteTab opens
 * FavoriteListFragment in historyContainer.
 */
public class FragmentFootprintsBindingImpl extends FragmentFootprintsBinding implements ClickListener.ClickHandler {
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // Uses slots 2 to 4. Slot 0 is the root and slot 1 is favoriteTab, so the size is 5.
        viewIds.put(R.id.menuCenter, 2);
        // Slot 3 holds arrowLeft here, while the favorites binding puts arrowRight there, and the
        // constructor casts slot 3 to ImageView in both.
        viewIds.put(R.id.arrowLeft, 3);
        viewIds.put(R.id.recyclerView, 4);
    }
    public final TextView favoriteTab;
    public final View.OnClickListener favoriteListener;

    public FragmentFootprintsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }
    private FragmentFootprintsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (RecyclerView) bindings[4]
            );
        // Only favoriteTab gets a listener. menuCenter in slot 2 is passed to the superclass,
        // which does not store it.
        this.favoriteTab = (TextView) bindings[1];
        this.favoriteTab.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        favoriteListener = new ClickListener(this, 1);
        // Overwrites the all-ones field initializer, which has already run after super returned,
        // so the first pass sees exactly 0x2.
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Requeues only the listener bit, so the next pass sets the same listener object
                // on favoriteTab again.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((FootprintsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    public void setFragment(FootprintsFragment fragment) {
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
        synchronized(this) {
            // Swapping the flags into a local under the lock keeps bits set by another thread for
            // the following pass.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // The listener bit is set only in the constructor, so the listener is attached once.
        if ((flags & 0x2L) != 0) {
            this.favoriteTab.setOnClickListener(favoriteListener);
        }
    }

    @Override
    public final void onClick(int sourceId
, View view) {
        // Read once, so the check and the transaction use one reference.
        FootprintsFragment fragment = this.fragment;
        // With no fragment, the click is ignored.
        if (fragment != null) {
            // open the favorite list in the history container
            FragmentManager manager = fragment.getParentFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.setCustomAnimations(R.anim.enter_right_to_left, R.anim.exit_right_to_left);
            // A fresh FavoriteListFragment is made on each click. Without addToBackStack, back
            // does not undo this swap.
            transaction.replace(R.id.historyContainer, new FavoriteListFragment());
            transaction.commit();
        }
    }
    // 0x1: bound variable changed, 0x2: click listeners still to be set
    public long dirtyFlags = 0xffffffffffffffffL;
}
