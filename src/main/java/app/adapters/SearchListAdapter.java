/*
 * Fills search-result rows with each user's avatar, nickname, age, self-introduction and distance,
 * and sends a tap on the row to UserClickListener with that user. Avatars come from thumbnailUrl
 * when it is not blank, shaped by ImageTransformation with a 15 dp value. Otherwise one of two
 * fixed drawables is picked by sexCd.
 */
package app.adapters;

import android.net.Uri;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ViewSearchListBinding;

import app.glide.GlideApp;

import app.image.ImageTransformation;

import app.model.User;

import cc.dravevex.cheerup2.R;

import java.util.Collections;
import java.util.List;

import kotlin.text.StringsKt;

public class SearchListAdapter extends RecyclerView.Adapter {
  /**
   * Starts as an empty immutable list; assign a new list and notify the adapter to show results.
   */
  public List<User> searchResults = Collections.emptyList();

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    final ViewSearchListBinding binding = (ViewSearchListBinding) BindingInflater.inflate(
        parent, "parent", R.layout.view_search_list, parent, false);

    return new SearchListViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
    SearchListViewHolder holder = (SearchListViewHolder) viewHolder;

    final User user = searchResults.get(position);
    final ViewSearchListBinding binding = holder.binding;

    // default thumbnail drawables depend on the sex code
    if (!StringsKt.isBlank(user.thumbnailUrl)) {
      // Only the remote image is transformed; the fixed drawables load as they are.
      GlideApp.with(binding.thumbnail.getContext())
          .load(Uri.parse(user.thumbnailUrl))
          .transform(new ImageTransformation((int) (binding.thumbnail.getContext().getResources()
              .getDisplayMetrics().density * 15.0F)))
          .into(binding.thumbnail);
    } else if (user.sexCd == 1) {
      GlideApp.with(binding.thumbnail.getContext())
          .load(2131165466)
          .into(binding.thumbnail);
    } else {
      GlideApp.with(binding.thumbnail.getContext())
          .load(2131165468)
          .into(binding.thumbnail);
    }

    binding.nickname.setText(user.nickname);

    // Age is set only when positive. Otherwise the text view is cleared, so a recycled row does
    // not keep the age it showed before.
    if (user.age > 0) {
      binding.age.setText(binding.age.getContext().getString(R.string.text_age_value,
          user.age));
    } else {
      binding.age.setText("");
    }

    binding.selfIntroduction.setText(user.selfIntroduction);

    // Distances under 1.0 are multiplied by 1000 and shown in the metre format, and all others are
    // shown unchanged in the kilometre format. String.valueOf keeps the decimal part, so 0.25
    // becomes "250.0" and 3.5 becomes "3.5".
    binding.distance.setText(user.distance < 1.0 ?
        binding.distance.getContext().getString(
            R.string.text_m_value, String.valueOf(user.distance * 1000)) :
        binding.distance.getContext().getString(
            R.string.text_km_value, String.valueOf(user.distance)));

    // The listener holds the user object, not the position.
    binding.rootFrame.setOnClickListener(new UserClickListener(this, user));
  }

  @Override
  public int getItemCount() {
    return searchResults.size();
  }

  /**
   * Override hook for a tapped user; it is empty here.
   */
  public void onUserClick(User user) {
    // do nothing
  }

  public static final class SearchListViewHolder extends RecyclerView.ViewHolder {
    public final ViewSearchListBinding binding;

    public SearchListViewHolder(ViewSearchListBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
