package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cc.dravevex.cheerup2.R;

/**
 * Has no variables and no listeners. It only captures the title, content and divider views, in
 * slots 1 to 3 of a 4-slot array.
 */
public class ViewSettingItemBindingImpl extends ViewSettingItemBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;

    public ViewSettingItemBindingImpl(DataBindingComponent bindings, View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 4, null, sViewsWithIds));
    }

    private ViewSettingItemBindingImpl(DataBindingComponent bindings, View root, Object[] views) {
        super(bindings, root, 0, (TextView) views[2], (View) views[3], (LinearLayout) views[0], (TextView) views[1]);
        rootLayout.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Flag 1 keeps hasPendingBindings() true until the first executeBindings() clears it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * There is nothing to bind, so clearing the flags is the whole pass.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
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

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.divider, 3);
    }
}
