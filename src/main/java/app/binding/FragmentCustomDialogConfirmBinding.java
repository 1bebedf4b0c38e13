/*
 * Keeps the confirm dialog's cancel, confirm and message views as fixed references and declares
 * setHandler so a subclass can store the ConfirmDialogFragment. handler is the only mutable state,
 * and the implementation's click code reads it on every click.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dialog.ConfirmDialogFragment;

/**
 * Base for a view with three texts and an x mark; the texts are fixed at construction and handler,
 * set through setHandler, may be null.
 */
public abstract class FragmentCustomDialogConfirmBinding extends ViewDataBinding {
    public final TextView cancelButton;
    public final TextView confirmButton;
    public final TextView messageText;

    public ConfirmDialogFragment handler;

    /**
     * The arguments go in the order cancel, confirm, message, x mark. The implementation passes
     * slots 3, 2, 5 and 4 in that order, and the x mark is not kept.
     */
    public FragmentCustomDialogConfirmBinding(Object obj, View root, int visibility, TextView cancelButton, TextView confirmButton,
                                    TextView messageText, ImageView xMark) {
        super(obj, root, visibility);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.messageText = messageText;
    }

    public abstract void setHandler(@Nullable ConfirmDialogFragment threeTextHandler);
}
