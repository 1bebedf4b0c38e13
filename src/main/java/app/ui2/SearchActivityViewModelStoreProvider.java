package app.ui2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

/**
 * Returns the store of fragment.requireActivity() instead of the fragment's own. It is evaluated only when the
 * view model is first read.
 */
public final class SearchActivityViewModelStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
        return store;
    }

    public SearchActivityViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
