package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui2.SearchSettingSexFragment;

/**
 * Base for a form of three image-and-text choices. Subclasses set the fragment in data.
 */
public abstract class FragmentSearchSettingSexBinding extends ViewDataBinding {
    
    @Bindable
    public SearchSettingSexFragment imageFormModel;
    
    @NonNull
    public final ImageView firstImage;
    
    @NonNull
    public final TextView secondText;
    
    @NonNull
    public final ImageView secondImage;
    
    @NonNull
    public final ImageView thirdImage;
    
    /**
     * labelText and thirdText are constructor parameters but are not stored here, so a subclass
     * that needs them must keep its own reference.
     */
    public FragmentSearchSettingSexBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull ImageView firstImage
        , @NonNull TextView labelText
        , @NonNull TextView secondText
        , @NonNull ImageView secondImage
        , @NonNull ImageView thirdImage
        , @NonNull TextView thirdText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstImage = firstImage;
        this.secondText = secondText;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
    }
    public abstract void setImageFormModel(@Nullable SearchSettingSexFragment data);

}
