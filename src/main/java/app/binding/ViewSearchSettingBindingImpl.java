package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cc.dravevex.cheerup2.R;

/**
 * Binding with no variables and no listeners. The constructor marks it dirty once, so a single executeBindings()
 * pass clears it.
 */
public class ViewSearchSettingBindingImpl extends ViewSearchSettingBinding {
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.settingTitle, 1);
        viewIds.put(R.id.settingValue, 2);
        // Uses slots 1 to 3, and slot 0 is the root, so the array size is 4.
        viewIds.put(R.id.noSpecified, 3);
    }

    public ViewSearchSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }
    private ViewSearchSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the text views in the order noSpecified, title, value, not in slot
        // order.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootFrame.setTag(null);
        setRootTag(root);
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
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
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    public long dirtyFlags = 0xffffffffffffffffL;
}
