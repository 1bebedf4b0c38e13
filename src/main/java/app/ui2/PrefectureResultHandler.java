/*
 * Handles the prefecture picker's result for RegisterFragment. It stores the index found under
 * RESULT_SELECTED_KEY on the fragment. It then either writes the name for index 48 straight into
 * the title, or asks the location view model for that prefecture's cities.
 */
package app.ui2;

import android.os.Bundle;

import app.binding.FragmentRegisterBinding;
import app.options.ProfileOptions;

/**
 * Arity 2 matches the (request key, result bundle) shape of a fragment result listener.
 */
public final class PrefectureResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final RegisterFragment owner;

    public PrefectureResultHandler(RegisterFragment registerFragment) {
        super(2);
        this.owner = registerFragment;
    }

    @Override
    public Object invoke(Object requestKey, Object result) {
        String key = (String) requestKey;
        Bundle bundle = (Bundle) result;
        // The index is stored on the fragment before branching, so both paths read the new value.
        this.owner.prefectureIndex = bundle.getInt("RESULT_SELECTED_KEY", 0);
        RegisterFragment fragment = this.owner;
        int prefectureIndex = fragment.prefectureIndex;
        // Index 48 is handled apart. Its prefecture name, or empty if there is none, becomes the
        // address shown in the title, and the view model is not told.
        if (prefectureIndex == 48) {
            // The prefecture is looked up by index through get, so a missing entry gives null, and
            // the line below turns that into an empty address.
            String prefecture = (String) ProfileOptions.prefectures.get(prefectureIndex);
            fragment.address = prefecture == null ? "" : prefecture;
            RegisterFragment current = this.owner;
            FragmentRegisterBinding binding = current.binding;
            if (binding == null) {
                // Kotlin's lateinit check. A result that arrives before binding is set throws
                // here.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                // Never reached, because the call above always throws.
                throw null;
            }
            binding.titleText.setText(current.address);
            return kotlin.Unit.INSTANCE;
        }
        // A bundle without the key gives index 0, which takes this path like every index other
        // than 48.
        fragment.getLocationViewModel().getCities(this.owner.prefectureIndex);
        return kotlin.Unit.INSTANCE;
    }
}
