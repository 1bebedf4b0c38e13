/*
 * Callback for a fragment result that ends the activity hosting RegistrationDeniedFragment; the
 * key and bundle do not affect what it does.
 */
package app.ui2;

import android.app.Activity;
import android.os.Bundle;

public final class CloseActivityListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final RegistrationDeniedFragment fragment;

    public CloseActivityListener(RegistrationDeniedFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object requestKey, Object result) {
        // The casts throw ClassCastException if the caller passes anything other than a String and
        // a Bundle.
        String key = (String) requestKey;
        Bundle bundle = (Bundle) result;
        // When getActivity() yields no activity, the result is dropped without error.
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
        // Returns Unit because Function2 must return a value.
        return kotlin.Unit.INSTANCE;
    }

}
