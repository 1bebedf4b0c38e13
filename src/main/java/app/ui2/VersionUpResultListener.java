/*
 * On a fragment result, opens the URI held in the startup fragment's pendingMessage with an
 * ACTION_VIEW intent; the key and bundle are ignored.
 */
package app.ui2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class VersionUpResultListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final StartupFragment fragment;

    @Override
    public Object invoke(Object requestKey, Object result) {
        String key = (String) requestKey;
        Bundle bundle = (Bundle) result;
        // startActivity throws ActivityNotFoundException if no installed app can view this URI.
        this.fragment.startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse(this.fragment.pendingMessage)));
        return kotlin.Unit.INSTANCE;
    }

    public VersionUpResultListener(StartupFragment startupFragment) {
        super(2);
        this.fragment = startupFragment;
    }
}
