/*
 * Abstract base for the startup binding. The subclass supplies the mapped views, of which only the
 * progress bar is exposed, and it implements setActivity.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import cc.dravevex.cheerup2.view.ui.StartupActivity;

/**
 * Base for the startup screen binding. Only the progress bar is kept as a field.
 */
public abstract class ActivityStartupBinding extends ViewDataBinding {

    public final ProgressBar progressBar;

    public ActivityStartupBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout layout, ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
    }

    /**
     * Subclasses choose whether the activity is kept at all.
     */
    public abstract void setActivity(StartupActivity activity);
}
