package app.ui2;

import android.os.Bundle;

/**
 * Result listener that writes the selected key into item 10.
 */
public final class PickerResultHandler extends a7.f_2 implements z6.p_2 {
    public final SearchSettingsFragment owner;

    public PickerResultHandler(SearchSettingsFragment searchSettingsFragment) {
        super(2);
        this.owner = searchSettingsFragment;
    }

    @Override
    public Object d(Object requestKey, Object result) {
        String key = (String) requestKey;
        Bundle bundle = (Bundle) result;
        h2.d_2.i(key, "$noName_0");
        h2.d_2.i(bundle, "bundle");
        // An absent key arrives as 0.
        SearchSettingsFragment.updateItem$default(this.owner, 10, bundle.getInt("RESULT_SELECTED_KEY", 0), 0, 4);
        return q6.j_2.a;
    }
}
