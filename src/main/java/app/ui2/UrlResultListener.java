package app.ui2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Result callback for a fragment: the key and the result bundle are both cast unchecked, and
 * neither affects what happens.
 */
public final class UrlResultListener extends a7.f_2 implements z6.p_2 {
    public final RegistrationDeniedFragment fragment;

    public UrlResultListener(RegistrationDeniedFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public Object d(Object key, Object result) {
        Bundle bundle = (Bundle) result;
        h2.d_2.i((String) key, "$noName_0");
        h2.d_2.i(bundle, "$noName_1");
        RegistrationDeniedFragment registrationDeniedFragment = RegistrationDeniedFragment.Companion;
        String str = RegistrationDeniedFragment.TAG;
        h2.d_2.i(str + " setFragmentResultListener", "tag");
        h2.d_2.i("KEY_APPLICATION_URL", "message");
        // Only applicationUrl is used, so it must be set on the fragment before this result
        // arrives.
        this.fragment.startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse(this.fragment.applicationUrl)));
        return q6.j_2.a;
    }
}
