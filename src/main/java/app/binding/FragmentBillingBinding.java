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
    public final ImageView backButton;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public BillingFragment viewModel;

    public FragmentBillingBinding(Object obj, View view, int i, ImageView backButton, TextView titleText, RecyclerView recyclerView) {
        super(obj, view, i);
        this.backButton = backButton;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
    }

    public abstract void setData(BillingFragment billingFragment);
}
