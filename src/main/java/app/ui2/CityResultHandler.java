/*
 * A callback run with a city pick. It builds a comma-separated address from a fixed country
 * prefix, the owner's current prefecture and the picked city, and stores it on the owning
 * RegisterFragment. It then shows that address without commas in the title text.
 */
package app.ui2;

import android.os.Bundle;

import app.binding.FragmentRegisterBinding;
import app.options.ProfileOptions;

public final class CityResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final RegisterFragment owner;

    public CityResultHandler(RegisterFragment registerFragment) {
        super(2);
        this.owner = registerFragment;
    }

    @Override
    public Object invoke(Object requestKey, Object result) {
        String key = (String) requestKey;
        Bundle bundle = (Bundle) result;
        // A missing key reads as 0, and 0 is then looked up as a city key like any other.
        int selectedKey = bundle.getInt("RESULT_SELECTED_KEY", 0);
        RegisterFragment fragment = this.owner;
        fragment.address = "日本, " + ProfileOptions.prefectures.get(Integer.valueOf(this.owner.prefectureIndex)) + ", " + this.owner.choices.cities.get(Integer.valueOf(selectedKey));
        RegisterFragment current = this.owner;
        FragmentRegisterBinding binding = current.binding;
        // The address is already stored at this point, so a throw here leaves the new address set
        // but not shown.
        if (binding == null) {
            throw new kotlin.UninitializedPropertyAccessException("lateinit property binding has not been initialized");
        }
        // For example, "日本, A, B" becomes "日本 A B": only the commas are removed, and the spaces
        // stay.
        binding.titleText.setText(current.address.replace(",", ""));
        return kotlin.Unit.INSTANCE;
    }
}
