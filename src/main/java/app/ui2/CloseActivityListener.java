package app.ui2;

import android.app.Activity;
import android.os.Bundle;

public final class CloseActivityListener extends a7.f_2 implements z6.p_2 {
    public final ActivityHolderFragment fragment;

    public CloseActivityListener(ActivityHolderFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public Object d(Object key, Object result) {
        String str = (String) key;
        Bundle bundle = (Bundle) result;
        h2.d_2.i(str, "$noName_0");
        h2.d_2.i(bundle, "$noName_1");
        // When l() yields no activity, the result is dropped without error.
        Activity activity = this.fragment.l();
        if (activity != null) {
            activity.finish();
        }
        return q6.j_2.a;
    }

}
