/*
 * Observes two LiveData streams for the registration-denied screen and picks its branch by the
 * kind given at construction. Kind 0 copies a non-empty user list into the fragment's thumbnail
 * adapter and refreshes it. Other kinds handle a ResultState. A successful Inspection or
 * IntroduceApplication opens a message dialog, and the latter also stores the application URL on
 * the fragment for the KEY_APPLICATION_URL dialog. An IntroduceApplications list is checked
 * against the installed packages: the first missing app gets a prompt, otherwise
 * ErrorTextFlow.load is launched in the view model's scope. A Failed state shows an error dialog.
 */
package app.ui2;

import android.content.pm.PackageManager;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import app.adapters.ThumbnailAdapter;
import app.dialog.MessageDialogFragment;
import app.model.IntroduceApplication;
import app.model.IntroduceApplications;
import app.model.Inspection;
import app.model.ResultState;
import app.viewmodel.ErrorTextFlow;
import app.viewmodel.ItemListViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.List;

/**
 * One observer class serves two streams. Kind 0 expects a List of users, and every other kind
 * expects a ResultState.
 */
final public class RegistrationDeniedObserver implements Observer {
	/**
	 * Fixed at construction. 0 selects the user-list branch and any other value the ResultState
	 * branch, so pairing the wrong kind with a stream fails with a ClassCastException at the cast.
	 */
	public final int kind;

	public final RegistrationDeniedFragment owner;

	public RegistrationDeniedObserver(final RegistrationDeniedFragment owner, final int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@java.lang.Override
	public final void onChanged(final Object object) {
		switch (kind) {
		case 0: {
			final RegistrationDeniedFragment owner = this.owner;
			// 候補イントロメンバー一覧表示用オブザーバー.
			final List list = (List) object;
			// An empty list is ignored, so the adapter keeps showing the previous users instead of
			// clearing.
			if (!list.isEmpty()) {
				final ThumbnailAdapter adapter = owner.adapter;
				{
					adapter.users = list;
				}
				owner.adapter.notifyDataSetChanged();
			}
			return;
		}

		default: {
			final RegistrationDeniedFragment owner = this.owner;
			final ResultState state = (ResultState) object;
			// ResultState subtypes other than Success and Failed are ignored.
			if (state instanceof ResultState.Success) {
				final Object model = ((ResultState.Success) state).model;
				if (model instanceof Inspection) {
					MessageDialogFragment.Companion.newInstance("KEY_ERROR_DIALOG", ((Inspection) model).message).show(
							owner.getParentFragmentManager(), "");
				} else if (model instanceof IntroduceApplication) {
					// Code 3: the text with the store URL it is given.
					owner.applicationUrl = ((IntroduceApplication) model).applicationUrl;
					MessageDialogFragment.Companion.newInstance("KEY_APPLICATION_URL", ((IntroduceApplication) model).message).show(
							owner.getParentFragmentManager(), "");
				} else if (model instanceof IntroduceApplications) {
					final Iterable<IntroduceApplication> applications = ((IntroduceApplications) model).introduceApplications;

					// 未インストールのアプリが見つかったら案内ダイアログを表示する
					boolean allInstalled = true;
					// getPackageInfo throwing NameNotFoundException marks an app as not installed.
					// The loop stops at the first such app, so only one dialog is shown.
					for (final IntroduceApplication application : applications) {
						try {
							owner.requireContext().getPackageManager().getPackageInfo(application.packageName, 0);
						} catch (final PackageManager.NameNotFoundException e) {
							allInstalled = false;
							// A blank applicationUrl is replaced by the store details URI built
							// from the package name, so the stored URL is never blank when the
							// dialog opens.
							owner.applicationUrl = application.applicationUrl.isBlank() ?
									("market://details?id=" + application.packageName) : application.applicationUrl;
							MessageDialogFragment.Companion.newInstance("KEY_APPLICATION_URL", application.message).show(
									owner.getParentFragmentManager(), "");
							break;
						}
					}
					// This block starts only when no app was missing, which includes an empty
					// list.
					if (allInstalled) {
						final ItemListViewModel viewModel = owner.getViewModel();
						// The coroutine runs in the view model's scope, so it outlives this
						// observer and is cancelled only when that view model is cleared.
						BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
								(scope, cont) -> new ErrorTextFlow(viewModel, true).load((Continuation) cont));
					}
				}
			} else if (state instanceof ResultState.Failed) {
				/* エラーが起きたらとりあえずアラート表示します */
				MessageDialogFragment.Companion.newErrorInstance(
						((ResultState.Failed) state).error.message).show(
						owner.getParentFragmentManager(),
						"");
			}
			return;
		}
		}
	}
}
