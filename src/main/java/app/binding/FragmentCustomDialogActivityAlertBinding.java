/*
 * Declares the abstract alert dialog binding: okButton and messageText fixed at construction, and
 * a public data field holding the AlertDialogFragment that setDialogModel assigns and the click
 * handlers read.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dialog.AlertDialogFragment;

/**
 * Base for the alert dialog layout. In FragmentCustomDialogActivityAlertBindingImpl, the fragment in data receives the ok and
 * cancel clicks.
 */
public abstract class FragmentCustomDialogActivityAlertBinding extends ViewDataBinding {
    
    @Bindable
    public AlertDialogFragment data;
    
    @NonNull
    public final TextView okButton;
    
    @NonNull
    public final TextView messageText;
    
    /**
     * The order okButton, messageText, xMark matches FragmentCustomDialogActivityAlertBindingImpl's slots 2, 4 and 3. xMark is
     * not stored.
     */
    public FragmentCustomDialogActivityAlertBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull TextView okButton
        , @NonNull TextView messageText
        , @NonNull ImageView xMark
    ) {
        // localFieldCount is forwarded unchanged, and FragmentCustomDialogActivityAlertBindingImpl
        // passes 0.
        super(bindingComponent, root, localFieldCount);
        this.okButton = okButton;
        this.messageText = messageText;
    }
    /**
     * The implementation stores the fragment, ORs in bit 0x1 and requests a rebind. Null is
     * accepted.
     */
    public abstract void setDialogModel(@Nullable AlertDialogFragment data);

}
