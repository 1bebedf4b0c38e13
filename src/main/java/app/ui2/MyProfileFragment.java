/*
 * Shows the current user's profile. onCreateView inflates fragment_my_profile and ties it to this
 * fragment's lifecycle. After the view exists, onViewCreated subscribes a SecessionObserver to the
 * user data of the LoginUserViewModel. Because the view model is built on first read, that read in
 * onViewCreated is where it is created or looked up.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import cc.dravevex.cheerup2.R;

import app.binding.FragmentMyProfileBinding;
import app.model.LoginUser;
import app.viewmodel.LoginUserViewModel;

import kotlin.jvm.functions.Function0;

/**
 * Both the view model store and the factory come from requireActivity(), not from this fragment. That shares
 * the LoginUserViewModel with every user of that owner's store and lets it outlive this fragment's
 * view.
 */
public final class MyProfileFragment extends Fragment {
    public static final MyProfileFragment Companion = null;
    public static final String TAG = MyProfileFragment.class.getSimpleName();
    public FragmentMyProfileBinding binding;
    public LoginUser userInfo;
    /**
     * None of these three producers runs until getValue is first called. Each calls
     * requireActivity, which throws IllegalStateException if the fragment is not attached at that
     * moment.
     */
    public final kotlin.Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LoginUserViewModel.class),
            new Function0<ViewModelStore>() {
                @Override
                public ViewModelStore invoke() {
                    ViewModelStore viewModelStore = requireActivity().getViewModelStore();
                    return viewModelStore;
                }
            }, () -> requireActivity().getDefaultViewModelCreationExtras(), new Function0<ViewModelProvider.Factory>() {
                @Override
                public ViewModelProvider.Factory invoke() {
                    return requireActivity().getDefaultViewModelProviderFactory();
                }
            });

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The false flag leaves attaching the view to the fragment manager.
        ViewDataBinding inflatedBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_profile, container, false);
        FragmentMyProfileBinding profileBinding = (FragmentMyProfileBinding) inflatedBinding;
        this.binding = profileBinding;
        profileBinding.setLifecycleOwner(this);
        FragmentMyProfileBinding currentBinding = this.binding;
        // A null binding throws UninitializedPropertyAccessException through the Kotlin intrinsic.
        if (currentBinding != null) {
            View view = currentBinding.getRoot();
            return view;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }


    /**
     * Observing with the view lifecycle owner removes the observer when the view is destroyed. A
     * recreated view then adds one new observer instead of stacking a second one on the
     * view-model-scoped data.
     */
    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((LoginUserViewModel) this.viewModel.getValue()).getUserData().observe(getViewLifecycleOwner(), new SecessionObserver(this));
    }
}
