package app.ui2;

import androidx.fragment.app.Fragment;

/**
 * Supplies the fragment itself as the view model owner. It is evaluated only when the view model
 * is first read.
 */
public final class FootprintsFragmentProvider extends a7.f_2 implements z6.a_2 {
    public final Fragment fragment;

    @Override
    public Object c() {
        return this.fragment;
    }

    public FootprintsFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
