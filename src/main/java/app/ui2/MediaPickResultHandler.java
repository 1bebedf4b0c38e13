package app.ui2;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

final public class MediaPickResultHandler extends kotlin.jvm.internal.Lambda<Unit> implements Function2<String, Bundle, Unit> {
	@java.lang.Override
	public Unit invoke(final String requestKey, final Bundle bundle) {
		Intrinsics.checkNotNullParameter(requestKey, "$noName_0");
		Intrinsics.checkNotNullParameter(bundle, "bundle");
		// A missing key reads as 0, so it opens the image picker. 1 opens the video picker, and
		// any other value does nothing.
		final int item = bundle.getInt("RESULT_SELECTED_KEY", 0);
		switch (item) {
		case 0:
			fragment.getPickImageLauncher().launch("image/*");
			break;

		case 1:
			fragment.getPickImageLauncher().launch("video/*");
			break;

		default:
			;/* do nothing */
		}
		return Unit.INSTANCE;
	}

	public final ChatFragment fragment;

	public MediaPickResultHandler(final ChatFragment fragment) {
		super(2);
		this.fragment = fragment;
	}
}
