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
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewDummyUserItemBinding thumbnailItemBindingInflate = (ViewDummyUserItemBinding) BindingInflater.inflate(viewGroup, "parent", R.layout.view_dummy_user_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(thumbnailItemBindingInflate, "binding");
        return new ThumbnailViewHolder(thumbnailItemBindingInflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        ThumbnailViewHolder thumbnailViewHolder = (ThumbnailViewHolder) viewHolder;
        // Only a non-blank URL starts a load. With a blank one, the image view is cleared and a
        // load still running for the row's previous user is cancelled.
        if (!StringsKt.isBlank(this.users.get(i).thumbnailUrl)) {
            // Integer.MIN_VALUE keeps the image at its original size
            GlideApp.with(thumbnailViewHolder.binding.thumbnail.getContext()).load(Uri.parse(this.users.get(i).thumbnailUrl)).override(Integer.MIN_VALUE).into(thumbnailViewHolder.binding.thumbnail);
        } else {
            GlideApp.with(thumbnailViewHolder.binding.thumbnail.getContext()).clear(thumbnailViewHolder.binding.thumbnail);
        }
    }

    @Override
    public int getItemCount() {
        return this.users.size();
    }
}
