/*
 * Takes the coordinates returned by the location picker and resolves them to an address with
 * AddressResolver. The address goes to the location view model for checking only when it starts
 * with 日本. A failed resolve or any other address shows the address error instead.
 */
package app.ui2;

import android.os.Bundle;

import app.geo.AddressResolver;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Result listener for the location picker. The first argument is the request key and the second is
 * a Bundle whose coordinates default to "" when absent.
 */
final public class ProfileLocationResultHandler extends kotlin.jvm.internal.Lambda implements Function2 {
	@java.lang.Override
	public Object invoke(final Object requestKey, final Object result) {
		Intrinsics.checkNotNullParameter(requestKey, "$noName_0");final Bundle bundle = (Bundle) result;
		Intrinsics.checkNotNullParameter(bundle, "bundle");
		// Empty coordinates are still passed to resolve. Whether they resolve decides which branch
		// runs.
		final String latitude = bundle.getString("RESULT_LATITUDE", "");
		final String longitude = bundle.getString("RESULT_LONGITUDE", "");
		final AddressResolver resolver = new AddressResolver();
		// fragment.address is assigned only if resolve returns true. If either check fails,
		// showAddressError runs and the view model is not updated.
		if (resolver.resolve(fragment.requireContext(), latitude, longitude)
				&& (fragment.address = resolver.address).startsWith("日本")) {
			fragment.getLocationViewModel().checkAddress(fragment.address);
		} else {
			fragment.showAddressError();
		}
		return Unit.INSTANCE;
	}

	public final ProfileFragment fragment;

	public ProfileLocationResultHandler(final ProfileFragment fragment) {
		super(2);
		this.fragment = fragment;
	}
}
