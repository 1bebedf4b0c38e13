/*
 * Concrete binding for the profile card. The public constructor maps the inflated tree into eight
 * slots using viewIdMap, and the private one casts each slot and hands them to the base in its
 * parameter order. It then clears the root container's tag, attaches the binding to the root, sets
 * one dirty bit and requests a rebind. The remaining overrides share that flag word under the
 * object's lock: invalidateAll sets it and reschedules, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cc.dravevex.cheerup2.R;

/**
 * Binding for the profile card layout. It declares no variables, so a binding pass only ever
 * clears the initial flag.
 */
public class ViewHistoryListBindingImpl extends ViewHistoryListBinding {
    
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Each id maps to its slot in the array given to the private constructor. Slot 0 is the
        // root container, so the mapped slots run from 1 to 7.
        viewIdMap.put(R.id.thumbnail, 1);
        viewIdMap.put(R.id.header, 2);
        viewIdMap.put(R.id.sexMark, 3);
        viewIdMap.put(R.id.nickname, 4);
        viewIdMap.put(R.id.datetime, 5);
        viewIdMap.put(R.id.address, 6);
        viewIdMap.put(R.id.selfIntroduction, 7);
    }

    /**
     * All bits stay set until the constructor runs, so hasPendingBindings() reports pending work before then.
     */
    public long dirtyFlags = -1L;

    public ViewHistoryListBindingImpl(@NonNull DataBindingComponent component, @NonNull View root) {
        // 8 is the slot count: the root plus the seven mapped views, slots 0 to 7.
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, null, viewIdMap));
    }

    private ViewHistoryListBindingImpl(
            @NonNull DataBindingComponent component,
            @NonNull View root,
            @NonNull Object[] bindings) {
        // Slot to parameter: 6 date (stored as address), 5 title (datetime), 2 left (not stored),
        // 0 container, 4 time (nickname), 7 content (selfIntroduction), 3 count (sexMark), 1
        // illustration (thumbnail). Each cast throws at construction if the layout puts a view of
        // another type in that slot.
        super(component, root, 0
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (LinearLayout) bindings[2]
                , (FrameLayout) bindings[0]
                , (TextView) bindings[4]
                , (TextView) bindings[7]
                , (TextView) bindings[3]
                , (ImageView) bindings[1]
        );
        // container is slot 0, the root, so this clears the root's tag once mapping has finished.
        container.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // A single bit marks the first pass as pending.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to write to the views, so clearing the flags is the whole pass.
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
