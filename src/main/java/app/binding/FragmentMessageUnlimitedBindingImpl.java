/*
 * Turns taps on an overlay's outside area, confirm button and cancel button into removal of the
 * bound MessageUnlimitedFragment. The constructor resolves the views into six slots, creates three
 * ClickListeners with ids 1 to 3, and raises bit 0x2 so the first executeBindings pass attaches
 * them. setViewModel stores the fragment and raises bit 0x1, which executeBindings reads but does
 * not act on. onClick reads mViewModel at tap time, and for the confirm id it first posts an empty
 * fragment result under the request key from the fragment's arguments.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.callback.ClickListener;
import app.ui2.MessageUnlimitedFragment;
import cc.dravevex.cheerup2.BR;
import cc.dravevex.cheerup2.R;

/**
 * Binds a MessageUnlimitedFragment overlay. All three taps end with a transaction on the fragment
 * itself, and only id 2 sends a result first.
 */
public class FragmentMessageUnlimitedBindingImpl extends FragmentMessageUnlimitedBinding implements ClickListener.ClickHandler {

    public static final SparseIntArray sViewIdsToIndex;
    static {
        sViewIdsToIndex = new SparseIntArray();
        sViewIdsToIndex.put(R.id.xMark, 4);
        sViewIdsToIndex.put(R.id.caption, 5);
    }

    public final TextView doButton;
    public final TextView cancelButton;
    public final View.OnClickListener outsideClickListener;
    public final View.OnClickListener cancelClickListener;
    public final View.OnClickListener doClickListener;
    public final RelativeLayout outsideArea;
    /**
     * Bit 0x1 means the view model was set and bit 0x2 means listeners are still to be attached.
     * It is guarded by this object's lock.
     */
    public long mDirtyFlags;

    public FragmentMessageUnlimitedBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slots 0 to 3 are read by position and 4 and 5 come from the id map, so the count is 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewIdsToIndex));
    }
    private FragmentMessageUnlimitedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 (caption) becomes caption, and slot 4 (xMark) is passed as xMark.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (ImageView) bindings[4]
            );
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // Slots 1 to 3 are taken by position: 1 is the outside area, 2 the confirm text and 3 the
        // cancel text.
        this.outsideArea = (RelativeLayout) bindings[1];
        this.outsideArea.setTag(null);
        this.doButton = (TextView) bindings[2];
        this.doButton.setTag(null);
        this.cancelButton = (TextView) bindings[3];
        this.cancelButton.setTag(null);
        setRootTag(root);

        this.cancelClickListener = new ClickListener(this, 3);
        this.outsideClickListener = new ClickListener(this, 1);
        this.doClickListener = new ClickListener(this, 2);
        // This replaces the -1 above, so only bit 0x2, the listener wiring, is pending.
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a setViewModel bit raised after the
            // clear waits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // outsideArea gets id 1, doButton id 2 and cancelButton id 3. Bit 0x2 comes only from the
            // constructor, so this wiring runs once.
            this.outsideArea.setOnClickListener(this.outsideClickListener);
            this.doButton.setOnClickListener(this.doClickListener);
            this.cancelButton.setOnClickListener(this.cancelClickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the wiring bit is restored and a pending 0x1 is dropped. This changes
                // nothing, since executeBindings does not test 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids other than BR.viewModel return false. A value of another type throws
        // ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((MessageUnlimitedFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields, so every change notification is reported as not handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Example: the flags are 0x2 right after construction, 0x3 if setViewModel ran before
            // the first pass, and 0 after that pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(MessageUnlimitedFragment viewModel) {
        // Written outside the lock; a tap reads whatever reference is current.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.viewModel are told before the rebind is requested.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {

        // Every case reads mViewModel at tap time and skips everything while it is null.
        switch(sourceId) {
            case 1: {
                MessageUnlimitedFragment viewModel = mViewModel;
                // viewModel != null
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMNull = (viewModel) != (null);

                if (androidxDatabindingViewDataBindingSafeUnboxViewModelMNull) {
                    // Removing the fragment through its parent manager takes the overlay away.
                    // commit schedules the transaction rather than running it at once.
                    FragmentManager manager = viewModel.getParentFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.remove(viewModel);
                    transaction.commit();
                }
                break;
            }
            case 2: {
                MessageUnlimitedFragment viewModel = mViewModel;
                // viewModel != null
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMNull = (viewModel) != (null);

                if (androidxDatabindingViewDataBindingSafeUnboxViewModelMNull) {
                    // requireArguments throws IllegalStateException when the fragment has no
                    // arguments, so a confirm tap needs arguments to be set.
                    String requestKey = viewModel.requireArguments().getString("ARG_REQUEST_KEY", "");
                    // deliver a result only when a request key was given
                    if (!kotlin.text.StringsKt.isBlank(requestKey)) {
                        // The result goes out before the transaction below is built. An absent key
                        // reads as the empty string.
                        String resultKey = viewModel.requireArguments().getString("ARG_REQUEST_KEY", "");
                        // The result bundle is built from no pairs.
                        androidx.fragment.app.FragmentKt.setFragmentResult(viewModel, resultKey, androidx.core.os.BundleKt.bundleOf());
                    }
                    // Removal happens whether or not a result was sent, so a blank key still
                    // closes the overlay.
                    FragmentManager manager = viewModel.getParentFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.remove(viewModel);
                    transaction.commit();
                }
                break;
            }
            // Same as id 1: cancel removes the overlay without a result.
            case 3: {
                MessageUnlimitedFragment viewModel = mViewModel;
                // viewModel != null
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMNull = (viewModel) != (null);

                if (androidxDatabindingViewDataBindingSafeUnboxViewModelMNull) {
                    FragmentManager manager = viewModel.getParentFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.remove(viewModel);
                    transaction.commit();
                }
                break;
            }
        }
    }
}
