package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.HistoryAdapter;
import cc.dravevex.cheerup2.R;
import app.binding.HistoryBinding;
import app.model.ResultState;
import app.model.User;
import app.viewmodel.FavoritesCoroutine;
import app.viewmodel.UserViewModel2;

public final class FavoriteListFragment extends Fragment {
    public static final FavoriteListFragment Companion = null;
    public static final String TAG = FavoriteListFragment.class.getSimpleName();
    public HistoryAdapter adapter;
    public HistoryBinding binding;
    /**
     * Scoped to this fragment's own store, not the activity's, so this view model lives only as
     * long as the fragment.
     */
    public final q6.d_2 viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, a7.i_2.a(UserViewModel2.class), new FavoriteListFragmentViewModelFactory(new FavoriteListFragmentStoreOwner(this)), null);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        h2.d_2.i(inflater, "inflater");
        h2.d_2.i(TAG, "tag");
        h2.d_2.i("onCreateView", "message");
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_favorite, viewGroup, false);
        h2.d_2.h(inflated, "inflate(inflater, R.layo…vorite, container, false)");
        HistoryBinding historyBinding = (HistoryBinding) inflated;
        this.binding = historyBinding;
        historyBinding.k(this);
        HistoryBinding historyBinding2 = this.binding;
        if (historyBinding2 != null) {
            final HistoryAdapter historyAdapter = new HistoryAdapter() {
                @Override
                public void onUserClick(User user) {
                    FavoriteListFragment companion = FavoriteListFragment.Companion;
                    FragmentManager manager = FavoriteListFragment.this.w();
                    androidx.fragment.app.b_2 fragmentTransaction = new androidx.fragment.app.b_2(manager);
                    ProfileFragment2 profileCompanion = ProfileFragment2.Companion;
                    fragmentTransaction.b(R.id.container, ProfileFragment2.newInstance(user, 6));
                    fragmentTransaction.d(FavoriteListFragment.TAG);
                    fragmentTransaction.e();
                }
            };
            this.adapter = historyAdapter;
            historyBinding2.recyclerView.setAdapter(historyAdapter);
            RecyclerView recyclerView = historyBinding2.recyclerView;
            o();
            // Vertical and not reversed, as in the search list.
            recyclerView.setLayoutManager(new LinearLayoutManager(1, false));
            historyBinding2.recyclerView.setHasFixedSize(true);
            ViewDataBinding viewDataBinding = this.binding;
            if (viewDataBinding != null) {
                View view = viewDataBinding.c;
                h2.d_2.h(view, "binding.root");
                return view;
            }
            h2.d_2.q("binding");
            throw null;
        }
        h2.d_2.q("binding");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        h2.d_2.i(view, "view");
        o6.a_2 uiState = ((UserViewModel2) this.viewModel.getValue()).uiState;
        LifecycleOwner owner = getViewLifecycleOwner();
        h2.d_2.h(owner, "viewLifecycleOwner");
        // The observer is attached before any load starts, so it receives the Loading state set
        // below.
        uiState.e(owner, new ViewStateObserver(this));
        UserViewModel2 userViewModel = (UserViewModel2) this.viewModel.getValue();
        Object state = userViewModel.uiState.d();
        ResultState.Loading loading = ResultState.Loading.INSTANCE;
        // Starts loading only when not already loading
        if (!h2.d_2.c(state, loading)) {
            // Loading is set before launching. A view recreated while the coroutine runs then sees
            // it and does not launch a second load.
            userViewModel.uiState.k(loading);
            m4.u2_2.n(d.c_2.h(userViewModel), null, null, new FavoritesCoroutine(userViewModel, null), 3, null);
        }
    }
}
