/*
 * Handles the fragment result that carries picked coordinates. It turns them into an address with
 * AddressResolver, then either forwards that address to the location view model's checkAddress or
 * shows the address error. Empty coordinates go to resolve unchanged.
 */
package app.ui2;

import android.os.Bundle;

import app.geo.AddressResolver;

import java.util.Objects;

public final class RegisterLocationResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final RegisterFragment owner;

    public RegisterLocationResultHandler(RegisterFragment registerFragment) {
        // super(2) declares the two-argument arity that matches invoke.
        super(2);
        this.owner = registerFragment;
    }

    @Override
    public Object invoke(Object requestKey, Object result) {
        // The request key is cast but never read, so the handler acts the same under whatever key
        // it was registered for.
        String key = (String) requestKey;
        Bundle bundle = (Bundle) result;
        RegisterFragment fragment = this.owner;
        // Missing coordinates come through as empty strings, not null.
        String latitude = bundle.getString("RESULT_LATITUDE", "");
        String longitude = bundle.getString("RESULT_LONGITUDE", "");
        Objects.requireNonNull(fragment);
        AddressResolver addressMatcher = new AddressResolver();
        // The address field is replaced only after a successful match, and keeps that value even
        // when the 日本 check fails and the error is shown.
        if (addressMatcher.resolve(fragment.requireContext(), latitude, longitude) && (fragment.address = addressMatcher.address).startsWith("日本")) {
            fragment.getLocationViewModel().checkAddress(fragment.address);
        }
        else {
            fragment.showAddressError();
        }
        return kotlin.Unit.INSTANCE;
    }
}
