/*
 * Maps the alert layout into slots 0 to 4, attaches the ok and cancel listeners on the first
 * binding pass, and forwards each click to the AlertDialogFragment held in data. dirtyFlags,
 * locked on this, tells hasPendingBindings and executeBindings whether a pass is pending. The
 * constructor seeds it with 0x2 and setDialogModel ORs in 0x1. Because the click handlers read
 * data only when they fire, replacing the fragment needs no rebinding.
 */
package app.binding;

import android.app.Dialog;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickListener;
import dialog.AlertDialogFragment;

import cc.dravevex.cheerup2.BR;
import cc.dravevex.cheerup2.R;

/**
 * Alert dialog binding. The cancel area and the ok button reach the fragment through ClickListener
 * ids 1 and 2.
 */
public class FragmentCustomDialogActivityAlertBindingImpl extends FragmentCustomDialogActivityAlertBinding implements ClickListener.ClickHandler {
    
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Ids for slots 3 and 4. The array size of 5 below covers slots 0 to 4.
        viewIdMap.put(R.id.xMark, 3);
        viewIdMap.put(R.id.message, 4);
    }

    /**
     * Starts at -1 so every bit is set until the constructor replaces it with 0x2.
     */
    public long dirtyFlags = -1L;
    
    /**
     * Slot 1. Tapping anywhere in it runs the cancel branch, id 1.
     */
    @NonNull
    public final RelativeLayout cancelArea;
    
    @Nullable
    public final View.OnClickListener okClickListener;
    
    @Nullable
    public final View.OnClickListener cancelClickListener;

    public FragmentCustomDialogActivityAlertBindingImpl(@NonNull DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, viewIdMap));
    }

    private FragmentCustomDialogActivityAlertBindingImpl(
            @NonNull DataBindingComponent component,
            @NonNull View root,
            @NonNull Object[] bindings) {
        // Slot 2 becomes okButton, 4 becomes messageText and 3 becomes xMark. The root in slot 0
        // is only untagged.
        super(component, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (ImageView) bindings[3]
        );
        okButton.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.cancelArea = (RelativeLayout) bindings[1];
        cancelArea.setTag(null);
        // Records this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // These ids must match onClick: 2 is ok and 1 is cancel.
        this.okClickListener = new ClickListener(this, 2);
        this.cancelClickListener = new ClickListener(this, 1);
        synchronized (this) {
            // Bit 0x2 is set only here, so the listeners are attached on the first pass only.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setDialogModel(@Nullable AlertDialogFragment data) {
        // Bit 0x1 is not tested by executeBindings(). Clicks read data when they fire.
        this.data = data;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Notifies observers under BR.dialogModel, the same id setVariable accepts.
        notifyPropertyChanged(BR.dialogModel);
        requestRebind();
    }

    @Override
    public final void onClick(int callbackId, View v) {
        switch(callbackId) {
        case 1:
            {
                // The fragment is read at click time, so the latest setDialogModel value is used.
                AlertDialogFragment fragment = this.data;
                boolean hasFragment = fragment != null;
                if (hasFragment) {
                    // With ARG_IS_FORCE_CALLBACK set, cancel runs the same callback as ok.
                    // Otherwise it only dismisses the dialog, and it does nothing when the dialog is null.
                    if (fragment.requireArguments().getBoolean("ARG_IS_FORCE_CALLBACK", false)) {
                        fragment.handleCallback();
                    } else {
                        Dialog dialog = fragment.getDialog();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                }
                break;
            }
        case 2:
            {
                AlertDialogFragment fragment = this.data;
                boolean hasFragment = fragment != null;
                if (hasFragment) {
                    // Ok always runs the callback, whatever the flag says.
                    fragment.handleCallback();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only the constructor sets 0x2, so both listeners are attached once.
        if ((dirtyFlags & 0x2L) != 0) {
            this.okButton.setOnClickListener(okClickListener);
            this.cancelArea.setOnClickListener(cancelClickListener);
        }
    }
    
    /**
     * Resets the flags to exactly 0x2, so the next pass reattaches both listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Only BR.dialogModel is accepted. Null passes the cast, while another type throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.dialogModel == variableId) {
            setDialogModel((AlertDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No observable fields are registered, so this always returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Any set bit, including the 0x1 from setDialogModel, reports a pending pass even though
     * executeBindings does nothing for that bit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
}
