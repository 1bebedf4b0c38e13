package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.HistoryAdapter;
import app.binding.FootprintsBinding;
import cc.dravevex.cheerup2.R;
import app.model.ResultState;
import app.model.User;
import app.viewmodel.FootprintsCoroutine;
import app.viewmodel.UserViewModel2;

/**
 * 足跡を表示するFragment。
 */
public final class FootprintsFragment extends Fragment {

    public static final FootprintsFragment Companion = null;
    public static final String TAG = FootprintsFragment.class.getSimpleName();

    /**
     * The view model's store is owned by this fragment, so it survives view recreation but not the
     * fragment. The store is looked up only on the first getValue().
     */
    public final q6.d_2 viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, a7.i_2.a(UserViewModel2.class),
            new FootprintsViewModelStoreProvider(new FootprintsFragmentProvider(this)), null);
    public FootprintsBinding binding;
    public HistoryAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        h2.d_2.i(inflater, "inflater");

        this.binding = (FootprintsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_footprints, container, false);
        FootprintsBinding footprintsBinding = this.binding;
        footprintsBinding.setFragment(this);
        // Each click opens ProfileFragment2 for that user in R.id.container and hands this
        // fragment's TAG to the transaction.
        HistoryAdapter historyAdapter = new HistoryAdapter() {
            @Override
            public void onUserClick(User user) {
                Fragment fragment = FootprintsFragment.this;
                FragmentManager manager = fragment.w();
                androidx.fragment.app.b_2 transaction = new androidx.fragment.app.b_2(manager);
                ProfileFragment2 profileCompanion = ProfileFragment2.Companion;
                transaction.b(R.id.container, ProfileFragment2.newInstance(user, 5));
                transaction.d(FootprintsFragment.TAG);
                transaction.e();
            }
        };
        this.adapter = historyAdapter;
        this.binding.recyclerView.setAdapter(historyAdapter);
        RecyclerView recyclerView = this.binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(o(), 1, false));
        // With a fixed size, RecyclerView can skip re-measuring itself when the adapter's contents
        // change.
        this.binding.recyclerView.setHasFixedSize(true);
        return this.binding.c;
    }

    /**
     * Observes the UI state and starts loading footprints unless a load is already running.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        h2.d_2.i(view, "view");

        ((UserViewModel2) this.viewModel.getValue()).uiState.e(H(), new ViewStateObserver(this));

        UserViewModel2 viewModel = (UserViewModel2) this.viewModel.getValue();
        Object value = viewModel.uiState.d();
        ResultState.Loading loading = ResultState.Loading.INSTANCE;
        // Skips the request while a load is already running, so recreating the view mid-load
        // doesn't start a second one. Setting Loading before launching marks the load as running
        // before the coroutine does any work.
        if (!h2.d_2.c(value, loading)) {
            viewModel.uiState.k(loading);
            m4.u2_2.n(d.c_2.h(viewModel), null, null, new FootprintsCoroutine(viewModel, null), 3, null);
        }
    }
}
