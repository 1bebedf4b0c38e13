/*
 * Holds the profile edit screen's views as fixed references: a video label, a settings button,
 * five spinners, a text input and a profile image. It also holds the DetailedProfileFragment used
 * as the view model. The implementation supplies every view through the constructor and stores the
 * fragment in mViewModel through setViewModel, and its listeners read that field on each event.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui2.DetailedProfileFragment;

public abstract class FragmentDetailedProfileBinding extends ViewDataBinding {

    public final EditText inputText;
    public final ImageView buttonSetting;
    public final Spinner spinnerOne;
    public final Spinner spinnerThree;
    public final Spinner spinnerTwo;
    public final Spinner spinnerFour;
    public final Spinner spinnerFive;
    public final ImageView profileImage;
    public final TextView videoText;
    /**
     * This field is public and mutable. The implementation's setViewModel writes it, and its click
     * and focus code reads it.
     */
    public DetailedProfileFragment mViewModel;
    /**
     * Callers must pass views in exactly this order. Swapping two spinners of the same type still
     * compiles but binds the wrong views. Spinner parameters one to five go to the fields with the
     * same number.
     */
    public FragmentDetailedProfileBinding(Object bindingComponent, View root, int localFieldCount
        , TextView videoText
        , ImageView buttonSetting
        , Spinner spinnerOne
        , Spinner spinnerTwo
        , Spinner spinnerThree
        , Spinner spinnerfour
        , Spinner spinnerFive
        , EditText inputText
        , ImageView profileImage
        ) {
        // localFieldCount is passed straight through; the implementation passes 0 and observes no
        // fields.
        super(bindingComponent, root, localFieldCount);
        this.videoText = videoText;
        this.buttonSetting = buttonSetting;
        this.spinnerOne = spinnerOne;
        this.spinnerTwo = spinnerTwo;
        this.spinnerThree = spinnerThree;
        this.spinnerFour = spinnerfour;
        this.spinnerFive = spinnerFive;
        this.inputText = inputText;
        this.profileImage = profileImage;
    }

    public abstract void setViewModel(DetailedProfileFragment ViewModel);
}
