/*
 * Concrete binding for the chat list row. The public constructor maps the inflated tree into ten
 * slots using sViewIdMap. The private one casts them into the base constructor, clears the root
 * frame's tag, attaches itself to the root and requests a rebind. One long, mDirtyFlags, carries
 * all the per-instance state: the constructor and invalidateAll set it to 0x1, executeBindings
 * resets it to 0, and hasPendingBindings reads it, each inside synchronized (this).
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

import cc.dravevex.cheerup2.R;

/**
 * Chat row binding with no bound expressions; c only clears the flags and sets no view content.
 */
public class ViewMessageThreadBindingImpl extends ViewMessageThreadBinding {
    /**
     * The initializer runs once the base constructor returns, so during ViewDataBinding's
     * constructor the value is still 0; the private constructor then replaces it with 0x1.
     */
    public long mDirtyFlags = -1;
    public static final SparseIntArray sViewIdMap = new SparseIntArray();

    static {
        // Indexes 1 to 9 must match the constructor's bindings[] casts; index 0 is the root
        // FrameLayout, and the array size 10 covers 0 to 9.
        sViewIdMap.put(R.id.thumbnail, 1);
        sViewIdMap.put(R.id.header, 2);
        sViewIdMap.put(R.id.sexMark, 3);
        sViewIdMap.put(R.id.nickname, 4);
        sViewIdMap.put(R.id.sendDatetime, 5);
        sViewIdMap.put(R.id.distance, 6);
        sViewIdMap.put(R.id.address, 7);
        sViewIdMap.put(R.id.message, 8);
        sViewIdMap.put(R.id.unread, 9);
    }

    public ViewMessageThreadBindingImpl(DataBindingComponent c, View view) {
        this(c, view, ViewDataBinding.mapBindings(c, view, 10, null, sViewIdMap));
    }

    // The views are mapped before the superclass constructor runs
    private ViewMessageThreadBindingImpl(DataBindingComponent c, View view, Object[] bindings) {
        // Argument order follows the superclass parameters, not index order: address 7, distance
        // 6, header 2, root 0, message 8, nickname 4, sendDatetime 5, sexMark 3, thumbnail 1,
        // unread 9.
        super(c, view, 0,
                (TextView) bindings[7],
                (TextView) bindings[6],
                (LinearLayout) bindings[2],
                (FrameLayout) bindings[0],
                (TextView) bindings[8],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[3],
                (ImageView) bindings[1],
                (TextView) bindings[9]);
        // rootView holds slot 0, the root, so its tag is cleared only after mapBindings has walked
        // the tree.
        rootView.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // The initial flag here is 0x1; any nonzero value makes hasPendingBindings return true until executeBindings clears
            // it.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * No expressions are declared, so a pass writes no view content. Zeroing the flag makes
     * hasPendingBindings return false until invalidateAll sets it again.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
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

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0)
                return true;
        }
        return false;
    }
}
