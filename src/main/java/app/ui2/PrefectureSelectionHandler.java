/*
 * Receives the prefecture picker's result for ProfileFragment and stores the selected index on the
 * fragment. For index 48 it writes the name into the address and resultCountText. Any other index
 * asks the location view model for that prefecture's cities.
 */
package app.ui2;

import android.os.Bundle;

import app.binding.FragmentBasicProfileBinding;
import app.options.ProfileOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

final public class PrefectureSelectionHandler extends kotlin.jvm.internal.Lambda implements Function2 {
	@java.lang.Override
	public Object invoke(final Object requestKey, final Object result) {
		// A null request key or bundle throws from the Kotlin null checks before any fragment
		// state changes.
		Intrinsics.checkNotNullParameter(requestKey, "$noName_0");final Bundle bundle = (Bundle) result;
		Intrinsics.checkNotNullParameter(bundle, "bundle");
		// A bundle without RESULT_SELECTED_KEY gives 0, which then goes to getCities like any
		// index other than 48.
		final int selectedItem = bundle.getInt("RESULT_SELECTED_KEY", 0);
		// prefectureIndex is stored before branching because LocationSelectionHandler later reads it
		// to build the address.
		fragment.prefectureIndex = selectedItem;
		if (selectedItem == 48) { /* 48 は選択した名前をそのまま住所にする */
			final int prefectureIndex = fragment.prefectureIndex;
			// A code missing from prefectures gives an empty address.
			fragment.address =
					ProfileOptions.prefectures.get(prefectureIndex) != null ? ProfileOptions.prefectures
					                                                        .get(prefectureIndex) : "";
			final FragmentBasicProfileBinding binding = fragment.binding;
			if (binding != null) {
				binding.resultCountText.setText(fragment.address);
			} else {
				// This throws if the binding has not been set yet.
				Intrinsics.throwUninitializedPropertyAccessException("binding");
			}
		} else {
			// Every code other than 48 is handed to the view model.
			fragment.getLocationViewModel().getCities(fragment.prefectureIndex);
		}
		return Unit.INSTANCE;
	}

	/**
	 * The fragment whose prefectureIndex, address and binding this handler writes.
	 */
	public final ProfileFragment fragment;

	public PrefectureSelectionHandler(final ProfileFragment fragment) {
		super(2);
		this.fragment = fragment;
	}
}
