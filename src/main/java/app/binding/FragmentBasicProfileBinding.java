/*
 * Declares the abstract binding for the profile form: six view fields fixed at construction and a
 * mutable viewModel fragment that the implementing class assigns in setViewModel and reads from
 * its click and focus handlers.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui2.ProfileFragment;

/**
 * Holds the search form views: a count text, three spinners, a clear button and the keyword field.
 */
public abstract class FragmentBasicProfileBinding extends ViewDataBinding {
    public final TextView resultCountText;
    public final Spinner ageSpinner;
    public final Spinner heightSpinner;
    public final Spinner areaSpinner;
    public final ImageView clearButton;
    public final EditText keywordInput;
    /**
     * Null until setViewModel is called.
     */
    public ProfileFragment viewModel;

    /**
     * Callers pass the views in this parameter order: count text, age, height and area spinners,
     * clear button, keyword field.
     */
    public FragmentBasicProfileBinding(Object bindingComponent, View root, int localFieldCount, TextView resultCountText, Spinner ageSpinner, Spinner heightSpinner, Spinner areaSpinner, ImageView clearButton, EditText keywordInput) {
        // localFieldCount is the number of observable fields the base class tracks;
        // FragmentBasicProfileBindingImpl passes 0.
        super(bindingComponent, root, localFieldCount);
        this.resultCountText = resultCountText;
        this.ageSpinner = ageSpinner;
        this.heightSpinner = heightSpinner;
        this.areaSpinner = areaSpinner;
        this.clearButton = clearButton;
        this.keywordInput = keywordInput;
    }

    /**
     * FragmentBasicProfileBindingImpl accepts null here, stores it in viewModel, marks bit 0x1 and
     * requests a rebind.
     */
    public abstract void setViewModel(ProfileFragment presenter);
}
