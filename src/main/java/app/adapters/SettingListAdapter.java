/*
 * Shows setting rows in a RecyclerView. onCreateViewHolder inflates one row binding and wraps it
 * in a holder. onBindViewHolder copies the item at the position into the title, content and
 * divider views and attaches a click listener built from the adapter and that item. The items list
 * is the state shared by getItemCount and onBindViewHolder, so its size must match what the
 * adapter was last told.
 */
package app.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ViewSettingItemBinding;

import app.model.SettingItem;

import cc.dravevex.cheerup2.R;

import java.util.Collections;
import java.util.List;

/**
 * One row per setting item: title, content and a divider in the item's color. The default list is
 * immutable, so hand a new list to setItems and notify the adapter.
 */
public class SettingListAdapter extends RecyclerView.Adapter {
  /**
   * Public and replaced by setItems. The empty default gives a count of zero, so no row is bound
   * before the first list arrives.
   */
  public List<SettingItem> items = Collections.emptyList();

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    final ViewSettingItemBinding binding = (ViewSettingItemBinding) BindingInflater.inflate(
        parent, "parent", R.layout.view_setting_item, parent, false);

    return new SettingListViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
    SettingListViewHolder holder = (SettingListViewHolder) viewHolder;

    // position always comes below getItemCount, which reads this same list, so the list may only
    // change size together with a notify call.
    final SettingItem item = items.get(position);
    final ViewSettingItemBinding binding = holder.binding;

    binding.title.setText(item.title);
    binding.content.setText(item.content);
    // 0 means no color of its own, so the layout's divider color stays.
    if (item.dividerColorResId != 0) {
      binding.divider.setBackgroundColor(
          ContextCompat.getColor(binding.divider.getContext(), item.dividerColorResId));
    }

    // Captures the item itself, not the position.
    binding.rootLayout.setOnClickListener(new UserClickListener(this, item));
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * Keeps the caller's list itself rather than a copy, so later edits to that list show up on the
   * next bind.
   */
  public void setItems(List<SettingItem> items) {
    this.items = items;
  }

  /**
   * Overridable hook; the base implementation ignores the tap.
   */
  public void onItemClick(SettingItem item) {
    // do nothing
  }

  /**
   * Holds the row binding so onBindViewHolder reaches the views without lookups, with the
   * binding's root as the item view.
   */
  public static final class SettingListViewHolder extends RecyclerView.ViewHolder {
    public final ViewSettingItemBinding binding;

    public SettingListViewHolder(ViewSettingItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
