package app.ui2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cc.dravevex.cheerup2.view.ui.StartupActivity;

/**
 * Ignores the request key and the result bundle. Any delivered result restarts the app at
 * StartupActivity.
 */
public final class StartupRedirectHandler extends a7.f_2 implements z6.p_2 {
    public final SucceedFragment fragment;

    @Override
    public Object d(Object p1, Object p2) {
        String requestKey = (String) p1;
        Bundle result = (Bundle) p2;
        h2.d_2.i(requestKey, "$noName_0");
        h2.d_2.i(result, "$noName_1");
        Fragment succeedFragment = this.fragment;
        Intent intent = new Intent(this.fragment.l(), StartupActivity.class);
        intent.setFlags(268468224);
        succeedFragment.startActivity(intent);
        // The activity is read again after the new one is started, and it is finished only if l()
        // still returns one.
        Activity activity = this.fragment.l();
        if (activity != null) {
            activity.finish();
        }
        return q6.j_2.a;
    }

    public StartupRedirectHandler(SucceedFragment succeedFragment) {
        super(2);
        this.fragment = succeedFragment;
    }
}
