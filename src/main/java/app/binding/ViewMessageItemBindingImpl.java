/*
 * Concrete binding for the chat message row. The public constructor asks mapBindings for a
 * twelve-slot array keyed by viewIdMap. The private constructor casts slots 1 to 11 into the base
 * fields, clears the root's tag, attaches the binding to the root and requests a first rebind.
 * After that a single long is the only per-instance state: the constructor and invalidateAll set
 * it to 1, executeBindings sets it to 0, and hasPendingBindings compares it with 0, all while
 * holding this object's monitor.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cc.dravevex.cheerup2.R;

/**
 * Chat row binding with no variables and no listeners. The inherited fields are the only way to
 * reach the views.
 */
public class ViewMessageItemBindingImpl extends ViewMessageItemBinding {
    
    /**
     * Static and shared by all rows; the static block finishes filling it before the first
     * instance is built.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Ids map to slots 1 to 11. Slot 0 is the root LinearLayout, and the array size of 12
        // below covers them all.
        viewIdMap.put(R.id.receiveLayout, 1);
        viewIdMap.put(R.id.receiveThumbnail, 2);
        viewIdMap.put(R.id.receiveMessageTime, 3);
        viewIdMap.put(R.id.receiveMessage, 4);
        viewIdMap.put(R.id.receiveImage, 5);
        viewIdMap.put(R.id.receiveVideo, 6);
        viewIdMap.put(R.id.sendLayout, 7);
        viewIdMap.put(R.id.sendMessageTime, 8);
        viewIdMap.put(R.id.sendMessage, 9);
        viewIdMap.put(R.id.sendImage, 10);
        viewIdMap.put(R.id.sendVideo, 11);
    }

    /**
     * The initializer runs only after the base constructor returns, so the value is 0 while
     * ViewDataBinding's constructor runs, and -1 only until the locked write in the private
     * constructor.
     */
    public long dirtyFlags = -1L;

    public ViewMessageItemBindingImpl(@NonNull DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 12, null, viewIdMap));
    }

    private ViewMessageItemBindingImpl(
            @NonNull DataBindingComponent component,
            @NonNull View root,
            @NonNull Object[] bindings) {
        // The arguments follow ViewMessageItemBinding's parameter order, not slot order. For example,
        // receiveImage is slot 5 but comes first.
        super(component, root, 0
                , (TextView) bindings[5]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (ImageView) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[10]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
                , (TextView) bindings[11]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores the binding on the root view so that it can be looked up from that view later.
        setRootTag(root);
        synchronized (this) {
            // A single bit marks the first pass as pending.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // There is nothing to bind, so a pass only clears the flag.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Stores nothing for any id and returns true.
     */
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
            return dirtyFlags != 0;
        }
    }
}
