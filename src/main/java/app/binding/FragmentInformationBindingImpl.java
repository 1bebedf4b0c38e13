/*
 * Binds the information screen's three header images to an InformationFragment. The static block
 * maps the two message views to slots 4 and 5. The constructor reads all six slots, creates
 * ClickListener objects with ids 1 to 3 and sets dirty bit 2, so the next executeBindings attaches
 * them. setViewModel just stores the fragment. onClick looks it up at tap time and either calls
 * replaceWithTab on it or starts a transaction on its parent FragmentManager. The dirty flags are
 * read and written only under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.callback.ClickListener;
import cc.dravevex.cheerup2.BR;
import cc.dravevex.cheerup2.R;
import app.ui2.InformationFragment;
import app.ui2.SearchContainerFragment;

/**
 * Routes clicks on three images to the InformationFragment view model; every click does nothing while
 * viewModel is null.
 */
public class FragmentInformationBindingImpl extends FragmentInformationBinding implements ClickListener.ClickHandler {
    /**
     * Slot numbers for views found by id. It is filled once in the static block, before any
     * instance exists.
     */
    public static final SparseIntArray viewIds;
    public final View.OnClickListener backClickListener;
    public final ImageView backButton;
    /**
     * Bit 1 records a new view model, and bit 2 requests listener attachment.
     */
    public long dirtyFlags;
    public final View.OnClickListener searchClickListener;
    public final ImageView searchButton;
    public final View.OnClickListener settingClickListener;

    static {
        // Slots 4 and 5 must stay below the count of 6 passed to mapBindings and match the TextView casts in
        // the private constructor.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.messageTime, 4);
        viewIds.put(R.id.message, 5);
    }

    public FragmentInformationBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIds));
    }

    private FragmentInformationBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 5 goes to the message parameter and slot 4 to messageTime, matching the order the
        // base constructor expects.
        super(bindingComponent, view, 0, (ImageView) bindings[3], (TextView) bindings[5], (TextView) bindings[4]);
        // Starts with every bit set so e() reports pending work until the constructor narrows it
        // to bit 2.
        this.dirtyFlags = -1;
        this.buttonSetting.setTag((Object) null);
        ((LinearLayout) bindings[0]).setTag((Object) null);
        ImageView imageView2 = (ImageView) bindings[1];
        this.backButton = imageView2;
        imageView2.setTag((Object) null);
        ImageView imageView3 = (ImageView) bindings[2];
        this.searchButton = imageView3;
        imageView3.setTag((Object) null);
        setRootTag(view);
        // Ids 1 to 3 must match the branches in onClick: 1 calls replaceWithTab, 2 opens the search
        // container, 3 the settings.
        this.searchClickListener = new ClickListener(this, 2);
        this.settingClickListener = new ClickListener(this, 3);
        this.backClickListener = new ClickListener(this, 1);
        synchronized (this) {
            // Bit 2 is the only bit c() acts on, and only the constructor sets it, so listeners
            // are attached once.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Sets bit 2 alone, so the next executeBindings reattaches the three listeners.
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Unknown ids return false with nothing changed. A value that is not an
        // InformationFragment under BR.viewModel fails the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((InformationFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A local field count of 0 means there are no observables, so field changes never mark
        // work.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending while any bit is set. For example, bit 1 alone stays pending after
            // setViewModel until the rebind clears it.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            // Reading and clearing under one lock keeps a bit set by setViewModel after this point
            // for the next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 2 leads to work. A pass with flags equal to 1 clears the state and returns
        // without touching views.
        if ((flags & 2L) != 0) {
            this.buttonSetting.setOnClickListener(this.settingClickListener);
            this.backButton.setOnClickListener(this.backClickListener);
            this.searchButton.setOnClickListener(this.searchClickListener);
        }
    }

    @Override
    public void setViewModel(InformationFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Sets only bit 1, which c() clears without acting on; onClick reads viewModel at
            // click time instead.
            this.dirtyFlags |= 1;
        }
        // Listeners on this binding are told that viewModel changed before the rebind is
        // requested.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final void onClick(int i, View view) {
        // Ids other than 1 to 3 fall through without effect.
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    // Held as a plain Fragment, since only getParentFragmentManager is needed
                    // here.
                    Fragment homeFragment = this.viewModel;
                    // The integer comparison is only the null test.
                    if ((homeFragment != null ? 1 : 0) != 0) {
                        FragmentManager fragmentManager = homeFragment.getParentFragmentManager();
                        FragmentTransaction trans = fragmentManager.beginTransaction();
                        SearchContainerFragment.Companion companion = SearchContainerFragment.Companion;
                        // commitFragment receives only the transaction and the container id.
                        FragmentNavigator.commitFragment(trans, R.id.container);
                    }
                }
            } else {
                // Case 2 comes from searchButton. It passes SearchContainerFragment.Companion with
                // 1 for R.id.container, as the search taps in the other bindings do.
                Fragment homeFragment = this.viewModel;
                if ((homeFragment != null ? 1 : 0) != 0) {
                    FragmentManager fragmentManager = homeFragment.getParentFragmentManager();
                    FragmentTransaction trans = fragmentManager.beginTransaction();
                    FragmentSwapper.replaceFragment(SearchContainerFragment.Companion, 1, trans, R.id.container);
                }
            }
        } else {
            // Case 1 comes from backButton and hands the whole action to the fragment's
            // replaceWithTab instead of using the back stack here.
            InformationFragment homeFragment = this.viewModel;
            boolean hasFragment = homeFragment != null;
            if (hasFragment) {
                homeFragment.replaceWithTab();
            }
        }
    }
}
