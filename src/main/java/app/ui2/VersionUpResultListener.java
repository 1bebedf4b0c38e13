package app.ui2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class VersionUpResultListener extends a7.f_2 implements z6.p_2 {
    public final StartupFragment fragment;

    @Override
    public Object d(Object o, Object o1) {
        String str = (String) o;
        Bundle bundle = (Bundle) o1;
        h2.d_2.i(str, "$noName_0");
        h2.d_2.i(bundle, "$noName_1");
        StartupFragment companion = StartupFragment.Companion;
        h2.d_2.i(h2.d_2.o(StartupFragment.TAG, " setFragmentResultListener"), "tag");
        h2.d_2.i("KEY_VERSION_UP_DIALOG", "message");
        // Key and bundle are ignored. pendingMessage must already hold the address to open, and
        // startActivity throws when no app handles it.
        this.fragment.startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse(this.fragment.pendingMessage)));
        return q6.j_2.a;
    }

    public VersionUpResultListener(StartupFragment startupFragment) {
        super(2);
        this.fragment = startupFragment;
    }
}
