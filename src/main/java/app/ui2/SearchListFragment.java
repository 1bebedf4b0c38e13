/*
 * Lists search results in a vertical RecyclerView and opens a profile when a row is tapped. The
 * SearchViewModel lives in the hosting activity's store, so other screens of that activity using
 * the same store see the same state and results. onCreateView wires the binding, the adapter and a
 * listener for search-settings results. onViewCreated observes state and results and starts a
 * search with point 0; a later settings result runs a new search with the chosen point.
 */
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
import app.binding.FragmentSearchListBinding;
import app.model.User;
import app.viewmodel.SearchViewModel;

public final class SearchListFragment extends Fragment {
    public static final SearchListFragment Companion = null;
    public static final String TAG = SearchListFragment.class.getSimpleName();
    public SearchListAdapter adapter;
    public FragmentSearchListBinding binding;
    /**
     * Both the store and the factory come from the hosting activity, so the fragment must be
     * attached when this lazy is first read.
     */
    public final kotlin.Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SearchViewModel.class), new SearchListFragmentStoreOwner(this), this::getDefaultViewModelCreationExtras, new SearchListFragmentViewModelFactory(this));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_search_list, container, false);
        FragmentSearchListBinding baseListBinding = (FragmentSearchListBinding) inflated;
        this.binding = baseListBinding;
        baseListBinding.setLifecycleOwner(this);
        // The binding's viewModel variable receives the fragment itself, not the SearchViewModel.
        baseListBinding.setViewModel(this);
        // Registered on the activity's fragment manager with this fragment as lifecycle owner.
        // Results for KEY_SEARCH_SETTING are delivered only while it is at least started, and
        // registering again for the same key replaces the earlier listener.
        requireActivity().getSupportFragmentManager().setFragmentResultListener("KEY_SEARCH_SETTING", this, (key, result) -> new SearchSettingResultListener(this).invoke(key, result));
        final SearchListAdapter searchListAdapter = new SearchListAdapter() {
            @Override
            public void onUserClick(User user) {
                FragmentManager manager = SearchListFragment.this.requireActivity().getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction fragmentTransaction = manager.beginTransaction();
                // 3 goes with the user to the profile screen; the list stays underneath, and Back
                // returns to it.
                fragmentTransaction.add(R.id.container, UserProfileFragment.newInstance(user, 3));
                fragmentTransaction.addToBackStack(SearchListFragment.TAG);
                fragmentTransaction.commit();
            }
        };
        this.adapter = searchListAdapter;
        baseListBinding.recyclerView.setAdapter(searchListAdapter);
        RecyclerView recyclerView = baseListBinding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        baseListBinding.recyclerView.setHasFixedSize(true);
        ViewDataBinding viewDataBinding = this.binding;
        if (viewDataBinding != null) {
            View view = viewDataBinding.getRoot();
            return view;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The second argument marks the state observer (0) and the results observer (1); both
        // detach when the view is destroyed.
        getViewModel().getSearchState().observe(getViewLifecycleOwner(), new SearchObserver(this, 0));
        getViewModel().getSearchResults().observe(getViewLifecycleOwner(), new SearchObserver(this, 1));
        // Each new view starts a search with point 0, whatever point was chosen earlier through
        // the settings result.
        getViewModel().search(0);
    }

    public static SearchListFragment newInstance() {
        return new SearchListFragment();
    }

    /**
     * The first call creates or fetches the activity-scoped view model.
     */
    public final SearchViewModel getViewModel() {
        return (SearchViewModel) this.viewModel.getValue();
    }
}
