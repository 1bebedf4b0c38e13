/*
 * Declares the abstract billing binding: three view fields fixed at construction and a viewModel
 * fragment that setData stores for FragmentBillingBindingImpl's click handlers.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.BillingFragment;

/**
 * Back button, title and list come from the constructor; viewModel stays null until assigned.
 */
public abstract class FragmentBillingBinding extends ViewDataBinding {
    public final ImageView buttonSetting;
    public final RecyclerView productBannerList;
    public final TextView myPoint;
    public BillingFragment viewModel;

    /**
     * The views arrive as buttonSetting, myPoint, productBannerList, which is not the order the
     * fields are declared in.
     */
    public FragmentBillingBinding(Object obj, View view, int i, ImageView buttonSetting, TextView myPoint, RecyclerView productBannerList) {
        super(obj, view, i);
        this.buttonSetting = buttonSetting;
        this.myPoint = myPoint;
        this.productBannerList = productBannerList;
    }

    public abstract void setData(BillingFragment billingFragment);
}
