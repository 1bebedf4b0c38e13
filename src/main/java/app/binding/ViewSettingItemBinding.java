package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding of view_setting_item, one row of the setting lists. It has no variables.
 */
public abstract class ViewSettingItemBinding extends ViewDataBinding {
    public final TextView content;
    public final View divider;
    public final LinearLayout rootLayout;
    public final TextView title;

    protected ViewSettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView content, View divider, LinearLayout rootLayout, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.divider = divider;
        this.rootLayout = rootLayout;
        this.title = title;
    }
}
