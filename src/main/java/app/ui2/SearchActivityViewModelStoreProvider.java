package app.ui2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

/**
 * Returns the store of fragment.j0() instead of the fragment's own. It is evaluated only when the
 * view model is first read.
 */
public final class SearchActivityViewModelStoreProvider extends a7.f_2 implements z6.a_2 {
    public final Fragment fragment;

    @Override
    public Object c() {
        ViewModelStore store = this.fragment.j0().i();
        h2.d_2.h(store, "requireActivity().viewModelStore");
        return store;
    }

    public SearchActivityViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
