/*
 * A callback that ignores its request key and result Bundle and starts MainActivity from the
 * owning RegisterFragment's activity.
 */
package app.ui2;

import android.content.Intent;
import android.os.Bundle;

import cc.dravevex.cheerup2.view.ui.MainActivity;

import java.util.Objects;

public final class MainActivityNavigator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final RegisterFragment owner;

    public MainActivityNavigator(RegisterFragment registerFragment) {
        super(2);
        this.owner = registerFragment;
    }

    @Override
    public Object invoke(Object requestKey, Object result) {
        String key = (String) requestKey;
        Bundle bundle = (Bundle) result;
        androidx.fragment.app.Fragment fragment = this.owner;
        // This throws NullPointerException when the handler was built with a null fragment, before
        // any Intent is created.
        Objects.requireNonNull(fragment);
        // getActivity() returns null once the fragment is detached from its activity, so this
        // expects the owner to still be attached.
        Intent intent = new Intent(fragment.getActivity(), MainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK plus FLAG_ACTIVITY_CLEAR_TASK, so MainActivity
        // starts in a fresh task and the screens before it are cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Fragment.startActivity throws IllegalStateException when the fragment is not attached to
        // a host.
        fragment.startActivity(intent);
        return kotlin.Unit.INSTANCE;
    }
}
