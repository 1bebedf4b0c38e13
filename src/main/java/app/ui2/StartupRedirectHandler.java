package app.ui2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cc.dravevex.cheerup2.view.ui.StartupActivity;

/**
 * Ignores the request key and the bundle bundle. Any delivered bundle restarts the app at
 * StartupActivity.
 */
public final class StartupRedirectHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final SucceedFragment fragment;

    @Override
    public Object invoke(Object requestKey, Object result) {
        String key = (String) requestKey;
        Bundle bundle = (Bundle) result;
        Fragment succeedFragment = this.fragment;
        Intent intent = new Intent(this.fragment.getActivity(), StartupActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        succeedFragment.startActivity(intent);
        // The activity is read again after the new one is started, and it is finished only if getActivity()
        // still returns one.
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
        return kotlin.Unit.INSTANCE;
    }

    public StartupRedirectHandler(SucceedFragment succeedFragment) {
        super(2);
        this.fragment = succeedFragment;
    }
}
