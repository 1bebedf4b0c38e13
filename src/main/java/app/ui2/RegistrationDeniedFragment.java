/*
 * Shows a registration refusal screen with a grid of thumbnails. newInstance stores an inspection
 * code in the arguments. onCreateView registers two fragment result listeners, reads that code,
 * and sets up the grid. onViewCreated then observes two LiveData fields of this fragment's own
 * ItemListViewModel with RegistrationDeniedObserver in kinds 0 and 1. It always starts the dummy
 * user load and, for codes 1, 2 and 3, one more coroutine. The listeners read back this fragment's
 * activity and applicationUrl.
 */
package app.ui2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.dravevex.cheerup2.R;

import app.adapters.ThumbnailAdapter;
import app.binding.FragmentRegistrationDeniedBinding;
import app.viewmodel.DummyUsersCoroutineKt;
import app.viewmodel.ErrorTextFlow;
import app.viewmodel.InspectCodeThreeTaskKt;
import app.viewmodel.ItemListViewModel;
import app.viewmodel.OtherPackageCoroutineKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RegistrationDeniedFragment extends Fragment {
    public static final String TAG = RegistrationDeniedFragment.class.getSimpleName();
    public FragmentRegistrationDeniedBinding binding;
    /**
     * The view model is scoped to this fragment's own store, so it lasts as long as the fragment,
     * not just its view.
     */
    public final kotlin.Lazy viewModel;
    /**
     * One adapter per fragment instance, reattached to each new RecyclerView when the view is
     * recreated.
     */
    public final ThumbnailAdapter adapter = new ThumbnailAdapter();
    /**
     * UrlResultListener reads this field at the moment a KEY_APPLICATION_URL result arrives and
     * opens it as a VIEW intent.
     */
    public String applicationUrl = "";

    /**
     * Set in onCreateView before onViewCreated reads it to choose the extra loading task.
     */
    public int inspectCode;

    // Creates the fragment with the inspection code passed as argument.
    public static final RegistrationDeniedFragment newInstance(int inspectCode) {
        RegistrationDeniedFragment fragment = new RegistrationDeniedFragment();
        kotlin.Pair[] pairs = new kotlin.Pair[1];
        Integer code = inspectCode;
        pairs[0] = new kotlin.Pair<>("ARG_INSPECT_CD", code);
        // The code is boxed as an Integer in the arguments bundle, which survives recreation of
        // the fragment.
        fragment.setArguments(androidx.core.os.BundleKt.bundleOf(pairs));
        return fragment;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding inflatedBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_registration_denied, container, false);
        FragmentRegistrationDeniedBinding recyclerBinding = (FragmentRegistrationDeniedBinding) inflatedBinding;
        this.binding = recyclerBinding;
        recyclerBinding.setLifecycleOwner(this);
        // Both listeners use this fragment as lifecycle owner, so results are delivered only while
        // it is at least started. Registering again for the same key replaces the earlier
        // listener.
        FragmentKt.setFragmentResultListener(this, "KEY_ERROR_DIALOG", new ErrorDialogResultHandler(this));
        FragmentKt.setFragmentResultListener(this, "KEY_APPLICATION_URL", new UrlResultListener(this));

        // getInt without a default returns 0 when the key is missing, and 0 starts no extra task.
        this.inspectCode = requireArguments().getInt("ARG_INSPECT_CD");
        FragmentRegistrationDeniedBinding currentBinding = this.binding;
        if (currentBinding != null) {
            RecyclerView recyclerView = currentBinding.recyclerView;
            recyclerView.setAdapter(this.adapter);
            Context context = recyclerView.getContext();
            // Three columns, laid out top to bottom, so seven thumbnails fill rows of 3, 3 and 1.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false));
            // Lets RecyclerView skip a full relayout when adapter contents change, because its own
            // size does not depend on them.
            recyclerView.setHasFixedSize(true);
            FragmentRegistrationDeniedBinding rootBinding = this.binding;
            if (rootBinding != null) {
                View view = rootBinding.getRoot();
                return view;
            }
            throw new kotlin.UninitializedPropertyAccessException("lateinit property binding has not been initialized");
        }
        throw new kotlin.UninitializedPropertyAccessException("lateinit property binding has not been initialized");
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Both observers use the view lifecycle, so they are removed when the view is destroyed.
        getViewModel().items.observe(this.getViewLifecycleOwner(), new RegistrationDeniedObserver(this, 0));
        getViewModel().userProfile.observe(this.getViewLifecycleOwner(), new RegistrationDeniedObserver(this, 1));
        ItemListViewModel itemListViewModel = getViewModel();
        // Coroutines in viewModelScope outlive the view and are cancelled only when the view model
        // is cleared. Each onViewCreated call starts another dummy user load.
        BuildersKt.launch(ViewModelKt.getViewModelScope(itemListViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> DummyUsersCoroutineKt.loadDummyUsers(itemListViewModel, (Continuation) cont));
        int code = this.inspectCode;
        // For example, code 2 runs loadOtherPackages alongside the dummy user load, while a code
        // of 0 or 4 runs only the dummy user load.
        if (code == 1) {
            ItemListViewModel codeViewModel = getViewModel();
            BuildersKt.launch(ViewModelKt.getViewModelScope(codeViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new ErrorTextFlow(codeViewModel, false).load((Continuation) cont));
        } else if (code == 2) {
            ItemListViewModel codeViewModel = getViewModel();
            BuildersKt.launch(ViewModelKt.getViewModelScope(codeViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> OtherPackageCoroutineKt.loadOtherPackages(codeViewModel, (Continuation) cont));
        } else if (code == 3) {
            ItemListViewModel codeViewModel = getViewModel();
            BuildersKt.launch(ViewModelKt.getViewModelScope(codeViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> InspectCodeThreeTaskKt.inspectCodeThreeTask(codeViewModel, (Continuation) cont));
        }
    }

    public RegistrationDeniedFragment() {
        // Returns this fragment as the view model owner, which makes the store fragment-scoped.
        final Function0 ownerProducer = new Function0() {
            @Override
            public Object invoke() {
                return RegistrationDeniedFragment.this;
            }
        };
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ItemListViewModel.class), new Function0() {
            @Override
            public Object invoke() {
                ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
                return viewModelStore;
            }
        }, () -> getDefaultViewModelCreationExtras(), null);
    }

    /**
     * The first call creates or fetches the view model, so it must run after the fragment is
     * attached.
     */
    public final ItemListViewModel getViewModel() {
        return (ItemListViewModel) this.viewModel.getValue();
    }
}
