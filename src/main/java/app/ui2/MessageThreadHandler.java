/*
 * Reacts to a result by deleting the message thread that the fragment holds as pending. It takes
 * the view model and getPendingDelete() from MessageThreadFragment, then launches a
 * DeleteMessageThreadBlock coroutine in the view model's scope. The key and bundle are only
 * null-checked.
 */
package app.ui2;

import android.os.Bundle;

import androidx.lifecycle.ViewModelKt;

import app.model.MessageThread;
import app.viewmodel.DeleteMessageThreadBlock;
import app.viewmodel.MessageViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

final public class MessageThreadHandler extends kotlin.jvm.internal.Lambda<Unit> implements Function2<String, Bundle, Unit> {
	@java.lang.Override
	public Unit invoke(final String requestKey, final Bundle result) {
		Intrinsics.checkNotNullParameter(requestKey, "$noName_0");Intrinsics.checkNotNullParameter(result, "$noName_1");
		final MessageViewModel viewModel = fragment.getMessageViewModel();
		// The pending thread is read when the callback runs, so the fragment must set it before
		// this result arrives.
		final MessageThread messageThread = fragment.getPendingDelete();
		// launch returns at once without waiting for the deletion. Because viewModelScope is
		// cancelled when the view model is cleared, the work follows the view model's lifetime,
		// not this handler's.
		BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
				new DeleteMessageThreadBlock(viewModel, messageThread));
		return Unit.INSTANCE;
	}

	public final MessageThreadFragment fragment;

	public MessageThreadHandler(final MessageThreadFragment fragment) {
		super(2);
		this.fragment = fragment;
	}
}
