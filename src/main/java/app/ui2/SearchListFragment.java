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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.SearchListAdapter;
import cc.dravevex.cheerup2.R;
import app.binding.BaseListBinding;
import app.model.User;
import app.viewmodel.SearchViewModel;

public final class SearchListFragment extends Fragment {
    public static final SearchListFragment Companion = null;
    public static final String TAG = SearchListFragment.class.getSimpleName();
    public SearchListAdapter adapter;
    public BaseListBinding binding;
    /**
     * Scoped to the activity's store, so this SearchViewModel is shared with other fragments of
     * that activity and outlives this fragment's view.
     */
    public final q6.d_2 viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, a7.i_2.a(SearchViewModel.class), new SearchListFragmentStoreOwner(this), new SearchListFragmentViewModelFactory(this));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        h2.d_2.i(inflater, "inflater");
        h2.d_2.i(TAG, "tag");
        h2.d_2.i("onCreateView", "message");
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_search_list, viewGroup, false);
        h2.d_2.h(inflated, "inflate(inflater, R.layo…h_list, container, false)");
        BaseListBinding baseListBinding = (BaseListBinding) inflated;
        this.binding = baseListBinding;
        baseListBinding.k(this);
        // A search-setting result reruns the search with the point it carries.
        d.d_2.h(this, "KEY_SEARCH_SETTING", new SearchSettingResultListener(this));
        final SearchListAdapter searchListAdapter = new SearchListAdapter() {
            @Override
            public void onUserClick(User user) {
                SearchListFragment companion = SearchListFragment.Companion;
                FragmentManager manager = SearchListFragment.this.w();
                androidx.fragment.app.b_2 fragmentTransaction = new androidx.fragment.app.b_2(manager);
                ProfileFragment2 profileCompanion = ProfileFragment2.Companion;
                // The profile is opened with 3 as second argument, while the favorites list passes
                // 6.
                fragmentTransaction.b(R.id.container, ProfileFragment2.newInstance(user, 3));
                fragmentTransaction.d(SearchListFragment.TAG);
                fragmentTransaction.e();
            }
        };
        this.adapter = searchListAdapter;
        baseListBinding.recyclerView.setAdapter(searchListAdapter);
        RecyclerView recyclerView = baseListBinding.recyclerView;
        o();
        // Orientation 1 is vertical; false keeps the order unreversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(1, false));
        // Item changes never resize the RecyclerView itself.
        baseListBinding.recyclerView.setHasFixedSize(true);
        ViewDataBinding viewDataBinding = this.binding;
        if (viewDataBinding != null) {
            View view = viewDataBinding.c;
            h2.d_2.h(view, "binding.root");
            return view;
        }
        h2.d_2.q("binding");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        h2.d_2.i(view, "view");
        // Observers follow the view lifecycle, so a recreated view does not pile up duplicate
        // observers.
        getViewModel().searchState.e(getViewLifecycleOwner(), new SearchListObserver(this, 0));
        getViewModel().searchResults.e(getViewLifecycleOwner(), new SearchListObserver(this, 1));
        // Every view creation starts a fresh search at point 0, the same value used when a
        // settings result omits it.
        getViewModel().search(0);
    }

    public final SearchViewModel getViewModel() {
        return (SearchViewModel) this.viewModel.getValue();
    }
}
