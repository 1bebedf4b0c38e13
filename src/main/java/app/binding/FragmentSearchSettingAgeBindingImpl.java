/*
 * Connects the age setting screen's seven tappable views to the AgeSettingFragment held in
 * fragment. mapBindings fills a 12-slot array using the id map built in the static block at the
 * end of the class. The constructor passes seven slots up, keeps four more as fields, creates
 * ClickListener objects with ids 1 to 7 and sets flag 0x2. The first executeBindings() pass
 * attaches the listeners. Later taps reach onClick, which closes the screen, hands off navigation,
 * forwards the tapped option or posts the chosen age range as a fragment result.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;

import app.callback.ClickListener;
import app.ui2.AgeSettingFragment;
import app.ui2.SearchContainerFragment;
import app.ui2.SettingFragment;
import cc.dravevex.cheerup2.BR;
import cc.dravevex.cheerup2.R;

/**
 * Binds the age setting layout and routes its seven click sources to the held fragment. Every
 * click is ignored while the fragment is null.
 */
public class FragmentSearchSettingAgeBindingImpl extends FragmentSearchSettingAgeBinding implements ClickListener.ClickHandler {

    /**
     * Maps layout ids to slots 8 to 11 of the views array, and slots 0 to 7 are the tagged views.
     * The count 12 passed in the constructor must stay one past the highest slot.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Slots 1 and 2 hold the two images that receive ids 1 and 2, back and search.
     */
    public final ImageView mboundView1;
    public final ImageView mboundView2;
    /**
     * Slots 6 and 7 hold the rows that receive toNextClickListener (id 6) and cancelClickListener
     * (id 7).
     */
    public final RelativeLayout mboundView6;
    public final RelativeLayout mboundView7;
    public final View.OnClickListener buttonSettingClickListener;
    public final View.OnClickListener toNextClickListener;
    public final View.OnClickListener searchClickListener;
    public final View.OnClickListener backClickListener;
    public final View.OnClickListener noSpecifiedClickListener;
    public final View.OnClickListener specifiedClickListener;
    public final View.OnClickListener cancelClickListener;
    /**
     * Bit 0x2 means the click listeners still need attaching. Bit 0x1 is set when the fragment
     * changes.
     */
    public long mDirtyFlags = -1;

    public FragmentSearchSettingAgeBindingImpl(DataBindingComponent bindings, View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 12, null, sViewsWithIds));
    }

    private FragmentSearchSettingAgeBindingImpl(DataBindingComponent bindings, View root, Object[] views) {
        // Each slot index must match sViewsWithIds and the layout. A wrong index fails at the cast
        // with a ClassCastException.
        super(bindings, root, 0, (ImageView) views[3], (TextView) views[11], (Spinner) views[8], (TextView) views[4], (TextView) views[5], (Spinner) views[9], (TextView) views[10]);
        // mapBindings has already consumed the layout tags, so each bound view's tag is cleared.
        buttonSetting.setTag(null);
        ((LinearLayout) views[0]).setTag(null);
        mboundView1 = (ImageView) views[1];
        mboundView1.setTag(null);
        mboundView2 = (ImageView) views[2];
        mboundView2.setTag(null);
        mboundView6 = (RelativeLayout) views[6];
        mboundView6.setTag(null);
        mboundView7 = (RelativeLayout) views[7];
        mboundView7.setTag(null);
        noSpecified.setTag(null);
        specified.setTag(null);
        // Lets this binding be looked up again from its root view.
        setRootTag(root);
        // Each number is the source id handed back to onClick and must match a case there. For
        // example, backClickListener uses 1, so it runs case 1.
        searchClickListener = new ClickListener(this, 2);
        buttonSettingClickListener = new ClickListener(this, 3);
        backClickListener = new ClickListener(this, 1);
        cancelClickListener = new ClickListener(this, 7);
        toNextClickListener = new ClickListener(this, 6);
        noSpecifiedClickListener = new ClickListener(this, 4);
        specifiedClickListener = new ClickListener(this, 5);
        synchronized (this) {
            // Only bit 0x2 is set, so the first pass through executeBindings() attaches every listener.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Stores the fragment and flags bit 0x1. Listeners read this.fragment at click time, so
     * swapping it needs no reattaching. executeBindings() never tests 0x1, so this bit only keeps hasPendingBindings() true until
     * the next executeBindings().
     */
    @Override
    public void setFragment(AgeSettingFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.fragment);
        requestRebind();
    }

    /**
     * Dispatches on the source id given to ClickListener. Unknown ids do nothing.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            // Back image: when a fragment is held, it is removed from its parent manager and
            // committed, and no result is posted.
            case 1: {
                AgeSettingFragment fragment = this.fragment;
                boolean fragmentNull = false;
                if (fragment != null) {
                    fragmentNull = true;
                }
                if (fragmentNull) {
                    FragmentManager manager = fragment.getParentFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                    transaction.remove(fragment);
                    transaction.commit();
                    return;
                }
                return;
            }
            // Search image: begins a transaction on the parent manager and hands it, with the
            // value 1 and R.id.container, to FragmentSwapper.replaceFragment.
            case 2: {
                AgeSettingFragment fragment2 = this.fragment;
                boolean fragmentNull2 = false;
                if (fragment2 != null) {
                    fragmentNull2 = true;
                }
                if (fragmentNull2) {
                    AgeSettingFragment fragment3 = this.fragment;
                    FragmentManager manager = fragment3.getParentFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                    FragmentSwapper.replaceFragment(SearchContainerFragment.Companion, 1, transaction, R.id.container);
                }
                return;
            }
            // Settings image: the begun transaction goes to FragmentNavigator.commitFragment with
            // R.id.container.
            case 3: {
                AgeSettingFragment fragment4 = this.fragment;
                boolean fragmentNull3 = false;
                if (fragment4 != null) {
                    fragmentNull3 = true;
                }
                if (fragmentNull3) {
                    AgeSettingFragment fragment5 = this.fragment;
                    FragmentManager manager = fragment5.getParentFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                    SettingFragment.Companion companion = SettingFragment.Companion;
                    FragmentNavigator.commitFragment(transaction, R.id.container);
                }
                return;
            }
            // noSpecified text: the tapped view is passed to onOptionSelected. Case 5 makes the
            // same call for the specified text, so the view argument is the only thing that
            // differs.
            case 4: {
                AgeSettingFragment fragment = this.fragment;
                boolean fragmentNull4 = false;
                if (fragment != null) {
                    fragmentNull4 = true;
                }
                if (fragmentNull4) {
                    this.fragment.onOptionSelected(callbackArg_0);
                    return;
                }
                return;
            }
            case 5: {
                AgeSettingFragment fragment = this.fragment;
                boolean fragmentNull5 = false;
                if (fragment != null) {
                    fragmentNull5 = true;
                }
                if (fragmentNull5) {
                    this.fragment.onOptionSelected(callbackArg_0);
                    return;
                }
                return;
            }
            // toNext row: it may post an age result and then removes the fragment.
            // requireArguments() throws IllegalStateException if the fragment has no arguments,
            // and in that case nothing is posted or removed.
            case 6: {
                AgeSettingFragment fragment = this.fragment;
                boolean fragmentNull6 = false;
                if (fragment != null) {
                    fragmentNull6 = true;
                }
                if (fragmentNull6) {
                    String requestKey = fragment.requireArguments().getString("ARG_REQUEST_KEY", "");
                    // A result is posted only when this check on requestKey fails. Either way the
                    // fragment is removed afterwards.
                    if (!kotlin.text.StringsKt.isBlank(requestKey)) {
                        int fromAge;
                        int toAge;
                        // With noSpecified set, both ages are sent as 0.
                        if (!fragment.noSpecified) {
                            FragmentSearchSettingAgeBinding binding = fragment.binding;
                            // A missing binding throws here, so no result is posted and the
                            // fragment stays.
                            if (binding == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // Spinner position 0 maps to age 18, and position 7 gives 25. This
                            // holds only while the spinner items start at 18 and rise by one.
                            fromAge = binding.fromAgeSpinner.getSelectedItemPosition() + 18;
                            FragmentSearchSettingAgeBinding binding2 = fragment.binding;
                            if (binding2 == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // The spinners are read independently, so the pair goes out in
                            // whatever order they hold. For example, positions 5 and 2 give 23 and
                            // 20.
                            toAge = binding2.toAgeSpinner.getSelectedItemPosition() + 18;
                        } else {
                            fromAge = 0;
                            toAge = 0;
                        }
                        // This reads the same argument again, so resultKey always equals the
                        // requestKey tested above.
                        String resultKey = fragment.requireArguments().getString("ARG_REQUEST_KEY", "");
                        kotlin.Pair[] pairArr = new kotlin.Pair[2];
                        Integer valueOf = fromAge;
                        String key = "RESULT_SELECTED_FROM_AGE";
                        pairArr[0] = new kotlin.Pair<>(key, valueOf);
                        Integer valueOf2 = toAge;
                        String key2 = "RESULT_SELECTED_TO_AGE";
                        pairArr[1] = new kotlin.Pair<>(key2, valueOf2);
                        // Both ages go out in one bundle, filed under the request key read from
                        // the arguments.
                        androidx.fragment.app.FragmentKt.setFragmentResult(fragment, resultKey, androidx.core.os.BundleKt.bundleOf(pairArr));
                    }
                    // Runs whether or not a result was posted, so this click always closes the
                    // screen.
                    FragmentManager manager = fragment.getParentFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction2 = manager.beginTransaction();
                    transaction2.remove(fragment);
                    transaction2.commit();
                }
                return;
            }
            // Cancel row: removes the fragment in the same way as case 1, without posting a
            // result.
            case 7: {
                AgeSettingFragment fragment = this.fragment;
                boolean fragmentNull7 = false;
                if (fragment != null) {
                    fragmentNull7 = true;
                }
                if (fragmentNull7) {
                    FragmentManager manager = fragment.getParentFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                    transaction.remove(fragment);
                    transaction.commit();
                }
                return;
            }
            default: {
                return;
            }
        }
    }

    /**
     * Copies and clears the flags under the lock, then works from the copy. A flag set during this
     * pass is kept for the next one. Listeners attach only when 0x2 was set, and nothing in this
     * class sets 0x2 again after the constructor.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // All seven listeners go on in one pass. buttonSetting, mboundView1, mboundView2,
        // mboundView6, mboundView7, noSpecified and specified get ids 3, 1, 2, 6, 7, 4 and 5.
        if ((dirtyFlags & 0x2L) != 0) {
            this.buttonSetting.setOnClickListener(this.buttonSettingClickListener);
            this.mboundView1.setOnClickListener(this.backClickListener);
            this.mboundView2.setOnClickListener(this.searchClickListener);
            this.mboundView6.setOnClickListener(this.toNextClickListener);
            this.mboundView7.setOnClickListener(this.cancelClickListener);
            this.noSpecified.setOnClickListener(this.noSpecifiedClickListener);
            this.specified.setOnClickListener(this.specifiedClickListener);
        }
    }

    /**
     * Replaces the flags with 0x2 alone, discarding a pending 0x1, and reschedules so that every
     * listener is set again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Accepts BR.fragment only; other ids return false and change nothing. A value that is not an
     * AgeSettingFragment throws at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((AgeSettingFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Zero local fields were registered in the constructor, so no field change is ever handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * True while any flag is set, including the 0x1 left by setFragment.
     */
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
        // Static initializers run at class initialization, before any constructor, so the map is
        // already filled when mapBindings reads it, even though this block is last in the class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fromAge, 8);
        sViewsWithIds.put(R.id.toAge, 9);
        sViewsWithIds.put(R.id.toNext, 10);
        sViewsWithIds.put(R.id.cancel, 11);
    }
}
