package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui2.OrderSettingsFragment;

public abstract class FragmentSearchSettingOrderBinding extends ViewDataBinding {
    public final TextView actionText;
    public final ImageView iconView;
    public final TextView subtitleText;
    public final TextView titleText;
    public OrderSettingsFragment viewModel;

    /**
     * illust becomes iconView, and top, middle and right become titleText, subtitleText and
     * actionText; subclasses rely on this mapping.
     */
    public FragmentSearchSettingOrderBinding(Object obj, View view, int i, ImageView illust, TextView left, TextView top, TextView middle, TextView right, TextView bottom) {
        super(obj, view, i);
        this.iconView = illust;
        this.titleText = top;
        this.subtitleText = middle;
        this.actionText = right;
    }

    public abstract void setData(OrderSettingsFragment orderSettingsFragment);
}
