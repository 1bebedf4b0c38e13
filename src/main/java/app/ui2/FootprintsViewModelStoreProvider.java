package app.ui2;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Asks ownerProducer for the owner on each call and returns that owner's store. The producer must
 * yield a ViewModelStoreOwner, or the cast throws.
 */
public final class FootprintsViewModelStoreProvider extends a7.f_2 implements z6.a_2 {
    public final z6.a_2 ownerProducer;

    @Override
    public Object c() {
        ViewModelStore store = ((ViewModelStoreOwner) ownerProducer.c()).i();
        h2.d_2.h(store, "ownerProducer().viewModelStore");
        return store;
    }

    public FootprintsViewModelStoreProvider(z6.a_2 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
}
