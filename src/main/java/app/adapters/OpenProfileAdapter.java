/*
 * Shows one row per OpenProfile with its title and an open or private label, and reports taps by
 * position through IndexClickListener.
 */
package app.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ViewOpenProfileBinding;

import app.model.OpenProfile;

import cc.dravevex.cheerup2.R;

import java.util.Collections;
import java.util.List;

public class OpenProfileAdapter extends RecyclerView.Adapter {
  public List<OpenProfile> openProfiles = Collections.emptyList();

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    final ViewOpenProfileBinding binding = (ViewOpenProfileBinding) BindingInflater.inflate(
        parent, "parent", R.layout.view_open_profile, parent, false);

    return new OpenProfileViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
    OpenProfileViewHolder holder = (OpenProfileViewHolder) viewHolder;

    final ViewOpenProfileBinding binding = holder.binding;

    binding.contentView.setText(openProfiles.get(position).title);
    // titleView shows the text_open or text_private string chosen from isOpen, while contentView
    // above takes the title itself.
    binding.titleView.setText(openProfiles.get(position).isOpen
        ? binding.titleView.getContext().getString(R.string.text_open)
        : binding.titleView.getContext().getString(R.string.text_private));

    // The tap target is divider, and IndexClickListener gets the bind-time position. List changes
    // must therefore be followed by notify calls that rebind rows, or taps will carry stale
    // indexes.
    binding.divider.setOnClickListener(new IndexClickListener(this, position));
  }

  @Override
  public int getItemCount() {
    return openProfiles.size();
  }

  /**
   * Override hook for a tapped profile; it is empty here.
   */
  public void onProfileClick(OpenProfile openProfile) {
    // do nothing
  }

  public static final class OpenProfileViewHolder extends RecyclerView.ViewHolder {
    public final ViewOpenProfileBinding binding;

    public OpenProfileViewHolder(ViewOpenProfileBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
