/*
 * Keeps the map screen's LocationMapFragment in one public field that the concrete binding reads
 * whenever a click arrives. A fragment swapped in later is therefore used by the next click
 * without re-attaching any listener.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui2.LocationMapFragment;

/**
 * Base for the map layout. Subclasses keep the fragment in data and handle its clicks.
 */
public abstract class FragmentLocationMapBinding extends ViewDataBinding {
    
    /**
     * It starts null, and because it is public and not final, any code holding the binding can
     * read or replace it directly.
     */
    @Bindable
    public LocationMapFragment data;
    
    public FragmentLocationMapBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull FrameLayout map
        , @NonNull ImageView xMark
    ) {
        super(bindingComponent, root, localFieldCount);
    }
    /**
     * Implementations store the fragment, which may be null, and schedule a rebind.
     */
    public abstract void setLocation(@Nullable LocationMapFragment data);

}
