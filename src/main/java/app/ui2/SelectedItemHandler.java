package app.ui2;

import android.os.Bundle;

import app.binding.FragmentBasicProfileBinding;
import app.options.ProfileOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

final public class SelectedItemHandler extends kotlin.jvm.internal.Lambda implements Function2 {
	@java.lang.Override
	public Object invoke(final Object noName_0, final Object result) {
		Intrinsics.checkNotNullParameter(noName_0, "$noName_0");final Bundle bundle = (Bundle) result;
		Intrinsics.checkNotNullParameter(bundle, "bundle");
		final int selectedItem = bundle.getInt("RESULT_SELECTED_KEY", 0);
		// selectedCode is stored before branching because LocationSelectionHandler later reads it
		// to build the address.
		fragment.selectedCode = selectedItem;
		if (selectedItem == 48) { /* 48 は選択した名前をそのまま住所にする */
			final int selectedCode = fragment.selectedCode;
			// A code missing from prefectures gives an empty address.
			fragment.address =
					ProfileOptions.prefectures.get(selectedCode) != null ? ProfileOptions.prefectures
					                                                        .get(selectedCode) : "";
			final FragmentBasicProfileBinding binding = fragment.binding;
			if (binding != null) {
				binding.resultCountText.setText(fragment.address);
			} else {
				// This throws if the binding has not been set yet.
				Intrinsics.throwUninitializedPropertyAccessException("binding");
			}
		} else {
			// Every code other than 48 is handed to the view model.
			fragment.getLocationViewModel().getCities(fragment.selectedCode);
		}
		return Unit.INSTANCE;
	}

	public final ProfileFragment fragment;

	public SelectedItemHandler(final ProfileFragment fragment) {
		super(2);
		this.fragment = fragment;
	}
}
