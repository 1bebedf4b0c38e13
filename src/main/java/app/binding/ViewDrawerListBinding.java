/*
 * Abstract base binding that keeps the row's root LinearLayout and its title TextView as final
 * public fields, each assigned once from a constructor argument after ViewDataBinding's own
 * constructor has run.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds a root row and its title. ViewDrawerListBindingImpl fills these from slots 0 and 1.
 */
public abstract class ViewDrawerListBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final TextView titleText;

    public ViewDrawerListBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }
}
