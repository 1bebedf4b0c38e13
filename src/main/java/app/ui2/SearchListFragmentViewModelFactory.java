/*
 * When invoked, returns the hosting activity's default view model factory, matching the
 * activity-level store used alongside it.
 */
package app.ui2;

import androidx.fragment.app.Fragment;

public final class SearchListFragmentViewModelFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }

    public SearchListFragmentViewModelFactory(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
