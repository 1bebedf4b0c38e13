/*
 * Zero-argument function returning the fragment it was built with, so SearchMapFragment's
 * LocationViewModel store comes from that fragment.
 */
package app.ui2;

import androidx.fragment.app.Fragment;

public final class SearchMapFragmentProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return this.fragment;
    }

    public SearchMapFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
