/*
 * Abstract base that keeps the age screen's seven views as final fields, assigned in parameter
 * order, and declares setFragment for a subclass to supply. The two spinners are read elsewhere by
 * selected position to derive ages.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui2.AgeSettingFragment;

/**
 * Base binding of fragment_search_setting_age. fragment is null until setFragment runs.
 */
public abstract class FragmentSearchSettingAgeBinding extends ViewDataBinding {
    public final ImageView buttonSetting;
    public final TextView cancel;
    public final Spinner fromAgeSpinner;
    public final TextView noSpecified;
    public final TextView specified;
    public final Spinner toAgeSpinner;
    public final TextView toNext;

    protected AgeSettingFragment fragment;

    /**
     * The fromAge and toAge parameters become fromAgeSpinner and toAgeSpinner. Two Spinners and
     * five TextViews share types, so a swapped argument still compiles and the order must match
     * exactly.
     */
    protected FragmentSearchSettingAgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView buttonSetting, TextView cancel, Spinner fromAge, TextView noSpecified,
        TextView specified, Spinner toAge, TextView toNext) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonSetting = buttonSetting;
        this.cancel = cancel;
        this.fromAgeSpinner = fromAge;
        this.noSpecified = noSpecified;
        this.specified = specified;
        this.toAgeSpinner = toAge;
        this.toNext = toNext;
    }

    public abstract void setFragment(AgeSettingFragment fragment);
}
