package app.ui2;

import android.content.Context;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.dravevex.cheerup2.R;

import app.adapters.ThumbnailAdapter;
import app.binding.AbstractRecyclerBinding2;
import app.viewmodel.InitialLoadTask;
import app.viewmodel.InspectCodeOneTask;
import app.viewmodel.InspectCodeThreeTask;
import app.viewmodel.InspectCodeTwoTask;
import app.viewmodel.ItemListViewModel;

/**
 * Shows thumbnails in a three-column grid and, depending on ARG_INSPECT_CD, launches one extra
 * inspection task alongside the initial load.
 */
public final class RegistrationDeniedFragment extends Fragment {
    public static final RegistrationDeniedFragment Companion = null;
    public static final String TAG = RegistrationDeniedFragment.class.getSimpleName();
    public AbstractRecyclerBinding2 binding;
    public final q6.d_2 viewModel;
    public final ThumbnailAdapter adapter = new ThumbnailAdapter();
    /**
     * UrlResultListener reads this when a KEY_APPLICATION_URL result arrives.
     */
    public String applicationUrl = "";

    public int inspectCode;

    // Creates the fragment with the inspection code passed as argument.
    public static final RegistrationDeniedFragment newInstance(int inspectCode) {
        RegistrationDeniedFragment fragment = new RegistrationDeniedFragment();
        q6.e_2[] pairs = new q6.e_2[1];
        Integer code = inspectCode;
        // This is the key onCreateView reads back; the int is boxed so it fits the pair.
        pairs[0] = new q6.e_2<>("ARG_INSPECT_CD", code);
        fragment.r0(d.d_2.a(pairs));
        return fragment;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        h2.d_2.i(inflater, "inflater");
        h2.d_2.i(TAG, "tag");
        h2.d_2.i("onCreateView", "message");
        // attachToRoot is false because the container adds the returned root view itself.
        ViewDataBinding inflatedBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_registration_denied, container, false);
        h2.d_2.h(inflatedBinding, "inflate(inflater, R.layo…denied, container, false)");
        AbstractRecyclerBinding2 recyclerBinding = (AbstractRecyclerBinding2) inflatedBinding;
        this.binding = recyclerBinding;
        recyclerBinding.k(this);
        d.d_2.h(this, "KEY_ERROR_DIALOG", new ErrorDialogResultHandler(this));
        d.d_2.h(this, "KEY_APPLICATION_URL", new UrlResultListener(this));

        this.inspectCode = k0().getInt("ARG_INSPECT_CD");
        AbstractRecyclerBinding2 abstractRecyclerBinding2 = this.binding;
        if (abstractRecyclerBinding2 != null) {
            RecyclerView recyclerView = abstractRecyclerBinding2.recyclerView;
            recyclerView.setAdapter(this.adapter);
            Context context = recyclerView.getContext();
            // Three spans, orientation 1 (vertical), not reversed.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3, 1, false));
            // This assumes item changes never resize the RecyclerView itself, so it can skip
            // remeasuring its own bounds.
            recyclerView.setHasFixedSize(true);
            AbstractRecyclerBinding2 abstractRecyclerBinding22 = this.binding;
            if (abstractRecyclerBinding22 != null) {
                View view = abstractRecyclerBinding22.c;
                h2.d_2.h(view, "binding.root");
                return view;
            }
            h2.d_2.q("binding");
            throw null;
        }
        h2.d_2.q("binding");
        throw null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        h2.d_2.i(view, "view");
        // The two registrations differ only in the int passed: 0 for items, 1 for userProfile.
        getViewModel().items.e(this.H(), new ObserverAdapter(this, 0));
        getViewModel().userProfile.e(this.H(), new ObserverAdapter(this, 1));
        ItemListViewModel itemListViewModel = getViewModel();
        // This runs each time the view is created, so recreating the view starts the initial load
        // again.
        m4.u2_2.n(d.c_2.h(itemListViewModel), null, null, new InitialLoadTask(itemListViewModel, null), 3, null);
        // Codes other than 1, 2 or 3 start no inspection task. Only code 1 passes the extra false
        // flag.
        int code = this.inspectCode;
        if (code == 1) {
            ItemListViewModel codeViewModel = getViewModel();
            m4.u2_2.n(d.c_2.h(codeViewModel), null, null, new InspectCodeOneTask(codeViewModel, false, null), 3, null);
        } else if (code == 2) {
            ItemListViewModel codeViewModel = getViewModel();
            m4.u2_2.n(d.c_2.h(codeViewModel), null, null, new InspectCodeTwoTask(codeViewModel, null), 3, null);
        } else if (code == 3) {
            ItemListViewModel codeViewModel = getViewModel();
            m4.u2_2.n(d.c_2.h(codeViewModel), null, null, new InspectCodeThreeTask(codeViewModel, null), 3, null);
        }
    }

    /**
     * The store comes from this fragment itself, so ItemListViewModel belongs to this instance and
     * is cleared with it. The null factory producer selects the default factory.
     */
    public RegistrationDeniedFragment() {
        final z6.a_2 ownerProducer = new z6.a_2() {
            @Override
            public Object c() {
                return RegistrationDeniedFragment.this;
            }
        };
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, a7.i_2.a(ItemListViewModel.class), new z6.a_2() {
            @Override
            public Object c() {
                ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.c()).getViewModelStore();
                h2.d_2.h(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
        }, null);
    }

    /**
     * The view model is created on first call, which needs the fragment to be attached.
     */
    public final ItemListViewModel getViewModel() {
        return (ItemListViewModel) this.viewModel.getValue();
    }
}
