package app.ui2;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class FavoriteListFragmentViewModelFactory extends a7.f_2 implements z6.a_2 {
    public final z6.a_2 ownerProducer;

    public FavoriteListFragmentViewModelFactory(z6.a_2 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    /**
     * Asks the producer for its owner on every call and returns that owner's store; with the
     * favorites owner, that is the fragment's own.
     */
    @Override
    public Object c() {
        ViewModelStore store = ((ViewModelStoreOwner) this.ownerProducer.c()).getViewModelStore();
        h2.d_2.h(store, "ownerProducer().viewModelStore");
        return store;
    }
}
