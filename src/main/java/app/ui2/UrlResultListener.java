/*
 * Opens the fragment's current applicationUrl in another app with a VIEW intent whenever its
 * result arrives.
 */
package app.ui2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class UrlResultListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final RegistrationDeniedFragment fragment;

    public UrlResultListener(RegistrationDeniedFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object key, Object result) {
        Bundle bundle = (Bundle) result;
        // The URL is read when the result arrives. If no app can handle the intent, startActivity
        // throws ActivityNotFoundException.
        this.fragment.startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse(this.fragment.applicationUrl)));
        return kotlin.Unit.INSTANCE;
    }
}
