package app.ui2;

import androidx.fragment.app.Fragment;

/**
 * Takes the factory from the same requireActivity() source as the store, so both come from one place.
 */
public final class SearchActivityFactoryProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }

    public SearchActivityFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
