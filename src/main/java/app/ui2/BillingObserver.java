/*
 * Routes one LiveData value into BillingFragment in one of two ways, chosen by kind. Kind 0 treats
 * the value as a banner list: it stores the list in the fragment's banner adapter and refreshes
 * that adapter. Any other kind treats the value as a LoginUser and shows its point total in the
 * binding's myPoint text. Both paths read fragment fields that are set elsewhere, so the observer
 * must only receive values after those fields exist.
 */
package app.ui2;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import cc.dravevex.cheerup2.R;

import java.util.List;

import app.adapters.ProductBannerAdapter;
import app.binding.FragmentBillingBinding;
import app.model.LoginUser;

public final class BillingObserver implements Observer {
    public final int kind;
    public final BillingFragment fragment;

    public BillingObserver(BillingFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        // Only 0 selects the banner path; any other value, such as 1, falls to default, where t
        // must be a LoginUser or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                BillingFragment fragment = this.fragment;
                List banners = (List) t;
                ProductBannerAdapter productBannerAdapter = fragment.productBannerListAdapter;
                // A null adapter means the fragment never set it, and this throws rather than
                // dropping the list.
                if (productBannerAdapter == null) {
                    throw new kotlin.UninitializedPropertyAccessException("lateinit property productBannerListAdapter has not been initialized");
                }
                // The adapter now holds this list itself, so later changes to the list show up on
                // the next redraw.
                productBannerAdapter.banners = banners;
                RecyclerView.Adapter adapter = fragment.productBannerListAdapter;
                if (adapter != null) {
                    // notify the adapter's observers that the data set changed
                    adapter.notifyDataSetChanged();
                    return;
                } else {
                    throw new kotlin.UninitializedPropertyAccessException("lateinit property productBannerListAdapter has not been initialized");
                }
            default:
                BillingFragment fragment2 = this.fragment;
                LoginUser loginUser = (LoginUser) t;
                FragmentBillingBinding recyclerBinding2 = fragment2.binding;
                if (recyclerBinding2 != null) {
                    // The point is passed as the format argument, so a point of 120 is placed
                    // wherever text_my_point puts its placeholder.
                    recyclerBinding2.myPoint.setText(fragment2.getString(R.string.text_my_point, Integer.valueOf(loginUser.point)));
                    return;
                } else {
                    throw new kotlin.UninitializedPropertyAccessException("lateinit property binding has not been initialized");
                }
        }
    }
}
