package app.ui2;

import android.os.Bundle;

public final class SearchSettingResultListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final SearchListFragment fragment;

    @Override
    public Object invoke(Object o, Object o2) {
        String str = (String) o;
        Bundle bundle2 = (Bundle) o2;
        // A bundle without RESULT_SEARCH_POINT searches with 0, as on first display.
        int i = bundle2.getInt("RESULT_SEARCH_POINT", 0);
        SearchListFragment companion = SearchListFragment.Companion;
        this.fragment.getViewModel().search(i);
        return kotlin.Unit.INSTANCE;
    }

    public SearchSettingResultListener(SearchListFragment searchListFragment) {
        super(2);
        this.fragment = searchListFragment;
    }
}
