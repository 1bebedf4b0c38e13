/*
 * A two-argument callback that null-checks its key and result, then ignores them and finishes the
 * activity hosting the held RegistrationDeniedFragment; it returns Unit.
 */
package app.ui2;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

final public class ErrorDialogResultHandler extends kotlin.jvm.internal.Lambda implements Function2 {
	@java.lang.Override
	public Object invoke(final Object requestKey, final Object result) {
		Intrinsics.checkNotNullParameter(requestKey, "$noName_0");Intrinsics.checkNotNullParameter(result, "$noName_1");
		//アクティビティを終了させる
		final Activity activity = fragment.getActivity();
		// getActivity() is null once the fragment is detached, and then nothing is finished.
		if (activity != null) { activity.finish(); }
		return Unit.INSTANCE;
	}

	public ErrorDialogResultHandler(final RegistrationDeniedFragment fragment) {
		super(2);
		this.fragment = fragment;
	}

	public final RegistrationDeniedFragment fragment;
}
