/*
 * Maps three views from the overlay layout, attaches one click listener on the first binding pass,
 * and removes the bound fragment from its parent manager when the overlay is clicked. mDirtyFlags
 * is guarded by synchronized(this): the constructor and invalidateAll set 0x2, setImageModel sets
 * 0x1, and each then calls requestRebind, while executeBindings consumes the bits. Because the
 * click handler reads imageModel when the tap happens, setting a new fragment needs no listener
 * change.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import app.callback.ClickListener;
import app.ui2.RegisterOverlayFragment;
import cc.dravevex.cheerup2.BR;
import cc.dravevex.cheerup2.R;

/**
 * Closes the fragment held in imageModel when the overlay layout is clicked.
 */
public class FragmentRegisterOverlayBindingImpl extends FragmentRegisterOverlayBinding implements ClickListener.ClickHandler {
    // fields
    public long mDirtyFlags = -1;
    /**
     * Slot 1 of the mapped array, and the only view that gets a click listener.
     */
    public final RelativeLayout overlayLayout;
    /**
     * Maps R.id.xMark to slot 2, so mapBindings finds that view by id rather than by binding tag.
     */
    public static final SparseIntArray sViewIdMap = new SparseIntArray();
    /**
     * Created once in the constructor and reattached on every pass that has bit 0x2 set.
     */
    public final View.OnClickListener clickListener;
    static {
        // Index 2 and the array size 3 in the public constructor must agree with the bindings[]
        // reads below; slots 0 and 1 are the root layout and the overlay.
        sViewIdMap.put(R.id.xMark, 2);
    }

    public FragmentRegisterOverlayBindingImpl(DataBindingComponent c, View view) {
        // Three slots: 0 and 1 are filled from binding tags, and 2 from sViewIdMap.
        this(c, view, ViewDataBinding.mapBindings(c, view, 3, null, sViewIdMap));
    }

    // The views are mapped before the superclass constructor runs
    private FragmentRegisterOverlayBindingImpl(DataBindingComponent c, View view, Object[] bindings) {
        // Java requires the super call first, so xMark reaches the base class before any field
        // here is assigned.
        super(c, view, 0, (ImageView) bindings[2]);
        final LinearLayout rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        overlayLayout = (RelativeLayout) bindings[1];
        overlayLayout.setTag(null);
        // setRootTag stores this binding on the root so it can be found from the view.
        setRootTag(view);
        // Id 0x1 comes back as who; onClick ignores it because this binding has a single listener.
        clickListener = new ClickListener(this, 0x1);
        synchronized (this) {
            // Replaces the initial -1 with bit 0x2 alone, the bit executeBindings checks before
            // attaching the listener.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int who, View view) {
        // Read once into a local so the null check and the transaction use the same fragment. A
        // null model makes the click a no-op.
        final Fragment model = imageModel;
        if (model != null) {
            final FragmentTransaction tx = model.getParentFragmentManager().beginTransaction();
            // The transaction comes from the fragment's parent manager. commit is asynchronous, so
            // the fragment is removed on a later main-loop turn.
            tx.remove(model);
            tx.commit();
        }
    }

    @Override
    public void executeBindings() {
        long val;
        // Snapshot and clear the flags under the lock, then touch views outside it.
        synchronized (this) {
            val = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is attached only when bit 0x2 is set, which the constructor does;
        // setImageModel sets 0x1, so the model is read at click time rather than rebound.
        if ((val & 2L) != 0) {
            overlayLayout.setOnClickListener(clickListener);
        }
    }

    /**
     * Resets the flags to 0x2 so the next pass reattaches the click listener. Any pending 0x1 is
     * dropped, and no pass reads it anyway.
     */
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
        if (BR.imageModel == variableId) {
            setImageModel((RegisterOverlayFragment) variable);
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
            if (mDirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public void setImageModel(@Nullable RegisterOverlayFragment imageModel) {
        this.imageModel = imageModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.imageModel);
        requestRebind();
    }
}
