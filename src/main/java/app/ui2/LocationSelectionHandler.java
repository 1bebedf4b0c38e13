package app.ui2;

import android.os.Bundle;

import app.binding.FragmentBasicProfileBinding;
import app.options.ProfileOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

final public class LocationSelectionHandler extends kotlin.jvm.internal.Lambda implements Function2 {
	@java.lang.Override
	public Object invoke(final Object requestKey, final Object result) {
		Intrinsics.checkNotNullParameter(requestKey, "$noName_0");final Bundle bundle = (Bundle) result;
		Intrinsics.checkNotNullParameter(bundle, "bundle");
		final int selectedItem = bundle.getInt("RESULT_SELECTED_KEY", 0);
		// prefectureIndex must already be set by PrefectureSelectionHandler. With prefecture "A" and item
		// "B" the address is "日本, A, B".
		fragment.address = (("日本, " + ProfileOptions.prefectures.get(fragment.prefectureIndex)) + ", ") + fragment.choices.cities.get(selectedItem);
		final FragmentBasicProfileBinding binding = fragment.binding;
		if (binding != null) {
			// Only the displayed text has its commas removed. fragment.address keeps the full
			// string.
			binding.resultCountText.setText(
					fragment.address.replace(",", ""));
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
		}
		return Unit.INSTANCE;
	}

	public LocationSelectionHandler(final ProfileFragment fragment) {
		super(2);
		this.fragment = fragment;
	}

	public final ProfileFragment fragment;
}
