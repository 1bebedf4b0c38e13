package app.ui2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

public final class SearchListFragmentStoreOwner extends a7.f_2 implements z6.a_2 {
    public final Fragment fragment;

    @Override
    public Object c() {
        // requireActivity throws unless the fragment is attached, so this may run only once it has
        // an activity.
        ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
        h2.d_2.h(store, "requireActivity().viewModelStore");
        return store;
    }

    public SearchListFragmentStoreOwner(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
