package app.ui2;

import android.os.Bundle;

import app.binding.RegisterBinding;
import app.options.ProfileOptions;

public final class RegionResultHandler extends a7.f_2 implements z6.p_2 {
    public final RegisterFragment owner;

    public RegionResultHandler(RegisterFragment registerFragment) {
        super(2);
        this.owner = registerFragment;
    }

    @Override
    public Object d(Object requestKey, Object result) {
        String key = (String) requestKey;
        Bundle bundle = (Bundle) result;
        h2.d_2.i(key, "$noName_0");
        h2.d_2.i(bundle, "bundle");
        int selectedKey = bundle.getInt("RESULT_SELECTED_KEY", 0);
        RegisterFragment fragment = this.owner;
        // Built as 日本, prefecture, label. The prefecture comes from the index stored by an earlier
        // result, not from this bundle. A null lookup shows up as the text null.
        fragment.address = "日本, " + ProfileOptions.prefectures.get(Integer.valueOf(this.owner.prefectureIndex)) + ", " + this.owner.registerForm.labels.get(Integer.valueOf(selectedKey));
        RegisterFragment current = this.owner;
        RegisterBinding binding = current.binding;
        if (binding == null) {
            h2.d_2.q("binding");
            throw null;
        }
        // The title shows the address after this step, while the stored address keeps its commas.
        binding.titleText.setText(h7.h_2.C(current.address, ",", "", false, 4));
        return q6.j_2.a;
    }
}
