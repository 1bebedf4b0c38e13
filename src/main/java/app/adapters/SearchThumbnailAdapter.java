/*
 * Shows a strip of user avatars for search results, one per user, and passes the tapped position
 * to IndexClickListener. Each bind builds a Glide request and loads it into the thumbnail view.
 * When thumbnailUrl is not blank, the request is a remote image with a 15 dp transformation and a
 * placeholder. Otherwise it is a fixed drawable chosen by sexCd.
 */
package app.adapters;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ViewSearchThumbnailBinding;

import app.glide.GlideApp;

import app.image.ImageTransformation;

import app.model.User;

import cc.dravevex.cheerup2.R;

import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

public class SearchThumbnailAdapter extends RecyclerView.Adapter {
  /**
   * Mutable list read on every bind; after changing it, the caller must notify the adapter.
   */
  public List<User> thumbnailUsers = new ArrayList<>();

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    final ViewSearchThumbnailBinding binding = (ViewSearchThumbnailBinding) BindingInflater.inflate(
        parent, "parent", R.layout.view_search_thumbnail, parent, false);

    return new SearchThumbnailViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
    SearchThumbnailViewHolder holder = (SearchThumbnailViewHolder) viewHolder;

    RequestBuilder<Drawable> request;

    // default thumbnail drawables depend on the sex code
    if (!StringsKt.isBlank(thumbnailUsers.get(position).thumbnailUrl)) {
      // round_blue5 is shown while the remote image loads; the fixed drawables need no
      // placeholder.
      request = GlideApp.with(holder.binding.thumbnail.getContext())
          .load(Uri.parse(thumbnailUsers.get(position).thumbnailUrl))
          .transform(new ImageTransformation((int) (holder.binding.thumbnail.getContext()
              .getResources().getDisplayMetrics().density * 15.0F)))
          .placeholder(R.drawable.round_blue5);
    } else if (thumbnailUsers.get(position).sexCd == 1) {
      request = GlideApp.with(holder.binding.thumbnail.getContext()).load(2131165466);
    } else {
      request = GlideApp.with(holder.binding.thumbnail.getContext()).load(2131165468);
    }

    // A single into call after the branch loads whichever request was chosen, and it replaces any
    // earlier Glide request on this recycled view.
    request.into(holder.binding.thumbnail);

    holder.binding.thumbnail.setOnClickListener(new IndexClickListener(this, position));
  }

  @Override
  public int getItemCount() {
    return thumbnailUsers.size();
  }

  /**
   * Override hook for a tapped user; it is empty here.
   */
  public void onThumbnailUserClick(User user) {
    // do nothing
  }

  public static final class SearchThumbnailViewHolder extends RecyclerView.ViewHolder {
    public final ViewSearchThumbnailBinding binding;

    public SearchThumbnailViewHolder(ViewSearchThumbnailBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
