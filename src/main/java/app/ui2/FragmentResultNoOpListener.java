package app.ui2;

import android.os.Bundle;

public final class FragmentResultNoOpListener extends a7.f_2 implements z6.p_2 {
    public final StartupFragment fragment;

    @Override
    public Object d(Object o, Object o1) {
        String str = (String) o;
        Bundle bundle = (Bundle) o1;
        h2.d_2.i(str, "$noName_0");
        h2.d_2.i(bundle, "$noName_1");
        StartupFragment companion = StartupFragment.Companion;
        // Any result under the registered key starts the main activity; neither key nor bundle is
        // read.
        this.fragment.startMainActivity();
        return q6.j_2.a;
    }

    public FragmentResultNoOpListener(StartupFragment startupFragment) {
        super(2);
        this.fragment = startupFragment;
    }
}
