/*
 * Fragment-result listener that starts the main activity through its StartupFragment whenever it
 * fires, and returns Unit as a two-argument Kotlin function.
 */
package app.ui2;

import android.os.Bundle;

public final class StartMainActivityListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final StartupFragment fragment;

    @Override
    public Object invoke(Object requestKey, Object result) {
        String key = (String) requestKey;
        Bundle bundle = (Bundle) result;
        // Any result under the registered key starts the main activity; neither key nor bundle is
        // read.
        this.fragment.startMainActivity();
        return kotlin.Unit.INSTANCE;
    }

    public StartMainActivityListener(StartupFragment startupFragment) {
        // super(2) gives the arity of invoke.
        super(2);
        this.fragment = startupFragment;
    }
}
