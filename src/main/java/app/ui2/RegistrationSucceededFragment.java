/*
 * Each fragment instance owns a PermissionViewModel, created lazily in its own view model store.
 * The binding is tied to the fragment's lifecycle and receives the fragment itself as its
 * viewModel variable. Observation starts in onViewCreated and follows the view lifecycle, so each
 * new view gets one observer and the old one is dropped.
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
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import cc.dravevex.cheerup2.R;

import app.binding.FragmentRegistrationSucceedBinding;
import app.viewmodel.PermissionViewModel;

/**
 * Inflates fragment_registration_succeed and passes the view model's
 * userProfile to ViewStateObserver.
 */
public final class RegistrationSucceededFragment extends Fragment {
    public static final String TAG = RegistrationSucceededFragment.class.getSimpleName();
    public FragmentRegistrationSucceedBinding binding;
    /**
     * Set once in the constructor. Its first getValue, in onViewCreated, creates the view model or
     * returns the existing one from this fragment's store.
     */
    public final kotlin.Lazy viewModel;

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The false flag leaves attaching the view to the fragment manager.
        ViewDataBinding inflatedBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_registration_succeed, container, false);
        FragmentRegistrationSucceedBinding fieldsBinding = (FragmentRegistrationSucceedBinding) inflatedBinding;
        this.binding = fieldsBinding;
        fieldsBinding.setLifecycleOwner(this);
        // The fragment itself, not the PermissionViewModel, is bound as the layout's viewModel
        // variable.
        fieldsBinding.setViewModel(this);
        FragmentRegistrationSucceedBinding currentBinding = this.binding;
        if (currentBinding != null) {
            View view = currentBinding.getRoot();
            return view;
        }
        // Reached only if the binding field is null, and mirrors Kotlin's lateinit failure.
        throw new kotlin.UninitializedPropertyAccessException("lateinit property binding has not been initialized");
    }

    public RegistrationSucceededFragment() {
        // Returns this fragment as the store owner, so the view model is cleared with the fragment
        // rather than with its activity.
        final kotlin.jvm.functions.Function0 ownerProducer = new kotlin.jvm.functions.Function0() {
            @Override
            public Object invoke() {
                return RegistrationSucceededFragment.this;
            }
        };
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PermissionViewModel.class), new kotlin.jvm.functions.Function0() {
            @Override
            public Object invoke() {
                ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
                return viewModelStore;
            }
        }, () -> getDefaultViewModelCreationExtras(), null);
    }

    /**
     * Using the view lifecycle owner removes the observer when the view is destroyed, before a new
     * view adds its own.
     */
    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((PermissionViewModel) viewModel.getValue()).userProfile.observe(this.getViewLifecycleOwner(), new ViewStateObserver(this));
    }
}
