package app.ui2;

import android.content.Intent;
import android.os.Bundle;

import cc.dravevex.cheerup2.view.ui.MainActivity;

import java.util.Objects;

public final class MainActivityNavigator extends a7.f_2 implements z6.p_2 {
    public final RegisterFragment owner;

    public MainActivityNavigator(RegisterFragment registerFragment) {
        super(2);
        this.owner = registerFragment;
    }

    @Override
    public Object d(Object requestKey, Object result) {
        String key = (String) requestKey;
        Bundle bundle = (Bundle) result;
        h2.d_2.i(key, "$noName_0");
        // The bundle's content is unused; any result on this key opens MainActivity.
        h2.d_2.i(bundle, "$noName_1");
        androidx.fragment.app.o_2 fragment = this.owner;
        RegisterFragment nullInstance = RegisterFragment.NULL_INSTANCE;
        Objects.requireNonNull(fragment);
        Intent intent = new Intent(fragment.l(), MainActivity.class);
        // 0x10008000 is FLAG_ACTIVITY_NEW_TASK plus FLAG_ACTIVITY_CLEAR_TASK, so MainActivity
        // starts in a fresh task and the screens before it are cleared.
        intent.setFlags(0x10008000);
        fragment.w0(intent);
        return q6.j_2.a;
    }
}
