/*
 * Binds the search header: three views get ClickListener instances, and onClick dispatches on the
 * id each one carries. The constructor maps seven views by index, hands three to the superclass,
 * sets dirty bit 0x2 and requests a rebind. executeBindings then attaches the listeners on that
 * bit. setHandler only sets bit 0x1, which no pass acts on, because the handler is read when the
 * view is tapped. Every dirty-flag read and write is done under synchronized(this).
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickListener;
import app.ui2.SearchListFragment;
import app.ui2.SearchMapFragment;
import app.ui2.SearchSettingsFragment;
import app.ui2.SearchThumbnailFragment;
import cc.dravevex.cheerup2.BR;
import cc.dravevex.cheerup2.R;

/**
 * Search results header with prev, next and back. Prev and next build a list or map fragment for
 * R.id.searchContainer; back builds a setting fragment for R.id.container.
 */
public class FragmentSearchThumbnailBindingImpl extends FragmentSearchThumbnailBinding implements ClickListener.ClickHandler {
    // fields
    public long mDirtyFlags = -1;
    /**
     * Only the three views passed to the superclass get id entries here. Slots 0 to 3 are read by
     * position in the constructor, and their tags are cleared there.
     */
    public static final SparseIntArray sViewIdMap = new SparseIntArray();
    public final TextView listText;
    public final TextView mapText;
    public final ImageView settingButton;
    public final View.OnClickListener listClickListener;
    public final View.OnClickListener settingClickListener;
    public final View.OnClickListener mapClickListener;

    static {
        // Indexes 4 to 6 match the superclass arguments in the constructor; 0 to 3 are the search
        // bar, prev, next and back, within the size-7 array.
        sViewIdMap.put(R.id.arrowLeft, 4);
        sViewIdMap.put(R.id.arrowRight, 5);
        sViewIdMap.put(R.id.recyclerView, 6);
    }

    public FragmentSearchThumbnailBindingImpl(DataBindingComponent c, View view) {
        // The count 7 is the length of the returned array, so every index the constructor reads,
        // from 0 to 6, must be below it.
        this(c, view, ViewDataBinding.mapBindings(c, view, 7, null, sViewIdMap));
    }

    // The views are mapped before the superclass constructor runs
    private FragmentSearchThumbnailBindingImpl(DataBindingComponent c, View view, Object[] bindings) {
        // localFieldCount is 0 because no observable field is tracked, which matches the empty
        // onFieldChange.
        super(c, view, 0,
                (ImageView) bindings[4],
                (ImageView) bindings[5],
                (RecyclerView) bindings[6]);
        final RelativeLayout searchBar = (RelativeLayout) bindings[0];
        searchBar.setTag(null);
        listText = (TextView) bindings[1];
        listText.setTag(null);
        mapText = (TextView) bindings[2];
        mapText.setTag(null);
        settingButton = (ImageView) bindings[3];
        settingButton.setTag(null);
        setRootTag(view);
        // Ids as paired in executeBindings: 1 list, 2 map, 3 setting. onClick switches on these values.
        listClickListener = new ClickListener(this, 0x1);
        settingClickListener = new ClickListener(this, 0x3);
        mapClickListener = new ClickListener(this, 0x2);
        // The first pass therefore sees only bit 0x2 and attaches all three listeners.
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        // None of the three views responds to taps until this scheduled pass runs.
        requestRebind();
    }

    @Override
    public final void onClick(int who, View view) {
        // who is the id given to each ClickListener in the constructor. Any other value falls to
        // default and does nothing.
        switch(who) {
            // List slides in from the right with a new SearchListFragment; map uses the opposite
            // animation pair with a new SearchMapFragment. A null handler makes either a no-op.
            case 1: {
                SearchThumbnailFragment fragment = this.handler;
                if (fragment != null) {
                    // The parent fragment manager is used, so the replacement happens in the same
                    // manager that holds the handler fragment.
                    FragmentTransaction transaction = fragment.getParentFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.enter_right_to_left, R.anim.exit_right_to_left);
                    SearchListFragment companion = SearchListFragment.Companion;
                    transaction.replace(R.id.searchContainer, new SearchListFragment());
                    // commit schedules the transaction instead of running it at once.
                    transaction.commit();
                }
                return;
            }
            case 2: {
                Fragment fragment = this.handler;
                if (fragment != null) {
                    FragmentTransaction transaction = fragment.getParentFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.enter_left_to_right, R.anim.exit_left_to_right);
                    SearchMapFragment companion = SearchMapFragment.Companion;
                    transaction.replace(R.id.searchContainer, new SearchMapFragment());
                    transaction.commit();
                }
                return;
            }
            // Setting creates the setting screen under the key KEY_SEARCH_SETTING and targets
            // R.id.container, not the search container.
            case 3: {
                Fragment fragment = this.handler;
                if (fragment != null) {
                    // This uses the activity's manager and add, not replace, so the settings
                    // fragment is laid over whatever R.id.container already shows. requireActivity
                    // throws if the handler fragment is not attached to an activity.
                    FragmentTransaction transaction = fragment.requireActivity().getSupportFragmentManager().beginTransaction();
                    SearchSettingsFragment.Companion instance = SearchSettingsFragment.Companion;
                    transaction.add(R.id.container, SearchSettingsFragment.Companion.newInstance("KEY_SEARCH_SETTING"));
                    transaction.commit();
                }
                return;
            }
            default: {
                return;
            }
        }
    }

    /**
     * The flags are copied and cleared under the lock. Example: after construction the flags are
     * 0x2, so the listeners are attached; after setHandler they are 0x1, so this pass only clears
     * them.
     */
    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Listeners are attached only on bit 0x2, which the constructor sets.
        if ((flags & 2) != 0) {
            listText.setOnClickListener(listClickListener);
            mapText.setOnClickListener(mapClickListener);
            settingButton.setOnClickListener(settingClickListener);
        }
    }

    /**
     * Resetting to 0x2 makes the next pass attach the same three listener objects again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true only for BR.handler. A value of any other type for that id fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((SearchThumbnailFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No local fields are observed, so there is never a change to report.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * This is true from construction until the first pass, and again after setHandler or
     * invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0)
                return true;
        }
        return false;
    }

    /**
     * handler is read at each click, so replacing it changes the target without reattaching
     * listeners; null disables all three clicks.
     */
    @Override
    public void setHandler(@Nullable SearchThumbnailFragment handler) {
        // The rebind requested below clears bit 0x1 without touching any view.
        this.handler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        requestRebind();
    }
}
