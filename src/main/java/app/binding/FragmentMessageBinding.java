package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.ChatFragment;

/**
 * Base for a search bar over a list: an image, an edit field, a title and a RecyclerView, all
 * fixed at construction. handler is set through setHandler and may be null.
 */
public abstract class FragmentMessageBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final EditText searchEdit;
    public final TextView titleView;
    public final RecyclerView recyclerView;

    public ChatFragment handler;

    public FragmentMessageBinding(Object obj, View root, int visibility, ImageView imageView,
                                    EditText searchEdit, TextView titleView, RecyclerView recyclerView) {
        super(obj, root, visibility);
        this.imageView = imageView;
        this.searchEdit = searchEdit;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }

    public abstract void setHandler(@Nullable ChatFragment chatFragment);
}
