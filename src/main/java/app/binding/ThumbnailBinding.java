package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for thumbnail bindings. It keeps its one ImageView as a final field.
 */
abstract public class ThumbnailBinding extends ViewDataBinding {
    public ThumbnailBinding(Object bindingComponent, View root, int localFieldCount
     ,ImageView thumbnail
) {
        super(bindingComponent, root, localFieldCount);
        this.thumbnail = thumbnail;
    }
    public final ImageView thumbnail;
}
