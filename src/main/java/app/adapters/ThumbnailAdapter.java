package app.adapters;

import android.net.Uri;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ViewDummyUserItemBinding;

import app.glide.GlideApp;

import app.model.User;

import cc.dravevex.cheerup2.R;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Shows one thumbnail per user and sets no click listener.
 */
public final class ThumbnailAdapter extends RecyclerView.Adapter {
    /**
     * Starts as a shared empty list, so getItemCount is 0 until the field is replaced with another
     * list.
     */
    public List<User> users = Collections.emptyList();

    public static final class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        public final ViewDummyUserItemBinding binding;

        public ThumbnailViewHolder(ViewDummyUserItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDummyUserItemBinding binding = (ViewDummyUserItemBinding) BindingInflater.inflate(parent, "parent", R.layout.view_dummy_user_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "binding");
        return new ThumbnailViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        ThumbnailViewHolder holder = (ThumbnailViewHolder) viewHolder;
        // Only a non-blank URL starts a load. With a blank one, the image view is cleared and a
        // load still running for the row's previous user is cancelled.
        if (!StringsKt.isBlank(this.users.get(position).thumbnailUrl)) {
            // Integer.MIN_VALUE keeps the image at its original size
            GlideApp.with(holder.binding.thumbnail.getContext()).load(Uri.parse(this.users.get(position).thumbnailUrl)).override(Integer.MIN_VALUE).into(holder.binding.thumbnail);
        } else {
            GlideApp.with(holder.binding.thumbnail.getContext()).clear(holder.binding.thumbnail);
        }
    }

    @Override
    public int getItemCount() {
        return this.users.size();
    }
}
