/*
 * Connects the alert dialog layout to a MessageDialogFragment. The constructor maps the views,
 * builds two click callbacks and marks a first binding pass, and executeBindings then attaches
 * those callbacks. Each click comes back through onClick with the id its callback was built with,
 * and both ids dismiss the current handler. mDirtyFlags, read and written under the instance lock,
 * records what still needs binding, and setHandler and invalidateAll add bits and then request a
 * rebind.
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

import app.callback.ClickListener;
import app.dialog.MessageDialogFragment;
import cc.dravevex.cheerup2.BR;
import cc.dravevex.cheerup2.R;

/**
 * Dialog message binding where clicking the ok button or the outside area dismisses the handler.
 */
public class FragmentCustomDialogAlertBindingImpl extends FragmentCustomDialogAlertBinding implements ClickListener.ClickHandler {
    // fields
    public long mDirtyFlags = -1;

    public final RelativeLayout outsideArea;
    public final View.OnClickListener okClickListener;

    public final View.OnClickListener outsideClickListener;
    /**
     * Maps layout ids to slots in the array that mapBindings fills for the private constructor.
     */
    public static final SparseIntArray sViewIdMap = new SparseIntArray();
    static {
        // Indexes 3 and 4 match the bindings[] casts; 0 container, 1 outsideArea and 2 okButton are the
        // other slots of the size-5 array.
        sViewIdMap.put(R.id.xMark, 3);
        sViewIdMap.put(R.id.message, 4);
    }

    @Override
    public final void onClick(int who, View view) {
        // Ids 1 (outsideArea) and 2 (okButton) both dismiss; any other id does nothing. A null handler makes
        // the click a no-op.
        if (who != 1) {
            if (who == 2) {
                if (handler != null)
                    handler.dismiss();
            }
        } else {
            if (handler != null)
                handler.dismiss();
        }
    }

    @Override
    public void executeBindings() {
        long val;
        // Reading and clearing the flags in one locked step means a setHandler call during the
        // pass leaves its bit for the next pass.
        synchronized (this) {
            val = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners attach only on bit 0x2, set by the constructor; setHandler sets 0x1, so a new
        // handler is read at click time rather than rebound.
        if ((val & 2L) != 0) {
            okButton.setOnClickListener(okClickListener);
            outsideArea.setOnClickListener(outsideClickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of OR-ing, so a pending 0x1 bit is dropped. That has no
                // effect, because executeBindings only tests 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other variable id leaves the binding untouched and returns false.
        if (BR.handler == variableId) {
            setHandler((MessageDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observable fields are registered, so a field change never requests a rebind.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from construction until the first executeBindings, and again after each
            // setHandler or invalidateAll until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setHandler(@Nullable MessageDialogFragment handler) {
        // The field is written outside the lock, and only the flag update is synchronized. onClick
        // reads the field directly, so the rebind is not needed for the new handler to take
        // effect.
        this.handler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(BR.handler);
        requestRebind();
    }

    public FragmentCustomDialogAlertBindingImpl(DataBindingComponent c, View view) {
        // mapBindings walks the view tree once and returns the array that the private constructor
        // casts from.
        this(c, view, ViewDataBinding.mapBindings(c, view, 5, null, sViewIdMap));
    }

    // The views are mapped before the superclass constructor runs
    private FragmentCustomDialogAlertBindingImpl(DataBindingComponent c, View view, Object[] bindings) {
        super(c, view, 0,
                (TextView) bindings[2],
                (TextView) bindings[4],
                (ImageView) bindings[3]);
        // Each captured view's tag is cleared once it has been mapped. The root instead receives
        // the binding through setRootTag.
        okButton.setTag(null);
        final RelativeLayout container = (RelativeLayout) bindings[0];
        container.setTag(null);
        outsideArea = (RelativeLayout) bindings[1];
        outsideArea.setTag(null);
        setRootTag(view);
        // Ids 2 and 1 must stay among the values onClick handles.
        okClickListener = new ClickListener(this, 0x2);
        outsideClickListener = new ClickListener(this, 0x1);
        // Starting from 0x2, the first executeBindings attaches both listeners. requestRebind
        // schedules that pass rather than running it here.
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
