package app.ui2;

import android.os.Bundle;

/**
 * Result listener that ignores the bundle's content.
 */
public final class ResetResultHandler extends a7.f_2 implements z6.p_2 {
    public final RegisterFragment owner;

    public ResetResultHandler(RegisterFragment registerFragment) {
        super(2);
        this.owner = registerFragment;
    }

    @Override
    public Object d(Object requestKey, Object result) {
        String key = (String) requestKey;
        Bundle bundle = (Bundle) result;
        h2.d_2.i(key, "$noName_0");
        h2.d_2.i(bundle, "$noName_1");
        RegisterFragment fragment = this.owner;
        RegisterFragment nullInstance = RegisterFragment.NULL_INSTANCE;
        // Any result on this key reopens the prefecture dialog.
        fragment.showPrefectureDialog();
        return q6.j_2.a;
    }
}
