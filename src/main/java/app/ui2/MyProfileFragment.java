package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import cc.dravevex.cheerup2.R;

import app.binding.MyProfileBinding;
import app.model.LoginUser;
import app.viewmodel.LoginUserViewModel;

/**
 * Both the view model store and the factory come from j0(), not from this fragment. That shares
 * the LoginUserViewModel with every user of that owner's store and lets it outlive this fragment's
 * view.
 */
public final class MyProfileFragment extends Fragment {
    public static final MyProfileFragment Companion = null;
    public static final String TAG = MyProfileFragment.class.getSimpleName();
    public MyProfileBinding binding;
    public LoginUser userInfo;
    public final q6.d_2 viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, a7.i_2.a(LoginUserViewModel.class),
            new z6.a_2() {
                @Override
                public Object c() {
                    ViewModelStore viewModelStore = j0().getViewModelStore();
                    h2.d_2.h(viewModelStore, "requireActivity().viewModelStore");
                    return viewModelStore;
                }
            }, new z6.a_2() {
                @Override
                public Object c() {
                    return j0().n();
                }
            });

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        h2.d_2.i(inflater, "inflater");
        h2.d_2.i(TAG, "tag");
        h2.d_2.i("onCreateView", "message");
        // attachToRoot is false because the container adds the returned root view itself.
        ViewDataBinding inflatedBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_profile, container, false);
        h2.d_2.h(inflatedBinding, "inflate(inflater, R.layo…rofile, container, false)");
        MyProfileBinding profileBinding = (MyProfileBinding) inflatedBinding;
        this.binding = profileBinding;
        profileBinding.k(this);
        MyProfileBinding currentBinding = this.binding;
        if (currentBinding != null) {
            View view = currentBinding.c;
            h2.d_2.h(view, "binding.root");
            return view;
        }
        h2.d_2.q("binding");
        throw null;
    }


    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // userData from the shared model goes to SecessionObserver, the same observer class
        // RegistrationSucceededFragment uses for its own profile data.
        h2.d_2.i(view, "view");
        ((LoginUserViewModel) this.viewModel.getValue()).userData.e(this.H(), new SecessionObserver(this));
    }
}
