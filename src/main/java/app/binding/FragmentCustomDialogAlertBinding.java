/*
 * Keeps the alert dialog's ok button and message view as fixed references and leaves storing the
 * MessageDialogFragment to a subclass through setHandler. The implementation reads handler only
 * when a click arrives, so a handler set after construction takes effect from the next click.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.dialog.MessageDialogFragment;

/**
 * Base for a dialog message with a title, a message and an x mark. The views are fixed at
 * construction; handler is set through setHandler and may be null.
 */
public abstract class FragmentCustomDialogAlertBinding extends ViewDataBinding {
    /**
     * This field is not final, so setHandler may replace it or clear it at any time.
     */
    public MessageDialogFragment handler;
    public final TextView okButton;
    public final TextView messageView;

    /**
     * The x mark is accepted but not stored, so only the two text views can be reached from the
     * binding.
     */
    public FragmentCustomDialogAlertBinding(Object obj, View root, int visibility,
                                       TextView okButton,
                                       TextView messageView,
                                       ImageView xMark) {
        super(obj, root, visibility);
        this.okButton = okButton;
        this.messageView = messageView;
    }

    /**
     * Subclasses store the companion in handler; null is allowed.
     */
    public abstract void setHandler(@Nullable MessageDialogFragment dialogCompanion);
}
