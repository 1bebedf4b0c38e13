/*
 * A callback that passes the selected key from a result Bundle to the owning
 * SearchSettingsFragment as item 9, with -1 as the third argument. A missing key is passed as 0.
 */
package app.ui2;

import android.os.Bundle;

public final class HeightResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final SearchSettingsFragment owner;

    public HeightResultHandler(SearchSettingsFragment searchSettingsFragment) {
        super(2);
        this.owner = searchSettingsFragment;
    }

    @Override
    public Object invoke(Object requestKey, Object result) {
        String key = (String) requestKey;
        Bundle bundle = (Bundle) result;
        this.owner.updateItem(9, bundle.getInt("RESULT_SELECTED_KEY", 0), -1);
        return kotlin.Unit.INSTANCE;
    }
}
