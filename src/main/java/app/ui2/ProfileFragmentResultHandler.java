/*
 * Reloads the logged-in user's data through the profile view model whenever a fragment result
 * arrives. The key and bundle are only null-checked, and their contents are not read.
 */
package app.ui2;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

final public class ProfileFragmentResultHandler extends kotlin.jvm.internal.Lambda<Unit> implements Function2<String, Bundle, Unit> {
	@java.lang.Override
	public Unit invoke(final String requestKey, final Bundle result) {
		Intrinsics.checkNotNullParameter(requestKey, "$noName_0");Intrinsics.checkNotNullParameter(result, "$noName_1");
		fragment.getProfileViewModel().loadLoginUserData();
		return Unit.INSTANCE;
	}

	public final ProfileFragment fragment;

	public ProfileFragmentResultHandler(final ProfileFragment fragment) {
		super(2);
		this.fragment = fragment;
	}
}
