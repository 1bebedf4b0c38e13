package app.ui2;

import android.os.Bundle;

import app.ui.AddressMatcher;

import java.util.Objects;

public final class LocationResultHandler extends a7.f_2 implements z6.p_2 {
    public final RegisterFragment owner;

    public LocationResultHandler(RegisterFragment registerFragment) {
        super(2);
        this.owner = registerFragment;
    }

    @Override
    public Object d(Object requestKey, Object result) {
        String key = (String) requestKey;
        Bundle bundle = (Bundle) result;
        h2.d_2.i(key, "$noName_0");
        h2.d_2.i(bundle, "bundle");
        RegisterFragment fragment = this.owner;
        // Missing coordinates come through as empty strings, not null.
        String latitude = bundle.getString("RESULT_LATITUDE", "");
        h2.d_2.h(latitude, "bundle.getString(Locatio\u2026ment.RESULT_LATITUDE, \"\")");
        String longitude = bundle.getString("RESULT_LONGITUDE", "");
        h2.d_2.h(longitude, "bundle.getString(Locatio\u2026ent.RESULT_LONGITUDE, \"\")");
        RegisterFragment nullInstance = RegisterFragment.NULL_INSTANCE;
        Objects.requireNonNull(fragment);
        AddressMatcher addressMatcher = new AddressMatcher();
        // The address field is replaced only after a successful match, and keeps that value even
        // when the 日本 check fails and the error is shown.
        if (addressMatcher.match(fragment.l0(), latitude, longitude) && h7.h_2.F(fragment.address = addressMatcher.address, "日本", false, 2)) {
            fragment.getLocationViewModel().setAddress(fragment.address);
        }
        else {
            fragment.showAddressError();
        }
        return q6.j_2.a;
    }
}
