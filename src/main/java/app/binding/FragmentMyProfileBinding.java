/*
 * Declares the views of a profile screen as fourteen references passed in by a subclass, plus the
 * MyProfileFragment that click handling reads. The constructor copies each argument into its
 * same-named field, and setUser is left to the subclass, which stores the fragment in user.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui2.MyProfileFragment;

/**
 * Base binding of fragment_my_profile. user is null until setUser runs.
 */
public abstract class FragmentMyProfileBinding extends ViewDataBinding {
    public final TextView address;
    public final TextView age;
    public final TextView videoButton;
    public final ImageView settingButton;
    public final TextView height;
    public final TextView nickname;
    public final ImageView profileImage;
    public final TextView profileParam1;
    public final TextView profileParam2;
    public final TextView profileParam3;
    public final TextView profileParam4;
    public final ScrollView scrollView;
    public final TextView selfIntroduction;
    public final TextView sexMark;

    /**
     * The subclass's setUser writes this field and its onClick reads it.
     */
    protected MyProfileFragment user;

    /**
     * The views are only stored here; this base class sets no listeners or tags on them.
     */
    protected FragmentMyProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView address, TextView age, TextView videoButton, ImageView settingButton, TextView height,
        TextView nickname, ImageView profileImage, TextView profileParam1, TextView profileParam2,
        TextView profileParam3, TextView profileParam4, ScrollView scrollView, TextView selfIntroduction,
        TextView sexMark) {
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.age = age;
        this.videoButton = videoButton;
        this.settingButton = settingButton;
        this.height = height;
        this.nickname = nickname;
        this.profileImage = profileImage;
        this.profileParam1 = profileParam1;
        this.profileParam2 = profileParam2;
        this.profileParam3 = profileParam3;
        this.profileParam4 = profileParam4;
        this.scrollView = scrollView;
        this.selfIntroduction = selfIntroduction;
        this.sexMark = sexMark;
    }

    public abstract void setUser(MyProfileFragment user);
}
