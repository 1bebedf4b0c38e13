/*
 * Shows a scrolling list of product banner images loaded from each ProductId's bannerUrl, and
 * passes the tapped position to IndexClickListener.
 */
package app.adapters;

import android.net.Uri;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ViewPrductBannerItemBinding;

import app.glide.GlideApp;

import app.model.ProductId;

import cc.dravevex.cheerup2.R;

import java.util.Collections;
import java.util.List;

public class ProductBannerAdapter extends RecyclerView.Adapter {
  /**
   * Starts as an immutable empty list, so callers assign a new list and notify the adapter.
   */
  public List<ProductId> banners = Collections.emptyList();

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    final ViewPrductBannerItemBinding binding = (ViewPrductBannerItemBinding) BindingInflater.inflate(
        parent, "parent", R.layout.view_prduct_banner_item, parent, false);

    return new ProductBannerViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
    ProductBannerViewHolder holder = (ProductBannerViewHolder) viewHolder;

    // Integer.MIN_VALUE keeps the original image size
    GlideApp.with(holder.binding.banner.getContext())
        .load(Uri.parse(banners.get(position).bannerUrl))
        .override(Integer.MIN_VALUE)
        .into(holder.binding.banner);

    // The position is captured at bind time, so it stays correct only while the list does not
    // change without a rebind.
    holder.binding.banner.setOnClickListener(new IndexClickListener(this, position));
  }

  @Override
  public int getItemCount() {
    return banners.size();
  }

  /**
   * Override hook for a tapped banner; it is empty here.
   */
  public void onProductClick(ProductId productId) {
    // do nothing
  }

  public static final class ProductBannerViewHolder extends RecyclerView.ViewHolder {
    public final ViewPrductBannerItemBinding binding;

    public ProductBannerViewHolder(ViewPrductBannerItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
