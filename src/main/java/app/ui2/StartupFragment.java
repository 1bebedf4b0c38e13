/*
 * Start-up screen that runs the SplashViewModel start-up flow and can end by launching
 * MainActivity. onCreateView inflates the layout and registers listeners for results keyed
 * KEY_VERSION_UP_DIALOG and KEY_LOGIN_BONUS. onViewCreated subscribes ViewStateObserver to
 * uiState, sets Loading and launches StartupFlow in the view model's scope. startMainActivity
 * replaces the task with MainActivity and forwards notification extras from the launching intent.
 */
package app.ui2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelKt;

import app.binding.FragmentStartupBinding;
import cc.dravevex.cheerup2.R;
import cc.dravevex.cheerup2.view.ui.MainActivity;
import app.model.ResultState;
import app.viewmodel.SplashViewModel;
import app.viewmodel.StartupFlow;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * 起動時に表示されるFragment。
 */
public final class StartupFragment extends Fragment {

    public static final StartupFragment Companion = null;
    public static final String TAG = StartupFragment.class.getSimpleName();

    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SplashViewModel.class),
            new StartupViewModelStoreProvider(new StartupFragmentProvider(this)), () -> getDefaultViewModelCreationExtras(), null);
    public String pendingMessage = "";
    public FragmentStartupBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = (FragmentStartupBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_startup, container, false);
        // Binds the fragment itself to the layout variable named viewModel.
        this.binding.setViewModel(this);
        // Registered here, before onViewCreated starts the flow, so a result set under either key
        // afterwards reaches this fragment.
        FragmentKt.setFragmentResultListener(this, "KEY_VERSION_UP_DIALOG", new VersionUpResultListener(this));
        FragmentKt.setFragmentResultListener(this, "KEY_LOGIN_BONUS", new StartMainActivityListener(this));
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((SplashViewModel) this.viewModel.getValue()).getUiState().observe(getViewLifecycleOwner(), new ViewStateObserver(this));

        SplashViewModel viewModel = (SplashViewModel) this.viewModel.getValue();
        // Unlike FootprintsFragment, this does not check for a running load, so every new view
        // starts the flow again.
        viewModel.getUiState().setValue(ResultState.Loading.INSTANCE);
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new StartupFlow(viewModel).invoke((kotlin.coroutines.Continuation) cont));
    }

    /**
     * Starts MainActivity, passing on the notification extras of the launch intent when present.
     */
    public final void startMainActivity() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the current task, so MainActivity becomes its
        // root and back does not return to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        Activity activity = getActivity();
        if (activity != null) {
            Intent launchIntent = activity.getIntent();
            if (launchIntent != null && launchIntent.getBooleanExtra("is_fcm", false)) {
                int messageId = launchIntent.getIntExtra("message_id", 0);
                int type = launchIntent.getIntExtra("type", 0);
                int userId = launchIntent.getIntExtra("user_id", 0);
                // Extras are forwarded only for a message, where both ids are positive, or for a
                // user, where user_id is positive. For example, message_id 12 with type 0 and
                // user_id 0 forwards nothing. When forwarded, all four values are copied and
                // missing ones arrive as 0.
                if ((messageId > 0 && type > 0) || userId > 0) {
                    intent.putExtra("is_fcm", true);
                    intent.putExtra("message_id", messageId);
                    intent.putExtra("type", type);
                    intent.putExtra("user_id", userId);
                }
            }
        }
        startActivity(intent);
    }
}
