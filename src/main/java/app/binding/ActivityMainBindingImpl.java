/*
 * Builds the main screen binding from the inflated root. mapBindings collects the tagged and
 * id-bearing views into a twelve-slot array, and the private constructor hands them to the base
 * class. It also makes four ClickListener objects, each given this binding and a source id. The
 * first rebind attaches those listeners, and clicks then reach onClick, which forwards them to the
 * activity stored by setActivity. mDirtyFlags is guarded by synchronized blocks: bit 0x1 marks a
 * changed activity and bit 0x2 a full rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickListener;
import cc.dravevex.cheerup2.BR;
import cc.dravevex.cheerup2.R;
import cc.dravevex.cheerup2.view.ui.MainActivity;

/**
 * Binds the main activity layout. The four navigation items forward their clicks to the activity.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding implements ClickListener.ClickHandler {

    /**
     * Covers slots 5 to 11, while slots 0 to 4 are the root and the four navigation items. The
     * array count 12 covers slots 0 to 11.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Built once in the constructor and reused, so invalidateAll reattaches these same objects.
     */
    public final View.OnClickListener naviHistoryClickListener;
    public final View.OnClickListener naviMessageClickListener;
    public final View.OnClickListener naviPurchaseClickListener;
    public final View.OnClickListener naviSearchClickListener;
    /**
     * Starts with all bits set, but the constructor overwrites it with 0x2 before the first
     * rebind.
     */
    public long mDirtyFlags = -1;

    public ActivityMainBindingImpl(DataBindingComponent bindings, View root) {
        // 12 is the size of the views array, and the null argument means the layout has no
        // included layouts.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 12, null, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindings, View root, Object[] views) {
        // The argument order must match the superclass constructor, and each cast must fit the
        // view at that slot.
        super(bindings, root, 0, (FrameLayout) views[5], (LinearLayout) views[8], (WebView) views[6], (FrameLayout) views[10], (ImageView) views[9], (FrameLayout) views[3], (FrameLayout) views[1], (FrameLayout) views[4], (FrameLayout) views[2], (ProgressBar) views[11], (CoordinatorLayout) views[7]);
        ((RelativeLayout) views[0]).setTag(null);
        // Clearing the lookup tags leaves these views' tags free, while setRootTag links the root
        // to this binding so it can be found from the view.
        naviHistory.setTag(null);
        naviPurchase.setTag(null);
        naviMessage.setTag(null);
        naviSearch.setTag(null);
        setRootTag(root);
        // Source ids are not in layout order: history uses 3, message 4, purchase 1 and search 2.
        // All four cases make the same call, so the activity tells the items apart only by
        // the clicked view.
        naviHistoryClickListener = new ClickListener(this, 3);
        naviMessageClickListener = new ClickListener(this, 4);
        naviPurchaseClickListener = new ClickListener(this, 1);
        naviSearchClickListener = new ClickListener(this, 2);
        // Uses the same monitor as executeBindings, which reads and clears the flags under this
        // lock.
        synchronized (this) {
            mDirtyFlags = 2;
        }
        // Schedules executeBindings rather than running it now, and the listeners are attached on
        // that pass.
        requestRebind();
    }

    /**
     * Stores the activity and flags bit 0x1. Listeners read this.activity when clicked, so no
     * reattaching is needed.
     */
    @Override
    public void setActivity(MainActivity activity) {
        this.activity = activity;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Tells observers of this binding that the activity variable changed.
        notifyPropertyChanged(BR.activity);
        requestRebind();
    }

    /**
     * A click that arrives while the activity is null is dropped.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // For example, a tap on naviHistory arrives with sourceId 3 and reaches case 3. Any id
        // outside 1 to 4 falls to default and does nothing.
        switch (sourceId) {
            case 1: {
                MainActivity activity = this.activity;
                boolean activityNotNull = false;
                if (activity != null) {
                    activityNotNull = true;
                }
                if (activityNotNull) {
                    this.activity.clickNaviMenu(callbackArg_0);
                }
                return;
            }
            case 2: {
                MainActivity activity = this.activity;
                boolean activityNotNull = false;
                if (activity != null) {
                    activityNotNull = true;
                }
                if (activityNotNull) {
                    this.activity.clickNaviMenu(callbackArg_0);
                }
                return;
            }
            case 3: {
                MainActivity activity = this.activity;
                boolean activityNotNull = false;
                if (activity != null) {
                    activityNotNull = true;
                }
                if (activityNotNull) {
                    this.activity.clickNaviMenu(callbackArg_0);
                }
                return;
            }
            case 4: {
                MainActivity activity = this.activity;
                boolean activityNotNull = false;
                if (activity != null) {
                    activityNotNull = true;
                }
                if (activityNotNull) {
                    this.activity.clickNaviMenu(callbackArg_0);
                }
                return;
            }
            default: {
                return;
            }
        }
    }

    /**
     * Listeners are attached only on the pass that sees 0x2, which the constructor sets once.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the flags in one locked step means a setActivity during the
            // pass sets fresh bits for the next rebind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // For example, after setActivity alone the flags are 0x1, and 0x1 & 0x2 is 0, so nothing
        // is reattached. The constructor's value of 0x2 passes this test.
        if ((dirtyFlags & 0x2L) != 0) {
            this.naviHistory.setOnClickListener(this.naviHistoryClickListener);
            this.naviPurchase.setOnClickListener(this.naviPurchaseClickListener);
            this.naviMessage.setOnClickListener(this.naviMessageClickListener);
            this.naviSearch.setOnClickListener(this.naviSearchClickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2 and drops any pending 0x1, which loses nothing because 0x1 drives
                // no work here.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id other than BR.activity, so the caller learns the variable is
        // not part of this layout.
        boolean variableSet = true;
        if (BR.activity == variableId) {
            setActivity((MainActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing ever needs a reaction.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, and again after each setActivity
        // or invalidateAll.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    static {
        // Runs at class load, before any constructor passes the map to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 5);
        sViewsWithIds.put(R.id.footerWebBanner, 6);
        sViewsWithIds.put(R.id.snackbarLayout, 7);
        sViewsWithIds.put(R.id.footerMenu, 8);
        sViewsWithIds.put(R.id.iconUnread, 9);
        sViewsWithIds.put(R.id.frontContainer, 10);
        sViewsWithIds.put(R.id.progressBar, 11);
    }
}
