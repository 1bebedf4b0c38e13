/*
 * Keeps the two profile-mode buttons, the toggle list and the OpenProfileFragment that click
 * handling reads. The constructor stores the three views. The subclass writes mViewModel in
 * setViewModel, and getViewModel returns it as is, null included.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.OpenProfileFragment;

/**
 * Base binding of fragment_open_profile: the custom/default switch and the list of per-field
 * toggles. mViewModel is null until setViewModel runs.
 */
public abstract class FragmentOpenProfileBinding extends ViewDataBinding {
    public final TextView mCustomProfileButton;
    public final TextView mDefaultProfileButton;
    public final RecyclerView mRecycler;

    protected OpenProfileFragment mViewModel;

    /**
     * customProfile becomes mCustomProfileButton and defaultProfile becomes mDefaultProfileButton,
     * so the order of these two parameters decides which view is which.
     */
    protected FragmentOpenProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView customProfile, TextView defaultProfile, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mCustomProfileButton = customProfile;
        this.mDefaultProfileButton = defaultProfile;
        this.mRecycler = recyclerView;
    }

    public abstract void setViewModel(OpenProfileFragment viewModel);

    public OpenProfileFragment getViewModel() {
        return mViewModel;
    }
}
