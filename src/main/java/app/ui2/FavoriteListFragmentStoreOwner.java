/*
 * Wraps the given fragment as a no-argument Kotlin function that returns the fragment itself;
 * FavoriteListFragment uses it as the owner of its view model store.
 */
package app.ui2;

import androidx.fragment.app.Fragment;

public final class FavoriteListFragmentStoreOwner extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function0<Object> {
    public final Fragment fragment;

    public FavoriteListFragmentStoreOwner(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return this.fragment;
    }
}
