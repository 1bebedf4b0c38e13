/*
 * Declares the order settings screen's views: a settings button and three text views filled from
 * the constructor's login, nearby and register arguments. The OrderSettingsFragment is handed over
 * through setData.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui2.OrderSettingsFragment;

public abstract class FragmentSearchSettingOrderBinding extends ViewDataBinding {
    public final TextView actionText;
    public final ImageView buttonSetting;
    public final TextView subtitleText;
    public final TextView titleText;
    /**
     * Not assigned in this class. It stays null unless a subclass stores the fragment passed to
     * setData.
     */
    public OrderSettingsFragment viewModel;

    /**
     * login, nearby and register become titleText, subtitleText and
     * actionText; subclasses rely on this mapping.
     */
    public FragmentSearchSettingOrderBinding(Object obj, View view, int i, ImageView buttonSetting, TextView cancel, TextView login, TextView nearby, TextView register, TextView toNext) {
        super(obj, view, i);
        this.buttonSetting = buttonSetting;
        this.titleText = login;
        this.subtitleText = nearby;
        this.actionText = register;
    }

    /**
     * Named setData here, not setViewModel as in the sibling bindings.
     */
    public abstract void setData(OrderSettingsFragment orderSettingsFragment);
}
