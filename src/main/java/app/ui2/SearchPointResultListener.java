/*
 * Handles a search point result: it reads the point from the bundle, resets the fragment's
 * SearchViewModel paging and starts a new thumbnail search.
 */
package app.ui2;

import android.os.Bundle;

import app.viewmodel.SearchViewModel;

public final class SearchPointResultListener extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function2<String, Bundle, kotlin.Unit> {
    public final SearchThumbnailFragment fragment;

    public SearchPointResultListener(SearchThumbnailFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public kotlin.Unit invoke(String key, Bundle bundle) {
        // A missing RESULT_SEARCH_POINT reads as 0, and the search still runs with that value.
        int point = bundle.getInt("RESULT_SEARCH_POINT", 0);
        SearchThumbnailFragment searchThumbnailFragment = this.fragment;
        SearchViewModel searchViewModel = searchThumbnailFragment.getSearchViewModel();
        // Resetting page and end flag first makes a point of 50 search from page 0 instead of
        // continuing earlier paging.
        searchViewModel.setPage(0);
        searchViewModel.setEndReached(false);
        searchViewModel.searchThumbnail(point);
        return kotlin.Unit.INSTANCE;
    }
}
