/*
 * Wires two text views in the search map header to fragment swaps in searchContainer, taking the
 * fragment manager from the SearchMapFragment in fragment. The constructor takes the root and both
 * texts from slots 0 to 2, builds two ClickListener objects, sets flag 0x2 and requests a rebind.
 * The first executeBindings() pass then attaches the listeners. onClick reads fragment at tap
 * time, so setFragment needs no rewiring. The flags live in dirtyFlags, declared at the end of the
 * class and guarded by the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.callback.ClickListener;
import app.ui2.SearchListFragment;
import app.ui2.SearchMapFragment;
import app.ui2.SearchThumbnailFragment;
import cc.dravevex.cheerup2.BR;
import cc.dravevex.cheerup2.R;

/**
 * Search map binding. The left and right arrow texts swap the search container contents through
 * ClickListener ids 1 and 2.
 */
public class FragmentSearchMapBindingImpl extends FragmentSearchMapBinding implements ClickListener.ClickHandler {
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // Uses slots 3 to 5. Slots 0 to 2 are the root and the two arrow texts, so the size is 6.
        viewIds.put(R.id.arrowLeft, 3);
        viewIds.put(R.id.arrowRight, 4);
        viewIds.put(R.id.mapLayout, 5);
    }
    public final TextView thumbnailText;
    public final TextView listText;
    public final View.OnClickListener listClickListener;
    public final View.OnClickListener thumbnailClickListener;

    public FragmentSearchMapBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }
    private FragmentSearchMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (FrameLayout) bindings[5]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.thumbnailText = (TextView) bindings[1];
        this.thumbnailText.setTag(null);
        this.listText = (TextView) bindings[2];
        this.listText.setTag(null);
        setRootTag(root);
        // The id, not creation order, selects the case: 2 is the right arrow and 1 the left.
        listClickListener = new ClickListener(this, 2);
        thumbnailClickListener = new ClickListener(this, 1);
        synchronized(this) {
                // Overwrites the -1 from the field initializer, which runs right after super()
                // returns, so only 0x2 is left pending.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Drops any pending 0x1 and schedules the listener wiring again.
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Accepts only BR.fragment; any other id returns false. A value of the wrong type throws at
     * the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((SearchMapFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Always false, because the superclass was given zero local fields to observe.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * True from construction until the first pass, and after each setFragment until the next pass.
     */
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
    public void setFragment(SearchMapFragment fragment) {
        // Written before 0x1 is raised under the lock. The next pass clears that bit but binds
        // nothing for it.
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
        // The copy and clear happen together under the lock, so a concurrent setFragment keeps its
        // bit for the following pass.
        synchronized(this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Set only by the constructor, so listeners are attached once. setFragment raises only
        // 0x1.
        if ((flags & 0x2L) != 0) {
            this.thumbnailText.setOnClickListener(thumbnailClickListener);
            this.listText.setOnClickListener(listClickListener);
        }
    }

    @Override
    public final void onClick(int sourceId
, View view) {
        // Read once into a local, so the null check and the transaction both use the same fragment
        // even if setFragment runs meanwhile.
        SearchMapFragment fragment = this.fragment;
        // A click with no fragment bound is ignored.
        if (fragment != null) {
            // swap the search view with an animated transaction
            switch(sourceId) {
                case 1: {
                    FragmentManager manager = fragment.getParentFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    // The left arrow uses the right_to_left animation pair and shows a new
                    // SearchThumbnailFragment in searchContainer.
                    transaction.setCustomAnimations(R.anim.enter_right_to_left, R.anim.exit_right_to_left);
                    SearchThumbnailFragment.Companion companion = SearchThumbnailFragment.Companion;
                    // Each click builds a new transaction and a new fragment instance.
                    transaction.replace(R.id.searchContainer, new SearchThumbnailFragment());
                    // commit() only schedules the replace, which happens after onClick returns.
                    transaction.commit();
                    break;
                }
                case 2: {
                    FragmentManager manager = fragment.getParentFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    // The right arrow uses the mirrored left_to_right pair and shows a new
                    // SearchListFragment.
                    transaction.setCustomAnimations(R.anim.enter_left_to_right, R.anim.exit_left_to_right);
                    SearchListFragment companion = SearchListFragment.Companion;
                    transaction.replace(R.id.searchContainer, new SearchListFragment());
                    transaction.commit();
                    break;
                }
            }
        }
    }
    // 0x1: bound variable changed, 0x2: click listeners still to be set
    public long dirtyFlags = 0xffffffffffffffffL;
}
