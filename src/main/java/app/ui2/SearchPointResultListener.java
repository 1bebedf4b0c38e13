package app.ui2;

import android.os.Bundle;

import app.viewmodel.SearchViewModel;

public final class SearchPointResultListener extends a7.f_2 implements z6.p_2 {
    public final SearchThumbnailFragment fragment;

    public SearchPointResultListener(SearchThumbnailFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public Object d(Object key, Object result) {
        Bundle bundle = (Bundle) result;
        h2.d_2.i((String) key, "$noName_0");
        h2.d_2.i(bundle, "bundle");
        // A missing RESULT_SEARCH_POINT reads as 0, and that 0 is still passed on to the search.
        int point = bundle.getInt("RESULT_SEARCH_POINT", 0);
        SearchThumbnailFragment searchThumbnailFragment = this.fragment;
        SearchThumbnailFragment searchThumbnailFragment2 = SearchThumbnailFragment.Companion;
        SearchViewModel searchViewModel = searchThumbnailFragment.getSearchViewModel();
        // Paging state is reset before the search so the new point's results start from the first
        // page.
        searchViewModel.page = 0;
        searchViewModel.endReached = false;
        searchViewModel.searchThumbnail(point);
        return q6.j_2.a;
    }
}
