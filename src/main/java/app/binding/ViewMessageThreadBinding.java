/*
 * Abstract base binding for a chat list row. It takes ten views by position and keeps seven of
 * them as final fields. The address and distance text views and the header layout are accepted but
 * not stored, so they cannot be reached through this type.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a chat list row binding. Every view field is final and set once in the constructor, so
 * a subclass must pass each view in the order of the constructor parameters.
 */
public abstract class ViewMessageThreadBinding extends ViewDataBinding {
    public final FrameLayout rootView;
    public final TextView messageView;
    public final TextView nicknameView;
    public final TextView sendDatetimeView;
    public final TextView sexMarkView;
    public final ImageView thumbnailView;
    public final TextView unreadView;

    public ViewMessageThreadBinding(Object obj, View root, int visibility, TextView addressView, TextView distanceView,
                                   LinearLayout headerView, FrameLayout rootView, TextView messageView, TextView nicknameView,
                                   TextView sendDatetimeView, TextView sexMarkView, ImageView thumbnailView,
                                   TextView unreadView) {
        // The third argument goes straight to ViewDataBinding as its third constructor parameter;
        // ViewMessageThreadBindingImpl passes 0.
        super(obj, root, visibility);
        this.rootView = rootView;
        this.messageView = messageView;
        this.nicknameView = nicknameView;
        this.sendDatetimeView = sendDatetimeView;
        this.sexMarkView = sexMarkView;
        this.thumbnailView = thumbnailView;
        this.unreadView = unreadView;
    }
}
