/*
 * Resolves a ViewModelStore lazily. Each invoke calls ownerProducer and casts the result to
 * ViewModelStoreOwner, so the producer must return such an owner, as a Fragment is, or a
 * ClassCastException is thrown.
 */
package app.ui2;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class FootprintsViewModelStoreProvider extends kotlin.jvm.internal.Lambda<ViewModelStore> implements kotlin.jvm.functions.Function0<ViewModelStore> {
    public final kotlin.jvm.functions.Function0<?> ownerProducer;

    @Override
    public ViewModelStore invoke() {
        ViewModelStore store = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
        return store;
    }

    public FootprintsViewModelStoreProvider(kotlin.jvm.functions.Function0<?> ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
}
