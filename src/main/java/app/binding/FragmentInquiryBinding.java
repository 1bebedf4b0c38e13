/*
 * Declares the settings image and the text input for the inquiry screen. It also holds the
 * InquiryFragment that click and focus handling read.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.ui2.InquiryFragment;

/**
 * viewModel is not set by the constructor and stays null until assigned, for example by a setData
 * implementation.
 */
public abstract class FragmentInquiryBinding extends ViewDataBinding {
    public final ImageView buttonSetting;
    public final EditText input;

    public InquiryFragment viewModel;

    public FragmentInquiryBinding(Object obj, View view, int i, ImageView buttonSetting, EditText input) {
        super(obj, view, i);
        this.buttonSetting = buttonSetting;
        this.input = input;
    }

    /**
     * Implementations store the fragment in viewModel. The Kotlin impl also marks bit 0x1 so the
     * focus and touch listeners are refreshed.
     */
    public abstract void setData(InquiryFragment inquiryFragment);
}
