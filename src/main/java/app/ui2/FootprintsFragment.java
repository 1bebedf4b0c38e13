/*
 * Shows a vertical list of users through a HistoryAdapter and loads them with ProfileViewModel.
 * onCreateView inflates the layout and wires an adapter whose clicks push UserProfileFragment onto
 * the activity's back stack. onViewCreated subscribes ViewStateObserver to the view model's
 * uiState. Unless a load is already in progress, it then sets Loading and launches
 * FootprintsCoroutine.fetch in the view model's scope. FootprintsFragmentProvider and
 * FootprintsViewModelStoreProvider scope the view model to this fragment.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.HistoryAdapter;
import app.binding.FragmentFootprintsBinding;
import cc.dravevex.cheerup2.R;
import app.model.ResultState;
import app.model.User;
import app.viewmodel.FootprintsCoroutine;
import app.viewmodel.ProfileViewModel;

import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * 足跡を表示するFragment。
 */
public final class FootprintsFragment extends Fragment {

    public static final FootprintsFragment Companion = null;
    public static final String TAG = FootprintsFragment.class.getSimpleName();

    /**
     * Created on the first getValue call. The store comes from this fragment through the provider
     * chain, so the view model lives with this fragment rather than the activity. The null factory
     * argument leaves the default factory in use.
     */
    public final kotlin.Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProfileViewModel.class),
            new FootprintsViewModelStoreProvider(new FootprintsFragmentProvider(this)), this::getDefaultViewModelCreationExtras, null);
    public FragmentFootprintsBinding binding;
    public HistoryAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.binding = (FragmentFootprintsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_footprints, container, false);
        FragmentFootprintsBinding footprintsBinding = this.binding;
        footprintsBinding.setFragment(this);
        // Each click opens UserProfileFragment for that user in R.id.container and hands this
        // fragment's TAG to the transaction.
        HistoryAdapter historyAdapter = new HistoryAdapter() {
            @Override
            public void onUserClick(User user) {
                Fragment fragment = FootprintsFragment.this;
                FragmentManager manager = fragment.requireActivity().getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                UserProfileFragment.Companion profileCompanion = UserProfileFragment.Companion;
                // add keeps this list alive underneath the profile instead of replacing it.
                transaction.add(R.id.container, profileCompanion.newInstance(user, 5));
                // Recording the transaction lets a back press pop the profile and show this list
                // again.
                transaction.addToBackStack(FootprintsFragment.TAG);
                transaction.commit();
            }
        };
        this.adapter = historyAdapter;
        this.binding.recyclerView.setAdapter(historyAdapter);
        RecyclerView recyclerView = this.binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Tells RecyclerView that adapter content changes never alter the list's own size, so it
        // can skip relayout of itself.
        this.binding.recyclerView.setHasFixedSize(true);
        return this.binding.getRoot();
    }

    /**
     * Observes the UI state and starts loading footprints unless a load is already running.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {

        ((ProfileViewModel) this.viewModel.getValue()).getUiState().observe(getViewLifecycleOwner(), new ViewStateObserver(this));

        // Reading the current state before launching keeps a second fetch from starting while the
        // view model still holds Loading, for example when the view is created again during a
        // load.
        ProfileViewModel viewModel = (ProfileViewModel) this.viewModel.getValue();
        Object value = viewModel.getUiState().getValue();
        ResultState.Loading loading = ResultState.Loading.INSTANCE;
        if (!Objects.equals(value, loading)) {
            viewModel.getUiState().setValue(loading);
            // viewModelScope ties the coroutine to the view model, so it outlives the fragment's
            // view and is cancelled when the view model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new FootprintsCoroutine(viewModel).fetch(continuation));
        }
    }
}
