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
    public final View.OnClickListener onNaviMenuClick1;
    public final View.OnClickListener onNaviMenuClick2;
    public final View.OnClickListener onNaviMenuClick3;
    public final View.OnClickListener onNaviMenuClick4;
    public long mDirtyFlags = -1;

    public ActivityMainBindingImpl(DataBindingComponent bindings, View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 12, null, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindings, View root, Object[] views) {
        // The argument order must match the superclass constructor, and each cast must fit the
        // view at that slot.
        super(bindings, root, 0, (FrameLayout) views[5], (LinearLayout) views[8], (WebView) views[6], (FrameLayout) views[10], (ImageView) views[9], (FrameLayout) views[3], (FrameLayout) views[1], (FrameLayout) views[4], (FrameLayout) views[2], (ProgressBar) views[11], (CoordinatorLayout) views[7]);
        ((RelativeLayout) views[0]).setTag(null);
        navMenuItem1.setTag(null);
        navMenuItem3.setTag(null);
        navMenuItem2.setTag(null);
        navMenuItem4.setTag(null);
        setRootTag(root);
        // Source ids are not in item order: item 1 uses 3, item 2 uses 4, item 3 uses 1 and item 4
        // uses 2. All four cases make the same call, so the activity tells the items apart only by
        // the clicked view.
        onNaviMenuClick1 = new ClickListener(this, 3);
        onNaviMenuClick2 = new ClickListener(this, 4);
        onNaviMenuClick3 = new ClickListener(this, 1);
        onNaviMenuClick4 = new ClickListener(this, 2);
        synchronized (this) {
            mDirtyFlags = 2;
        }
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
        notifyPropertyChanged(BR.activity);
        requestRebind();
    }

    /**
     * A click that arrives while the activity is null is dropped.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                MainActivity activity = this.activity;
                boolean activityNull = false;
                if (activity != null) {
                    activityNull = true;
                }
                if (activityNull) {
                    this.activity.clickNaviMenu(callbackArg_0);
                }
                return;
            }
            case 2: {
                MainActivity activity2 = this.activity;
                boolean activityNull2 = false;
                if (activity2 != null) {
                    activityNull2 = true;
                }
                if (activityNull2) {
                    this.activity.clickNaviMenu(callbackArg_0);
                }
                return;
            }
            case 3: {
                MainActivity activity3 = this.activity;
                boolean activityNull3 = false;
                if (activity3 != null) {
                    activityNull3 = true;
                }
                if (activityNull3) {
                    this.activity.clickNaviMenu(callbackArg_0);
                }
                return;
            }
            case 4: {
                MainActivity activity4 = this.activity;
                boolean activityNull4 = false;
                if (activity4 != null) {
                    activityNull4 = true;
                }
                if (activityNull4) {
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
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.navMenuItem1.setOnClickListener(this.onNaviMenuClick1);
            this.navMenuItem3.setOnClickListener(this.onNaviMenuClick3);
            this.navMenuItem2.setOnClickListener(this.onNaviMenuClick2);
            this.navMenuItem4.setOnClickListener(this.onNaviMenuClick4);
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    static {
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
