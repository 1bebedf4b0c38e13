package app.ui2;

import androidx.fragment.app.Fragment;

/**
 * Supplies the fragment itself as LocationViewModel's owner. It is evaluated only on first read.
 */
public final class SearchMapFragmentProvider extends a7.f_2 implements z6.a_2 {
    public final Fragment fragment;

    @Override
    public Object c() {
        return this.fragment;
    }

    public SearchMapFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
