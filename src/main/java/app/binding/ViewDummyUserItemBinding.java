/*
 * Abstract base binding for a user item that keeps the one ImageView it is handed as the final
 * thumbnail field, assigned after ViewDataBinding's setup.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding exposing the thumbnail image view passed in by the subclass.
 */
public abstract class ViewDummyUserItemBinding extends ViewDataBinding {
    public final ImageView thumbnail;

    public ViewDummyUserItemBinding(Object obj, View view, int i, ImageView imageView) {
        super(obj, view, i);
        this.thumbnail = imageView;
    }
}
