/*
 * Abstract base binding for a title and content pair with a divider. It stores the two text views
 * and one LinearLayout as final fields, set once from constructor arguments after
 * ViewDataBinding's constructor has run. The plain View argument is accepted but not kept, so it
 * cannot be reached through this type.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ViewOpenProfileBinding extends ViewDataBinding {

    public final TextView titleView;
    public final LinearLayout divider;
    public final TextView contentView;

    /**
     * Parameter order is content, divider view, divider layout, title; ViewOpenProfileBindingImpl passes
     * its bindings in this order. Only the LinearLayout is kept as divider.
     */
    public ViewOpenProfileBinding(Object obj, View root, int visibility, TextView contentView,
                                       View dividerView, LinearLayout divider, TextView titleView) {
        super(obj, root, visibility);
        this.titleView = titleView;
        this.divider = divider;
        this.contentView = contentView;
    }
}
