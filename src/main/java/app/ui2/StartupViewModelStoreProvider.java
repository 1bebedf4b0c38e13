package app.ui2;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Looks up the owner on each call and returns its store. The producer must return a
 * ViewModelStoreOwner, or the cast throws.
 */
public final class StartupViewModelStoreProvider extends a7.f_2 implements z6.a_2 {
    public final z6.a_2 ownerProducer;

    @Override
    public Object c() {
        ViewModelStore store = ((ViewModelStoreOwner) ownerProducer.c()).i();
        h2.d_2.h(store, "ownerProducer().viewModelStore");
        return store;
    }

    public StartupViewModelStoreProvider(z6.a_2 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
}
