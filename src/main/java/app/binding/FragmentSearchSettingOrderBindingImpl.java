/*
 * Wires the click targets of the search-order settings layout to an OrderSettingsFragment held as
 * the binding's view model. The constructor takes eleven views from the inflated layout through
 * mapBindings, clears their tags, and builds eight ClickListener objects. Each ClickListener gets
 * this handler and an integer id that onClick switches on. It then sets dirtyFlags to 2 and
 * requests a rebind, so executeBindings attaches the listeners once. On a click, onClick reads
 * viewModel at that moment and does one of four things: closes the fragment, navigates inside
 * R.id.container, forwards the click to onOrderClicked, or posts selectedOrder as a fragment
 * result and then closes.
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.callback.ClickListener;
import cc.dravevex.cheerup2.BR;
import cc.dravevex.cheerup2.R;
import app.ui2.OrderSettingsFragment;
import app.ui2.SearchContainerFragment;

/**
 * Same click handling pattern as FragmentSearchSettingHeightBindingImpl, with OrderSettingsFragment as view model and
 * one selected key as the result.
 */
public class FragmentSearchSettingOrderBindingImpl extends FragmentSearchSettingOrderBinding implements ClickListener.ClickHandler {
    /**
     * Shared by all instances and filled once by the static block, before any constructor calls
     * mapBindings with it.
     */
    public static final SparseIntArray viewIds;
    /**
     * Each listener field holds a ClickListener whose id selects a case in onClick, so swapping
     * ids between fields swaps behaviour between views.
     */
    public final View.OnClickListener buttonSettingClickListener;
    public final View.OnClickListener backClickListener;
    public final View.OnClickListener toNextClickListener;
    public final ImageView backButton;
    /**
     * Bit 2 means the listeners still have to be attached and bit 1 means the model was replaced;
     * every read and write happens under synchronized(this).
     */
    public long dirtyFlags;
    public final View.OnClickListener loginClickListener;
    public final View.OnClickListener registerClickListener;
    public final View.OnClickListener cancelClickListener;
    public final View.OnClickListener nearbyClickListener;
    public final View.OnClickListener searchClickListener;
    public final ImageView searchButton;
    public final RelativeLayout toNextLayout;
    public final RelativeLayout cancelLayout;

    static {
        // Slots 9 and 10 must stay below the count of 11 passed to h; both are cast to TextView in
        // the private constructor.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.toNext, 9);
        viewIds.put(R.id.cancel, 10);
    }

    /**
     * mapBindings walks the inflated tree and fills an array of 11 slots, which the private
     * constructor then casts by index, so a layout change that moves a view breaks those casts
     * with ClassCastException.
     */
    public FragmentSearchSettingOrderBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, viewIds));
    }

    /**
     * Slot 0, the root LinearLayout, only has its tag cleared and is not kept; slots 1, 2, 7 and 8
     * go into this class's own fields.
     */
    private FragmentSearchSettingOrderBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // FragmentSearchSettingOrderBinding stores slots 3, 5, 4 and 6 as buttonSetting, titleText, subtitleText and
        // actionText.
        super(bindingComponent, view, 0, (ImageView) bindings[3], (TextView) bindings[10], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[9]);
        // All bits set until the constructor narrows the flags to bit 2.
        this.dirtyFlags = -1;
        this.buttonSetting.setTag((Object) null);
        this.titleText.setTag((Object) null);
        ((LinearLayout) bindings[0]).setTag((Object) null);
        ImageView imageView = (ImageView) bindings[1];
        this.backButton = imageView;
        imageView.setTag((Object) null);
        ImageView imageView2 = (ImageView) bindings[2];
        this.searchButton = imageView2;
        imageView2.setTag((Object) null);
        RelativeLayout relativeLayout = (RelativeLayout) bindings[7];
        this.toNextLayout = relativeLayout;
        relativeLayout.setTag((Object) null);
        RelativeLayout relativeLayout2 = (RelativeLayout) bindings[8];
        this.cancelLayout = relativeLayout2;
        relativeLayout2.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        this.actionText.setTag((Object) null);
        // Associates this binding with the root view so data binding can find it from that view
        // later.
        setRootTag(view);
        // Id to view in executeBindings(): 1 backButton, 2 searchButton, 3 buttonSetting, 4 subtitleText, 5 titleText, 6
        // actionText, 7 toNextLayout, 8 cancelLayout.
        this.cancelClickListener = new ClickListener(this, 8);
        this.registerClickListener = new ClickListener(this, 6);
        this.toNextClickListener = new ClickListener(this, 7);
        this.searchClickListener = new ClickListener(this, 2);
        this.nearbyClickListener = new ClickListener(this, 4);
        this.buttonSettingClickListener = new ClickListener(this, 3);
        this.loginClickListener = new ClickListener(this, 5);
        this.backClickListener = new ClickListener(this, 1);
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        // Schedules executeBindings, where the listeners are attached because bit 2 is now set.
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((OrderSettingsFragment) variable);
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
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            // Read and clear share one lock, so a bit set after the read survives for the next
            // pass.
            this.dirtyFlags = 0;
        }
        // Bit 2 comes only from the constructor, so listeners are attached once.
        if ((flags & 2L) != 0) {
            this.buttonSetting.setOnClickListener(this.buttonSettingClickListener);
            this.titleText.setOnClickListener(this.loginClickListener);
            this.backButton.setOnClickListener(this.backClickListener);
            this.searchButton.setOnClickListener(this.searchClickListener);
            this.toNextLayout.setOnClickListener(this.toNextClickListener);
            this.cancelLayout.setOnClickListener(this.cancelClickListener);
            this.subtitleText.setOnClickListener(this.nearbyClickListener);
            this.actionText.setOnClickListener(this.registerClickListener);
        }
    }

    @Override
    public void setData(OrderSettingsFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 is cleared by c() without effect; clicks read viewModel directly.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.data);
        requestRebind();
    }

    @Override
    public final void onClick(int i, View view) {
        // Every case returns early when viewModel is null; cases 1 and 8 build the same
        // transaction on the fragment itself.
        switch (i) {
            case 1:
                Fragment fragment = this.viewModel;
                boolean hasFragment = fragment != null;
                if (hasFragment) {
                    FragmentManager fragmentManager = fragment.getParentFragmentManager();
                    FragmentTransaction trans = fragmentManager.beginTransaction();
                    trans.remove(fragment);
                    trans.commit();
                    return;
                }
                return;
            case 2:
                Fragment fragment2 = this.viewModel;
                boolean hasFragment2 = fragment2 != null;
                if (hasFragment2) {
                    FragmentManager fragmentManager = fragment2.getParentFragmentManager();
                    FragmentTransaction trans = fragmentManager.beginTransaction();
                    // The transaction is not committed in this method;
                    // FragmentSwapper.replaceFragment receives it open, together with the
                    // companion, the argument 1 and the container id.
                    FragmentSwapper.replaceFragment(SearchContainerFragment.Companion, 1, trans, R.id.container);
                    return;
                }
                return;
            case 3:
                Fragment fragment3 = this.viewModel;
                boolean hasFragment3 = fragment3 != null;
                if (hasFragment3) {
                    FragmentManager fragmentManager = fragment3.getParentFragmentManager();
                    FragmentTransaction trans = fragmentManager.beginTransaction();
                    SearchContainerFragment.Companion menuFragment = SearchContainerFragment.Companion;
                    // Only the open transaction and the container id reach
                    // FragmentNavigator.commitFragment; nothing from this fragment is passed
                    // along.
                    FragmentNavigator.commitFragment(trans, R.id.container);
                    return;
                }
                return;
            // Ids 4, 5 and 6 all call onOrderClicked, differing only in the clicked view passed
            // along.
            case 4:
                OrderSettingsFragment orderSettingsFragment = this.viewModel;
                boolean hasFragment4 = orderSettingsFragment != null;
                if (hasFragment4) {
                    orderSettingsFragment.onOrderClicked(view);
                    return;
                }
                return;
            case 5:
                OrderSettingsFragment orderSettingsFragment2 = this.viewModel;
                boolean hasFragment5 = orderSettingsFragment2 != null;
                if (hasFragment5) {
                    orderSettingsFragment2.onOrderClicked(view);
                    return;
                }
                return;
            case 6:
                OrderSettingsFragment orderSettingsFragment3 = this.viewModel;
                boolean hasFragment6 = orderSettingsFragment3 != null;
                if (hasFragment6) {
                    orderSettingsFragment3.onOrderClicked(view);
                    return;
                }
                return;
            // Id 7, from toNextLayout like the listener names, sends selectedOrder under
            // RESULT_SELECTED_KEY, then builds the same transaction as cases 1 and 8.
            case 7:
                OrderSettingsFragment orderSettingsFragment4 = this.viewModel;
                boolean hasFragment7 = orderSettingsFragment4 != null;
                if (hasFragment7) {
                    // requireArguments throws IllegalStateException when the fragment has no
                    // arguments; a missing key yields the empty default, which isBlank treats as
                    // blank.
                    String requestKey = orderSettingsFragment4.requireArguments().getString("ARG_REQUEST_KEY", "");
                    if (!kotlin.text.StringsKt.isBlank(requestKey)) {
                        String str = "ARG_REQUEST_KEY";
                        // Same argument name and empty default as the check above, so this reads
                        // the same key.
                        String requestKey2 = orderSettingsFragment4.requireArguments().getString(str, "");
                        // selectedOrder is read at click time, so the result carries whatever
                        // value the fragment holds when the view is tapped.
                        kotlin.Pair[] pairArr = {new kotlin.Pair<>("RESULT_SELECTED_KEY", orderSettingsFragment4.selectedOrder)};
                        // A listener registered under the same request key on the parent
                        // FragmentManager receives a bundle with the single RESULT_SELECTED_KEY
                        // entry.
                        androidx.fragment.app.FragmentKt.setFragmentResult(orderSettingsFragment4, requestKey2, androidx.core.os.BundleKt.bundleOf(pairArr));
                    }
                    // Runs whether or not a result was sent.
                    FragmentManager fragmentManager = orderSettingsFragment4.getParentFragmentManager();
                    FragmentTransaction trans = fragmentManager.beginTransaction();
                    trans.remove(orderSettingsFragment4);
                    trans.commit();
                    return;
                }
                return;
            case 8:
                Fragment fragment4 = this.viewModel;
                boolean hasFragment8 = fragment4 != null;
                if (hasFragment8) {
                    FragmentManager fragmentManager = fragment4.getParentFragmentManager();
                    FragmentTransaction trans = fragmentManager.beginTransaction();
                    trans.remove(fragment4);
                    trans.commit();
                    return;
                }
                return;
            // Ids outside 1 to 8 are ignored.
            default:
                return;
        }
    }
}
