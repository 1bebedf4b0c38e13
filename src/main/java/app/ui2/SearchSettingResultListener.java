package app.ui2;

import android.os.Bundle;

public final class SearchSettingResultListener extends a7.f_2 implements z6.p_2 {
    public final SearchListFragment fragment;

    @Override
    public Object d(Object o, Object o2) {
        String str = (String) o;
        Bundle bundle2 = (Bundle) o2;
        h2.d_2.i(str, "$noName_0");
        h2.d_2.i(bundle2, "bundle");
        // A bundle without RESULT_SEARCH_POINT searches with 0, as on first display.
        int i = bundle2.getInt("RESULT_SEARCH_POINT", 0);
        SearchListFragment companion = SearchListFragment.Companion;
        this.fragment.getViewModel().search(i);
        return q6.j_2.a;
    }

    public SearchSettingResultListener(SearchListFragment searchListFragment) {
        super(2);
        this.fragment = searchListFragment;
    }
}
