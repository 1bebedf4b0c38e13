package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for thumbnail bindings. It keeps its one ImageView as a final field.
 */
abstract public class ViewSearchThumbnailBinding extends ViewDataBinding {
    public ViewSearchThumbnailBinding(Object bindingComponent, View root, int localFieldCount
     ,ImageView thumbnail
) {
        super(bindingComponent, root, localFieldCount);
        this.thumbnail = thumbnail;
    }
    public final ImageView thumbnail;
}
