/*
 * When invoked, returns the hosting activity's ViewModelStore, so a view model built through it is
 * shared at activity scope; requireActivity throws if the fragment is unattached.
 */
package app.ui2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

public final class SearchListFragmentStoreOwner extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
        return store;
    }

    public SearchListFragmentStoreOwner(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
