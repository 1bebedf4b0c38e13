/*
 * A callback that routes a selected key to one of four items on the owning SearchSettingsFragment.
 * The item is chosen by the RESULT_PARAM_NUMBER value in the result Bundle, and -1 is passed as
 * the third argument.
 */
package app.ui2;

import android.os.Bundle;

public final class OrderResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final SearchSettingsFragment owner;

    public OrderResultHandler(SearchSettingsFragment searchSettingsFragment) {
        super(2);
        this.owner = searchSettingsFragment;
    }

    @Override
    public Object invoke(Object requestKey, Object result) {
        String key = (String) requestKey;
        Bundle bundle = (Bundle) result;
        int selectedKey = bundle.getInt("RESULT_SELECTED_KEY", 0);
        // A missing parameter number reads as 0, which falls through to the early return below.
        int paramNumber = bundle.getInt("RESULT_PARAM_NUMBER", 0);

        SearchSettingsFragment searchSettingsFragment;
        int index;
        // Parameter numbers 1 to 4 map to items 5 to 8, so the item is the number plus 4. Any
        // other number returns Unit without updating anything.
        if (paramNumber != 1) {
            if (paramNumber != 2) {
                if (paramNumber != 3) {
                    if (paramNumber == 4) {
                        searchSettingsFragment = this.owner;
                        index = 8;
                    } else {
                        return kotlin.Unit.INSTANCE;
                    }
                } else {
                    searchSettingsFragment = this.owner;
                    index = 7;
                }
            } else {
                searchSettingsFragment = this.owner;
                index = 6;
            }

        } else {
            searchSettingsFragment = this.owner;
            index = 5;
        }

        // For example, parameter number 3 with selected key 2 calls updateItem(7, 2, -1).
        searchSettingsFragment.updateItem(index, selectedKey, -1);
        return kotlin.Unit.INSTANCE;
    }
}
