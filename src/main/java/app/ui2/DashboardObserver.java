package app.ui2;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import cc.dravevex.cheerup2.R;

import java.util.List;

import app.adapters.ProductBannerAdapter;
import app.binding.RecyclerBinding2;
import app.model.LoginUser;

/**
 * One observer class serves two sources: kind 0 expects a List of banners, any other kind a
 * LoginUser; a value of the wrong type fails the cast.
 */
public final class DashboardObserver implements Observer {
    public final int kind;
    public final ProductBannerFragment fragment;

    public DashboardObserver(ProductBannerFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        switch (this.kind) {
            case 0:
                ProductBannerFragment fragment = this.fragment;
                List banners = (List) t;
                ProductBannerFragment productBannerFragment = ProductBannerFragment.companion;
                h2.d_2.i(fragment, "this$0");
                ProductBannerAdapter productBannerAdapter = fragment.productBannerListAdapter;
                if (productBannerAdapter == null) {
                    h2.d_2.q("productBannerListAdapter");
                    throw null;
                }
                h2.d_2.h(banners, "it");
                // The adapter keeps this list reference rather than a copy, and the notification
                // below redraws every row.
                productBannerAdapter.banners = banners;
                RecyclerView.Adapter adapter = fragment.productBannerListAdapter;
                if (adapter != null) {
                    // notify the adapter's observers that the data set changed
                    adapter.a.b();
                    return;
                } else {
                    h2.d_2.q("productBannerListAdapter");
                    throw null;
                }
            default:
                ProductBannerFragment fragment2 = this.fragment;
                LoginUser loginUser = (LoginUser) t;
                ProductBannerFragment productBannerFragment2 = ProductBannerFragment.companion;
                h2.d_2.i(fragment2, "this$0");
                RecyclerBinding2 recyclerBinding2 = fragment2.binding;
                if (recyclerBinding2 != null) {
                    // A null LoginUser throws here when point is read.
                    recyclerBinding2.titleText.setText(fragment2.getString(R.string.text_my_point, Integer.valueOf(loginUser.point)));
                    return;
                } else {
                    h2.d_2.q("binding");
                    throw null;
                }
        }
    }
}
