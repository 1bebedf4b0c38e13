package app.ui2;

import androidx.fragment.app.Fragment;

/**
 * Takes the factory from the same j0() source as the store, so both come from one place.
 */
public final class SearchActivityFactoryProvider extends a7.f_2 implements z6.a_2 {
    public final Fragment fragment;

    @Override
    public Object c() {
        return this.fragment.j0().n();
    }

    public SearchActivityFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
