/*
 * Turns a search-settings result into a new search: RESULT_SEARCH_POINT is read from the bundle,
 * defaulting to 0, and passed to the fragment's view model.
 */
package app.ui2;

import android.os.Bundle;

public final class SearchSettingResultListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final SearchListFragment fragment;

    @Override
    public Object invoke(Object requestKey, Object result) {
        // The key is not consulted; the listener is registered for a single key.
        String key = (String) requestKey;
        Bundle bundle = (Bundle) result;
        int point = bundle.getInt("RESULT_SEARCH_POINT", 0);
        this.fragment.getViewModel().search(point);
        return kotlin.Unit.INSTANCE;
    }

    public SearchSettingResultListener(SearchListFragment searchListFragment) {
        super(2);
        this.fragment = searchListFragment;
    }
}
