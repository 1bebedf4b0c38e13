package app.ui2;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Resolves the owner on each call and returns its store. A producer that doesn't return a
 * ViewModelStoreOwner makes the cast throw.
 */
public final class SearchViewModelStoreProvider extends a7.f_2 implements z6.a_2 {
    public final z6.a_2 ownerProducer;

    @Override
    public Object c() {
        ViewModelStore store = ((ViewModelStoreOwner) ownerProducer.c()).i();
        h2.d_2.h(store, "ownerProducer().viewModelStore");
        return store;
    }

    public SearchViewModelStoreProvider(z6.a_2 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
}
