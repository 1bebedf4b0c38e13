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

    public final TextView ageText;
    public final TextView distanceText;
    public final TextView nicknameText;
    public final FrameLayout thumbnailFrame;
    public ViewSearchSettingBinding(Object bindingComponent, View root, int localFieldCount
        , FrameLayout thumbnailFrame
        , TextView nicknameText
        , TextView ageText
        , TextView distanceText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.thumbnailFrame = thumbnailFrame;
        this.nicknameText = nicknameText;
        this.ageText = ageText;
        this.distanceText = distanceText;
    }
}
