/*
 * Declares the views of the area picker layout and the fragment that the concrete binding reads
 * when a view is clicked. The constructor passes the root, component and local field count to
 * ViewDataBinding, then stores each view it is given. The subclass supplies those views from its
 * bindings array. setFragment is left abstract so the subclass can store the fragment and schedule
 * a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui2.SearchSettingAreaFragment;

/**
 * Base binding of fragment_search_setting_area. area1 to area7 and noSpecified are the choices;
 * fragment is null until setFragment runs.
 */
public abstract class FragmentSearchSettingAreaBinding extends ViewDataBinding {
    public final TextView area1;
    public final TextView area2;
    public final TextView area3;
    public final TextView area4;
    public final TextView area5;
    public final TextView area6;
    public final TextView area7;
    public final ImageView buttonSetting;
    public final TextView cancel;
    public final TextView noSpecified;
    public final TextView toNext;

    protected SearchSettingAreaFragment fragment;

    /**
     * Each view argument is stored as given, with no null or type check, so the subclass must pass
     * views in exactly this parameter order.
     */
    protected FragmentSearchSettingAreaBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView area1, TextView area2, TextView area3, TextView area4, TextView area5, TextView area6,
        TextView area7, ImageView buttonSetting, TextView cancel, TextView noSpecified, TextView toNext) {
        super(_bindingComponent, _root, _localFieldCount);
        this.area1 = area1;
        this.area2 = area2;
        this.area3 = area3;
        this.area4 = area4;
        this.area5 = area5;
        this.area6 = area6;
        this.area7 = area7;
        this.buttonSetting = buttonSetting;
        this.cancel = cancel;
        this.noSpecified = noSpecified;
        this.toNext = toNext;
    }

    /**
     * Implementations store the fragment where the click handler reads it, and they mark the
     * binding for a rebind.
     */
    public abstract void setFragment(SearchSettingAreaFragment fragment);
}
