/*
 * Shows users loaded by loadFavorites in a vertical RecyclerView and opens a profile screen when a
 * row is tapped. onCreateView builds the binding and the adapter. onViewCreated attaches a
 * ViewStateObserver to the view model's uiState and starts a load unless one is already running.
 * The ProfileViewModel is reached through FavoriteListViewModelStoreProvider, with this fragment
 * as the owner.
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
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.HistoryAdapter;
import cc.dravevex.cheerup2.R;
import app.binding.FragmentFavoriteBinding;
import app.model.ResultState;
import app.model.User;
import app.viewmodel.FavoritesCoroutineKt;
import app.viewmodel.ProfileViewModel;

import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FavoriteListFragment extends Fragment {
    /**
     * Declared final and initialised to null, so it never refers to an instance.
     */
    public static final FavoriteListFragment Companion = null;
    /**
     * Back stack name used when a profile is opened from this list.
     */
    public static final String TAG = FavoriteListFragment.class.getSimpleName();
    public HistoryAdapter adapter;
    public FragmentFavoriteBinding binding;
    /**
     * Resolved on the first getValue. With no factory producer, the fragment's default view model
     * factory creates the instance.
     */
    public final kotlin.Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProfileViewModel.class), new FavoriteListViewModelStoreProvider(new FavoriteListFragmentStoreOwner(this)), this::getDefaultViewModelCreationExtras, null);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_favorite, viewGroup, false);
        FragmentFavoriteBinding historyBinding = (FragmentFavoriteBinding) inflated;
        this.binding = historyBinding;
        // Bound LiveData is observed against the fragment's own lifecycle rather than the view's.
        historyBinding.setLifecycleOwner(this);
        historyBinding.setFragment(this);
        FragmentFavoriteBinding historyBinding2 = this.binding;
        if (historyBinding2 != null) {
            // The anonymous adapter subclass supplies the row click; 6 is handed, along with the
            // user, to the profile screen.
            final HistoryAdapter historyAdapter = new HistoryAdapter() {
                @Override
                public void onUserClick(User user) {
                    FragmentManager manager = FavoriteListFragment.this.requireActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = manager.beginTransaction();
                    UserProfileFragment.Companion profileCompanion = UserProfileFragment.Companion;
                    // Adding rather than replacing keeps this list under the profile, and the back
                    // stack entry named TAG lets Back remove the profile.
                    fragmentTransaction.add(R.id.container, profileCompanion.newInstance(user, 6));
                    fragmentTransaction.addToBackStack(FavoriteListFragment.TAG);
                    fragmentTransaction.commit();
                }
            };
            this.adapter = historyAdapter;
            historyBinding2.recyclerView.setAdapter(historyAdapter);
            RecyclerView recyclerView = historyBinding2.recyclerView;
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            // Fixed size tells RecyclerView that item changes do not alter its own size, so it can
            // skip relayout of the list itself.
            historyBinding2.recyclerView.setHasFixedSize(true);
            // The binding was assigned just above, so the null branches only reproduce Kotlin's
            // lateinit checks and end in UninitializedPropertyAccessException.
            ViewDataBinding viewDataBinding = this.binding;
            if (viewDataBinding != null) {
                View view = viewDataBinding.getRoot();
                return view;
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        MutableLiveData uiState = ((ProfileViewModel) this.viewModel.getValue()).getUiState();
        LifecycleOwner owner = getViewLifecycleOwner();
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed, and a
        // new one is added each time the view is created.
        uiState.observe(owner, new ViewStateObserver(this));
        ProfileViewModel userViewModel = (ProfileViewModel) this.viewModel.getValue();
        Object state = userViewModel.getUiState().getValue();
        ResultState.Loading loading = ResultState.Loading.INSTANCE;
        // Starts loading only when not already loading
        if (!Objects.equals(state, loading)) {
            // Loading is set synchronously before the coroutine starts, so a view recreated during
            // the load sees Loading and does not launch a second one. Any other state, including a
            // finished result, triggers a reload.
            userViewModel.getUiState().setValue(loading);
            // loadFavorites runs in the view model's scope, which outlives the view and is
            // cancelled only when the view model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(userViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> FavoritesCoroutineKt.loadFavorites(userViewModel, continuation));
        }
    }
}
