package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dialog.ConfirmDialogFragment;

/**
 * Base for a view with three texts and an icon; the texts are fixed at construction and handler,
 * set through setHandler, may be null.
 */
public abstract class FragmentCustomDialogConfirmBinding extends ViewDataBinding {
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    public ConfirmDialogFragment handler;

    public FragmentCustomDialogConfirmBinding(Object obj, View root, int visibility, TextView firstText, TextView secondText,
                                    TextView thirdText, ImageView icon) {
        super(obj, root, visibility);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public abstract void setHandler(@Nullable ConfirmDialogFragment threeTextHandler);
}
