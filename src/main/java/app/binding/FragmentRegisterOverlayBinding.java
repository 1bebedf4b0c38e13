/*
 * Base binding for the registration overlay. It holds only the bindable fragment that the subclass
 * reads when the overlay is clicked. The constructor forwards the binding component, the root and
 * the local field count to ViewDataBinding. The subclass implements setImageModel, storing the
 * value here and scheduling a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui2.RegisterOverlayFragment;

/**
 * Overlay binding base. The fragment goes in data. The constructor takes xMark but stores no view
 * itself.
 */
public abstract class FragmentRegisterOverlayBinding extends ViewDataBinding {
    
    /**
     * Read directly by the subclass click handler at tap time. It stays null until setImageModel
     * runs.
     */
    @Bindable
    public RegisterOverlayFragment imageModel;
    
    public FragmentRegisterOverlayBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull ImageView xMark
    ) {
        super(bindingComponent, root, localFieldCount);
    }
    /**
     * Implementations store the fragment, which may be null.
     */
    public abstract void setImageModel(@Nullable RegisterOverlayFragment data);

}
