/*
 * Binds the help detail header. The constructor maps six view slots, creates ClickListener objects
 * with ids 1 to 3 and sets dirty bit 0x2. executeBindings attaches them to the back, search and
 * settings icons, and onClick switches on the id to act through the fragment's parent
 * FragmentManager. Back pops the back stack when it has entries, and otherwise passes a new
 * transaction to FragmentSwapper.replaceFragment with R.id.container. Search always takes that
 * second path, and settings passes a transaction to FragmentNavigator.commitFragment. mDirtyFlags
 * is the shared state, guarded by the object lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;

import app.callback.ClickListener;
import app.ui2.HelpDetailFragment;
import app.ui2.SearchContainerFragment;
import app.ui2.SettingFragment;
import cc.dravevex.cheerup2.BR;
import cc.dravevex.cheerup2.R;

/**
 * Header for the help detail screen, with back, search and settings icons. Clicks are ignored while
 * fragment is null.
 */
public class FragmentHelpDetailBindingImpl extends FragmentHelpDetailBinding implements ClickListener.ClickHandler {

    /**
     * Only title and content are looked up by id, at slots 4 and 5. The root and the three icons
     * fill slots 0 to 3 of the same array.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ImageView mboundView1;
    public final ImageView mboundView2;
    public final View.OnClickListener onSearchClick;
    public final View.OnClickListener onSettingClick;
    public final View.OnClickListener onBackClick;
    /**
     * -1 has every bit set, and the constructor replaces it with 2 right after super returns.
     */
    public long mDirtyFlags = -1;

    public FragmentHelpDetailBindingImpl(DataBindingComponent bindings, View root) {
        // Six slots: 0 is the root, 1 to 3 are the icons, and 4 and 5 are the text views found by
        // id.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 6, null, sViewsWithIds));
    }

    private FragmentHelpDetailBindingImpl(DataBindingComponent bindings, View root, Object[] views) {
        // Arguments run buttonSetting, content, title, so slot 5 becomes content and slot 4
        // becomes title, matching sViewsWithIds.
        super(bindings, root, 0, (ImageView) views[3], (TextView) views[5], (TextView) views[4]);
        buttonSetting.setTag(null);
        ((LinearLayout) views[0]).setTag(null);
        mboundView1 = (ImageView) views[1];
        mboundView1.setTag(null);
        mboundView2 = (ImageView) views[2];
        mboundView2.setTag(null);
        setRootTag(root);
        // Back uses id 1, search uses 2 and settings use 3. Each must match a case in onClick.
        onSearchClick = new ClickListener(this, 2);
        onSettingClick = new ClickListener(this, 3);
        onBackClick = new ClickListener(this, 1);
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Stores the fragment and flags bit 0x1, which executeBindings() does not test. Listeners read the field at
     * click time.
     */
    @Override
    public void setFragment(HelpDetailFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.fragment);
        requestRebind();
    }

    /**
     * Each case returns without effect while fragment is unset. Unknown ids reach default and also
     * do nothing.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                HelpDetailFragment fragment = this.fragment;
                boolean fragmentNull = false;
                if (fragment != null) {
                    fragmentNull = true;
                }
                if (fragmentNull) {
                    // When getBackStackEntryCount() reports more than zero, popBackStack() is called on the manager. Otherwise the
                    // search container is put into R.id.container, so the click always leads
                    // somewhere.
                    if (this.fragment.getParentFragmentManager().getBackStackEntryCount() > 0) {
                        HelpDetailFragment fragment2 = this.fragment;
                        // popBackStack is asynchronous, so the top entry is reversed when the
                        // manager next runs its pending operations.
                        fragment2.getParentFragmentManager().popBackStack();
                    } else {
                        HelpDetailFragment fragment2 = this.fragment;
                        FragmentManager manager = fragment2.getParentFragmentManager();
                        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                        // Receives the SearchContainerFragment.Companion object, the number 1, the
                        // open transaction and R.id.container. What the back click finally shows
                        // depends on this call.
                        FragmentSwapper.replaceFragment(SearchContainerFragment.Companion, 1, transaction, R.id.container);
                    }
                }
                return;
            }
            case 2: {
                HelpDetailFragment fragment3 = this.fragment;
                boolean fragmentNull2 = false;
                if (fragment3 != null) {
                    fragmentNull2 = true;
                }
                if (fragmentNull2) {
                    // Unlike case 1, the back stack count is not consulted. The search icon always
                    // goes through the same replaceFragment call that back uses when the stack is
                    // empty.
                    HelpDetailFragment fragment4 = this.fragment;
                    FragmentManager manager = fragment4.getParentFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                    // Back always replaces the container with the search screen, whatever getBackStackEntryCount()
                    // reports.
                    FragmentSwapper.replaceFragment(SearchContainerFragment.Companion, 1, transaction, R.id.container);
                }
                return;
            }
            case 3: {
                HelpDetailFragment fragment5 = this.fragment;
                boolean fragmentNull3 = false;
                if (fragment5 != null) {
                    fragmentNull3 = true;
                }
                if (fragmentNull3) {
                    HelpDetailFragment fragment6 = this.fragment;
                    FragmentManager manager = fragment6.getParentFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                    SettingFragment.Companion companion = SettingFragment.Companion;
                    // The transaction begun above goes to FragmentNavigator.commitFragment with
                    // R.id.container, the same container that cases 1 and 2 target.
                    FragmentNavigator.commitFragment(transaction, R.id.container);
                }
                return;
            }
            default: {
                return;
            }
        }
    }

    /**
     * Listeners attach only on the pass that sees 0x2. The settings icon is wired to case 3, the back
     * icon to case 1 and the search icon to case 2.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and zeroed under the lock, so a setFragment arriving during this
            // pass keeps its bit for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // invalidateAll also sets 0x2, so after it runs, the three icons receive the same listener
        // objects again.
        if ((dirtyFlags & 0x2L) != 0) {
            this.buttonSetting.setOnClickListener(this.onSettingClick);
            this.mboundView1.setOnClickListener(this.onBackClick);
            this.mboundView2.setOnClickListener(this.onSearchClick);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((HelpDetailFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (field count 0), so this never reports a change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true while either bit remains, so a setFragment call alone keeps bindings pending
        // until the next pass.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    static {
        // Static initialization runs before any instance is built, so sViewsWithIds is filled
        // before the first constructor calls mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.content, 5);
    }
}
