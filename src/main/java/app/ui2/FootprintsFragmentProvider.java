/*
 * Zero-argument function returning the fragment it was built with. FootprintsFragment hands it to
 * FootprintsViewModelStoreProvider as the owner whose store holds its view model.
 */
package app.ui2;

import androidx.fragment.app.Fragment;

public final class FootprintsFragmentProvider extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function0<Object> {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return this.fragment;
    }

    public FootprintsFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
