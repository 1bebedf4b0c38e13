/*
 * A two-argument callback bound to one RegisterFragment. When invoked, it ignores the request key
 * and the result Bundle and reopens the owner's prefecture dialog, then returns Unit.
 */
package app.ui2;

import android.os.Bundle;

public final class AddressErrorResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final RegisterFragment owner;

    public AddressErrorResultHandler(RegisterFragment registerFragment) {
        super(2);
        this.owner = registerFragment;
    }

    @Override
    public Object invoke(Object requestKey, Object result) {
        // Both casts still run, so a non-String key or a non-Bundle result throws
        // ClassCastException even though neither value is used.
        String key = (String) requestKey;
        Bundle bundle = (Bundle) result;
        RegisterFragment fragment = this.owner;
        fragment.showPrefectureDialog();
        return kotlin.Unit.INSTANCE;
    }
}
