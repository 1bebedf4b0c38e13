package app.ui2;

import androidx.fragment.app.Fragment;

public final class FavoriteListFragmentStoreOwner extends a7.f_2 implements z6.a_2 {
    public final Fragment fragment;

    public FavoriteListFragmentStoreOwner(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * Yields the fragment itself as the store owner.
     */
    @Override
    public Object c() {
        return this.fragment;
    }
}
