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
 * Base for the chat screen: the favorite icon, the message field, the nickname and the list, all
 * fixed at construction. handler is set through setHandler and may be null.
 */
public abstract class FragmentMessageBinding extends ViewDataBinding {
    public final ImageView iconFavorite;
    public final EditText messageEdit;
    public final TextView nickname;
    public final RecyclerView recyclerView;

    public ChatFragment handler;

    public FragmentMessageBinding(Object obj, View root, int visibility, ImageView iconFavorite,
                                    EditText messageEdit, TextView nickname, RecyclerView recyclerView) {
        super(obj, root, visibility);
        this.iconFavorite = iconFavorite;
        this.messageEdit = messageEdit;
        this.nickname = nickname;
        this.recyclerView = recyclerView;
    }

    public abstract void setHandler(@Nullable ChatFragment chatFragment);
}
