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
import androidx.lifecycle.ViewModelStoreOwner;

import cc.dravevex.cheerup2.R;

import app.binding.EditFieldsBinding;
import app.viewmodel.PermissionViewModel;

/**
 * Inflates fragment_registration_succeed into an EditFieldsBinding and passes the view model's
 * userProfile to SecessionObserver.
 */
public final class RegistrationSucceededFragment extends Fragment {
    public static final RegistrationSucceededFragment Companion = null;
    public static final String TAG = RegistrationSucceededFragment.class.getSimpleName();
    public EditFieldsBinding binding;
    public final q6.d_2 viewModel;

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        h2.d_2.i(inflater, "inflater");
        h2.d_2.i(TAG, "tag");
        h2.d_2.i("onCreateView", "message");
        // attachToRoot is false because the container adds the returned root view itself.
        ViewDataBinding inflatedBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_registration_succeed, container, false);
        h2.d_2.h(inflatedBinding, "inflate(inflater, R.layo…ucceed, container, false)");
        EditFieldsBinding fieldsBinding = (EditFieldsBinding) inflatedBinding;
        this.binding = fieldsBinding;
        fieldsBinding.k(this);
        EditFieldsBinding currentBinding = this.binding;
        if (currentBinding != null) {
            View view = currentBinding.c;
            h2.d_2.h(view, "binding.root");
            return view;
        }
        h2.d_2.q("binding");
        throw null;
    }

    /**
     * Unlike MyProfileFragment, the store comes from this fragment, so PermissionViewModel belongs
     * to this instance alone and is cleared with it. The null factory producer selects the default
     * factory.
     */
    public RegistrationSucceededFragment() {
        final z6.a_2 ownerProducer = new z6.a_2() {
            @Override
            public Object c() {
                return RegistrationSucceededFragment.this;
            }
        };
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, a7.i_2.a(PermissionViewModel.class), new z6.a_2() {
            @Override
            public Object c() {
                ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.c()).getViewModelStore();
                h2.d_2.h(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
        }, null);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The view model is resolved here on first access, so the fragment must already be
        // attached.
        h2.d_2.i(view, "view");
        ((PermissionViewModel) viewModel.getValue()).userProfile.e(this.H(), new SecessionObserver(this));
    }
}
