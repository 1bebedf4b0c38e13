/*
 * Declares the nine form views and the RegisterFragment field that a concrete sign-up binding
 * fills in; the constructor only copies its arguments into the final fields. The variable setter
 * here is setData rather than setViewModel, yet it stores the fragment in viewModel. The
 * implementation routes BR.data to that setter.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui2.RegisterFragment;

public abstract class FragmentRegisterBinding extends ViewDataBinding {
    public final Spinner categorySpinner;
    public final CheckBox enabledCheckBox;
    public final TextView hintText;
    public final ImageView iconFirst;
    public final ImageView iconSecond;
    public final TextView labelText;
    public final EditText nameInput;
    public final TextView descriptionText;
    public final TextView titleText;
    /**
     * Holds null until setData is called. The implementation's click handlers skip their work
     * while it is null.
     */
    public RegisterFragment viewModel;

    /**
     * Arguments arrive in a different order from the fields: title, spinner, checkbox, name input,
     * hint, two icons, label, description; callers must keep this order.
     */
    public FragmentRegisterBinding(Object obj, View view, int i, TextView textView,
                       Spinner spinner, CheckBox checkBox, EditText nameInput, TextView textView2, ImageView iconFirst, ImageView iconSecond, TextView textView3, TextView textView4) {
        super(obj, view, i);
        this.titleText = textView;
        this.categorySpinner = spinner;
        this.enabledCheckBox = checkBox;
        this.nameInput = nameInput;
        this.hintText = textView2;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.labelText = textView3;
        this.descriptionText = textView4;
    }

    /**
     * The implementation takes a nullable fragment, so passing null clears viewModel and detaches
     * the focus listener on the next pass.
     */
    public abstract void setData(RegisterFragment registerFragment);
}
