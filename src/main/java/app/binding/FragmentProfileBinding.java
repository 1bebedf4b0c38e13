/*
 * Declares the shared shape of the other-user profile binding: sixteen view references fixed at
 * construction, plus a settable fragment reference. A subclass passes each view from its slot
 * array in the constructor's parameter order and implements setViewModel to store the fragment.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui2.UserProfileFragment;

/**
 * Base binding of fragment_profile (another user's profile). viewModel is null until
 * setViewModel runs.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
    public final TextView addressText;
    public final TextView ageText;
    public final ImageView favoriteButton;
    public final TextView videoText;
    public final ImageView settingButton;
    public final TextView heightText;
    /**
     * messageText is the only editable view here. The Kotlin subclass also attaches its focus
     * listener to it.
     */
    public final EditText messageText;
    public final TextView nicknameText;
    public final TextView hobbyText;
    public final TextView occupationText;
    public final TextView availableTimeText;
    public final TextView moodText;
    public final ScrollView scrollView;
    public final TextView selfIntroductionText;
    public final TextView genderMarkText;
    public final ImageView profileImage;

    /**
     * Public and non-final, so click handlers can read it. Subclasses assign it in setViewModel.
     */
    public UserProfileFragment viewModel;

    /**
     * Parameters are stored by position, not by name. profileParam1 to profileParam4 land in
     * hobbyText, occupationText, availableTimeText and moodText, and sexMark lands in
     * genderMarkText, so the subclass's argument order decides which view each field holds.
     */
    protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView address, TextView age, ImageView favoriteButton, TextView videoText, ImageView settingButton,
        TextView height, EditText messageText, TextView nickname, TextView profileParam1,
        TextView profileParam2, TextView profileParam3, TextView profileParam4, ScrollView scrollView,
        TextView selfIntroduction, TextView sexMark, ImageView profileImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressText = address;
        this.ageText = age;
        this.favoriteButton = favoriteButton;
        this.videoText = videoText;
        this.settingButton = settingButton;
        this.heightText = height;
        this.messageText = messageText;
        this.nicknameText = nickname;
        this.hobbyText = profileParam1;
        this.occupationText = profileParam2;
        this.availableTimeText = profileParam3;
        this.moodText = profileParam4;
        this.scrollView = scrollView;
        this.selfIntroductionText = selfIntroduction;
        this.genderMarkText = sexMark;
        this.profileImage = profileImage;
    }

    public abstract void setViewModel(@Nullable UserProfileFragment viewModel);
}
