/*
 * Concrete binding for the search result row. The public constructor maps six slots through
 * sViewIdsToIndex. The private one casts them into the base constructor, resets the flags, clears
 * the root frame's tag, attaches itself to the root and requests a rebind. mDirtyFlags is the only
 * instance state: the constructor and invalidateAll set it to 1, executeBindings sets it to 0, and
 * hasPendingBindings checks it, always while holding this object's monitor.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cc.dravevex.cheerup2.R;

/**
 * Holds the profile item views with no listeners and no view model. executeBindings() only clears the pending
 * flag.
 */
public class ViewSearchListBindingImpl extends ViewSearchListBinding {

    /**
     * Assigned and filled in the static block, so the map is complete before any constructor
     * passes it to mapBindings.
     */
    public static final SparseIntArray sViewIdsToIndex;
    static {
        sViewIdsToIndex = new SparseIntArray();
        sViewIdsToIndex.put(R.id.thumbnail, 1);
        sViewIdsToIndex.put(R.id.nickname, 2);
        sViewIdsToIndex.put(R.id.age, 3);
        sViewIdsToIndex.put(R.id.selfIntroduction, 4);
        sViewIdsToIndex.put(R.id.distance, 5);
    }

    public long mDirtyFlags;

    public ViewSearchListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slots 1 to 5 come from the id map and slot 0 is the root frame, hence the count 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewIdsToIndex));
    }
    private ViewSearchListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (FrameLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (ImageView) bindings[1]
            );
        // Written here because the field has no initializer; the locked write below replaces it
        // with 1 before requestRebind.
        this.mDirtyFlags = -1L;
        this.rootFrame.setTag(null);
        setRootTag(root);
        synchronized(this) {
            // hasPendingBindings() reports true from here until the first executeBindings() clears the flag.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * The final return is reached only when the flag read under the lock is zero.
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
}
