/*
 * Lazily supplies a ViewModelStore as a zero-argument Kotlin function. The producer given at
 * construction yields an owner, and invoke returns that owner's store.
 */
package app.ui2;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class FavoriteListViewModelStoreProvider extends kotlin.jvm.internal.Lambda<ViewModelStore> implements kotlin.jvm.functions.Function0<ViewModelStore> {
    /**
     * Called on each invoke. It must return a ViewModelStoreOwner.
     */
    public final kotlin.jvm.functions.Function0<?> ownerProducer;

    public FavoriteListViewModelStoreProvider(kotlin.jvm.functions.Function0<?> ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    /**
     * Asks the producer for its owner on every call and returns that owner's store; with the
     * favorites owner, that is the fragment's own.
     */
    @Override
    public ViewModelStore invoke() {
        // The producer's result is cast without a check, so any other type throws
        // ClassCastException.
        ViewModelStore store = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        return store;
    }
}
