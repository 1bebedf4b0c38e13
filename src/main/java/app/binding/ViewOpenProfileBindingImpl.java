/*
 * Concrete binding for the title and content block. The public constructor maps four slots through
 * sViewIdMap. The private one passes slot 2 as content, slot 3 as a plain View, slot 0 as the
 * divider field and slot 1 as title, then clears slot 0's tag, attaches itself to the root and
 * schedules a rebind. mDirtyFlags is the only instance state: the constructor and invalidateAll
 * set it to 0x1, and executeBindings clears it, each under this object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cc.dravevex.cheerup2.R;

/**
 * Title and content binding with no bound expressions; c only clears the flags.
 */
public class ViewOpenProfileBindingImpl extends ViewOpenProfileBinding {
    // fields
    public long mDirtyFlags = -1;
    public static final SparseIntArray sViewIdMap = new SparseIntArray();
    static {
        // These indexes must match the constructor's reads; index 0 is the root LinearLayout,
        // which the superclass keeps as divider.
        sViewIdMap.put(R.id.title, 1);
        sViewIdMap.put(R.id.content, 2);
        sViewIdMap.put(R.id.divider, 3);
    }

    /**
     * Passes 4 because the highest slot read is 3.
     */
    public ViewOpenProfileBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, sViewIdMap));
    }

    // The views are mapped before the superclass constructor runs
    private ViewOpenProfileBindingImpl(DataBindingComponent component, View view, Object[] elements) {
        // Order follows the superclass: content 2, divider view 3, root layout 0 as divider, title
        // 1.
        super(component, view, 0,
                (TextView) elements[2],
                (View) elements[3],
                (LinearLayout) elements[0],
                (TextView) elements[1]);
        // The tag is cleared only here, after mapBindings in the delegating constructor has
        // already read it.
        divider.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Nonzero start, so e reports pending work until c first runs.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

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

    /**
     * Reads the flag under the same lock that executeBindings and invalidateAll use to write it,
     * so a 0x1 set on one thread is seen on another.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
