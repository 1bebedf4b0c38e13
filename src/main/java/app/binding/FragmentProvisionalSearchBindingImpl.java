/*
 * Binds the provisional search layout. Three views get ClickListener objects carrying ids 1 to 3,
 * and each tap re-enters onClick, which reads viewModel at that moment and calls its openSearch.
 * The constructor maps seven views, stores the clickable ones, sets dirtyFlags to 2 and requests a
 * rebind; executeBindings then attaches the listeners. setViewModel only stores the fragment and
 * sets bit 1, and invalidateAll restores bit 2 so the listeners are attached again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickListener;
import cc.dravevex.cheerup2.BR;
import cc.dravevex.cheerup2.R;
import app.ui2.ProvisionalSearchFragment;

/**
 * All three clickable views call openSearch on the ProvisionalSearchFragment view model; the id only
 * decides which listener a view gets.
 */
public class FragmentProvisionalSearchBindingImpl extends FragmentProvisionalSearchBinding implements ClickListener.ClickHandler {
    /**
     * Static and shared by all instances, filled once in the static block before any constructor
     * runs.
     */
    public static final SparseIntArray viewIds;
    public final ImageView manageIcon;
    public final View.OnClickListener manageIconClickListener;
    /**
     * Guarded by synchronized(this) in every method that touches it; nonzero means a binding pass
     * is pending.
     */
    public long dirtyFlags;
    public final TextView searchMapText;
    public final View.OnClickListener searchMapClickListener;
    public final TextView searchListText;
    public final View.OnClickListener searchListClickListener;

    static {
        // Slots 4 to 6 must stay below the count of 7 passed to mapBindings and match the two ImageView
        // casts and the RecyclerView cast in the private constructor.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.arrowLeft, 4);
        viewIds.put(R.id.arrowRight, 5);
        viewIds.put(R.id.recyclerView, 6);
    }

    public FragmentProvisionalSearchBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Example: slots 0 to 6 give seven entries, with the root at 0, the clickable views at 1
        // to 3 and the id-mapped views at 4 to 6.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewIds));
    }

    private FragmentProvisionalSearchBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // R.id.arrowLeft lands in the bottomArrow parameter and R.id.arrowRight in topArrow; only
        // the RecyclerView is kept by the superclass.
        super(bindingComponent, view, 0, (ImageView) bindings[4], (ImageView) bindings[5], (RecyclerView) bindings[6]);
        // All bits set until the constructor narrows the flags to bit 2.
        this.dirtyFlags = -1;
        ((RelativeLayout) bindings[0]).setTag((Object) null);
        TextView textView = (TextView) bindings[1];
        this.searchListText = textView;
        textView.setTag((Object) null);
        TextView textView2 = (TextView) bindings[2];
        this.searchMapText = textView2;
        textView2.setTag((Object) null);
        ImageView imageView = (ImageView) bindings[3];
        this.manageIcon = imageView;
        imageView.setTag((Object) null);
        // Registers this binding on the root view so it can be found from there.
        setRootTag(view);
        // Ids 1, 2 and 3 go to the list text, map text and manage icon; every id reaches the same
        // handler in onClick.
        this.manageIconClickListener = new ClickListener(this, 3);
        this.searchListClickListener = new ClickListener(this, 1);
        this.searchMapClickListener = new ClickListener(this, 2);
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        // Defers executeBindings to a later pass rather than running it in the constructor.
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the flags to bit 2 alone, so the next pass reattaches all three
                // listeners. A pending bit 1 is dropped with no effect.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only BR.viewModel is accepted, and any other id returns false and leaves the binding
        // unchanged. A value of another type throws ClassCastException on the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ProvisionalSearchFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so this always reports that no rebind is needed.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true after setViewModel, even though the pending bit 1 changes nothing when
            // executed.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            // Cleared together with the read under the lock, so a bit set later survives for the
            // next pass.
            this.dirtyFlags = 0;
        }
        if ((flags & 2L) != 0) {
            this.searchListText.setOnClickListener(this.searchListClickListener);
            this.searchMapText.setOnClickListener(this.searchMapClickListener);
            this.manageIcon.setOnClickListener(this.manageIconClickListener);
        }
    }

    @Override
    public void setViewModel(ProvisionalSearchFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 is cleared by executeBindings() without effect; only the constructor's bit 2 attaches
            // listeners.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final void onClick(int i, View view) {
        ProvisionalSearchFragment listFragment;
        // Ids other than 1 to 3 are ignored, and a null viewModel makes every click a no-op.
        if (i != 1) {
            if (i == 2) {
                listFragment = this.viewModel;
                boolean hasFragment = listFragment != null;
                if (hasFragment) {
                    listFragment.openSearch();
                }
            } else if (i == 3) {
                listFragment = this.viewModel;
                boolean hasFragment = listFragment != null;
                if (hasFragment) {
                    listFragment.openSearch();
                }
            }
        } else {
            listFragment = this.viewModel;
            boolean hasFragment = listFragment != null;
            if (hasFragment) {
                listFragment.openSearch();
            }
        }
    }
}
