/*
 * Base binding that keeps the single RecyclerView the subclass maps from the layout. The
 * constructor passes its first three arguments to ViewDataBinding and stores the list as a final
 * reference. The subclass implements setHandler.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.RegistrationDeniedFragment;

/**
 * Base for a binding around a single RecyclerView fixed at construction; the handler type is
 * RegistrationDeniedFragment and may be null.
 */
public abstract class FragmentRegistrationDeniedBinding extends ViewDataBinding {
    /**
     * Final and assigned once in the constructor, so it is the same view for the binding's whole
     * life.
     */
    public final RecyclerView recyclerView;

    public FragmentRegistrationDeniedBinding(Object obj, View root, int visibility, RecyclerView recyclerView) {
        super(obj, root, visibility);
        this.recyclerView = recyclerView;
    }

    public abstract void setHandler(@Nullable RegistrationDeniedFragment registrationDeniedFragment);
}
