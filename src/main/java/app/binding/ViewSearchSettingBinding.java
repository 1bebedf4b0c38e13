package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Unlike the other bases here, this one has no view model and no setViewModel. It only fixes the
 * four profile views at construction.
 */
public abstract class ViewSearchSettingBinding extends ViewDataBinding {

    public final TextView settingTitle;
    public final TextView settingValue;
    public final TextView noSpecified;
    public final FrameLayout rootFrame;
    public ViewSearchSettingBinding(Object bindingComponent, View root, int localFieldCount
        , FrameLayout rootFrame
        , TextView noSpecified
        , TextView settingTitle
        , TextView settingValue
        ) {
        super(bindingComponent, root, localFieldCount);
        this.rootFrame = rootFrame;
        this.noSpecified = noSpecified;
        this.settingTitle = settingTitle;
        this.settingValue = settingValue;
    }
}
