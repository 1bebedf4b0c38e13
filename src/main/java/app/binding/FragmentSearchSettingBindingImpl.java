/*
 * Wires the search settings screen's four tappable views to one click handler and routes each tap
 * by an integer id. The currently bound SearchSettingsFragment is read from viewModel at click
 * time. The first executeBindings pass attaches the listeners, because the constructor leaves flag
 * 0x2 set. dirtyFlags is the only shared mutable state and is always read or written under
 * synchronized(this). The result-count tap writes every setting into preferences through the
 * fragment's SearchViewModel. It may then post a fragment result under ARG_REQUEST_KEY, and
 * finally removes the fragment from its parent manager. The other taps either remove the fragment
 * or hand a new transaction to a helper with R.id.container as the target.
 */
package app.binding;

import android.os.Bundle;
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
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickListener;

import cc.dravevex.cheerup2.BR;
import cc.dravevex.cheerup2.R;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;

import app.model.SearchSetting;

import android.text.TextUtils;

import kotlin.Pair;

import app.ui2.SearchContainerFragment;
import app.ui2.SearchSettingsFragment;
import app.ui2.SettingFragment;

import app.viewmodel.PointViewModel;
import app.viewmodel.SearchViewModel;

/**
 * Search settings screen binding. The listener ids, not the field names, pick the onClick case:
 * mCallback9 carries 3 for buttonSetting, mCallback12 carries 1 for backButton, mCallback11 carries
 * 2 for filterButton, and mCallback10 carries 4 for searchExecuteText.
 */
public class FragmentSearchSettingBindingImpl extends FragmentSearchSettingBinding implements ClickListener.ClickHandler {
    /**
     * Maps layout view ids to binding slots for views that mapBindings finds by id rather than by
     * tag. Only recyclerView is listed here.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final ImageView backButton;
    public final ImageView filterButton;
    public final TextView searchExecuteText;
    public final android.view.View.OnClickListener mCallback9;
    public final android.view.View.OnClickListener mCallback10;
    public final android.view.View.OnClickListener mCallback12;
    public final android.view.View.OnClickListener mCallback11;
    /**
     * Pending work bits. 0x2 means the listeners must be attached and 0x1 is set by setViewModel.
     * Zero means nothing is pending.
     */
    public long dirtyFlags;

    static {
        // Slot 5 is the RecyclerView and slot 3 is passed up as buttonSetting. Slots 1, 2 and 4 are
        // kept as fields here.
        viewIdMap.put(R.id.recyclerView, 5);
    }

    public FragmentSearchSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is one more than the highest slot read below, bindings[5].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    // Takes the views mapped from the root layout, indexed by binding position.
    private FragmentSearchSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // super must run first, so slots 3 and 5 go to the base fields before anything else. A
        // slot holding another view type makes its cast throw ClassCastException.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (RecyclerView) bindings[5]);
        this.dirtyFlags = -1L;
        // setTag(null) clears the tag that mapBindings used to place each view in its slot.
        buttonSetting.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        backButton = (ImageView) bindings[1];
        backButton.setTag(null);
        filterButton = (ImageView) bindings[2];
        filterButton.setTag(null);
        searchExecuteText = (TextView) bindings[4];
        searchExecuteText.setTag(null);
        // Marks the root view with this binding so the binding can be found again from that view.
        setRootTag(root);
        // All four listeners are created once and kept final, so every executeBindings pass
        // attaches the same instances.
        mCallback9 = new ClickListener(this, 3);
        mCallback10 = new ClickListener(this, 4);
        mCallback12 = new ClickListener(this, 1);
        mCallback11 = new ClickListener(this, 2);
        synchronized (this) {
            // Setting 0x2 makes the first executeBindings attach all four listeners. No other bit
            // is tested.
            dirtyFlags = 0x2L;
        }
        // Schedules a later executeBindings pass instead of binding inside the constructor.
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so a pending 0x1 is dropped. The next pass reattaches all four
        // listeners.
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true only for BR.viewModel, and any other id leaves the binding unchanged. A
        // value that isn't a SearchSettingsFragment makes the cast throw. A null passes the cast
        // and makes every click return early.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SearchSettingsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered because localFieldCount is 0, so no change is ever
        // reported.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is also true when only 0x1 is set, even though executeBindings does nothing for
            // that bit.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under one lock means any bit set while the listeners are being
            // attached survives for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Setting the same listener instances again after invalidateAll leaves the click behaviour
        // unchanged.
        if ((dirtyFlags & 0x2L) != 0) {
            buttonSetting.setOnClickListener(this.mCallback9);
            backButton.setOnClickListener(this.mCallback12);
            filterButton.setOnClickListener(this.mCallback11);
            searchExecuteText.setOnClickListener(this.mCallback10);
        }
    }

    @Override
    public void setViewModel(SearchSettingsFragment presenter) {
        // Assigned before the lock is taken. onClick reads this field directly at click time, so
        // the new fragment is seen on the next tap.
        viewModel = presenter;
        synchronized (this) {
            // 0x1 is never tested in executeBindings. onClick reads viewModel at click time.
            dirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of this binding that the viewModel property
        // changed.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final void onClick(int viewId, View view) {
        switch (viewId) {
            case 4: {
                // Tapping the result count saves the settings, then may send a result, then makes
                // the same remove and commit calls as case 1. Keep this order.
                SearchSettingsFragment fragment = this.viewModel;

                if (!(fragment != null)) {
                    return;
                }

                // The loop iterates getItems once, in its order. If getItems returned null, the
                // for loop would throw NullPointerException.
                SearchViewModel searchViewModel = fragment.getSearchViewModel();
                Iterable<SearchSetting> settingParams = fragment.getItems();

                // Each setting is saved under its own preference key; ranges save both bounds.
                for (SearchSetting setting : settingParams) {
                    // Types outside 1 to 10 are skipped, and an empty list writes nothing. Two
                    // settings of the same type write the same key, so the later one is written
                    // last. For a range, age 20 to 30 stores SEARCH_PARAM_MIN_AGE 20 and
                    // SEARCH_PARAM_MAX_AGE 30.
                    switch (setting.type) {
                        case 1:
                            searchViewModel.getPreferences().putInt(searchViewModel.getApplication(), "SEARCH_PARAM_SEX", setting.leftValue);
                            break;
                        case 2:
                            // Only the range types 2 and 4 read rightValue. The single-value types
                            // store leftValue and ignore rightValue.
                            searchViewModel.getPreferences().putInt(searchViewModel.getApplication(), "SEARCH_PARAM_MIN_AGE", setting.leftValue);
                            searchViewModel.getPreferences().putInt(searchViewModel.getApplication(), "SEARCH_PARAM_MAX_AGE", setting.rightValue);
                            break;
                        case 3:
                            searchViewModel.getPreferences().putInt(searchViewModel.getApplication(), "SEARCH_PARAM_AREA", setting.leftValue);
                            break;
                        case 4:
                            searchViewModel.getPreferences().putInt(searchViewModel.getApplication(), "SEARCH_PARAM_MIN_HEIGHT", setting.leftValue);
                            searchViewModel.getPreferences().putInt(searchViewModel.getApplication(), "SEARCH_PARAM_MAX_HEIGHT", setting.rightValue);
                            break;
                        case 5:
                            searchViewModel.getPreferences().putInt(searchViewModel.getApplication(), "SEARCH_PARAM_PROF1", setting.leftValue);
                            break;
                        case 6:
                            searchViewModel.getPreferences().putInt(searchViewModel.getApplication(), "SEARCH_PARAM_PROF2", setting.leftValue);
                            break;
                        case 7:
                            searchViewModel.getPreferences().putInt(searchViewModel.getApplication(), "SEARCH_PARAM_PROF3", setting.leftValue);
                            break;
                        case 8:
                            searchViewModel.getPreferences().putInt(searchViewModel.getApplication(), "SEARCH_PARAM_PROF4", setting.leftValue);
                            break;
                        case 9:
                            searchViewModel.getPreferences().putInt(searchViewModel.getApplication(), "SEARCH_PARAM_ATTACHMENT", setting.leftValue);
                            break;
                        case 10:
                            searchViewModel.getPreferences().putInt(searchViewModel.getApplication(), "SEARCH_PARAM_ORDER", setting.leftValue);
                            break;
                        default:
                            break;
                    }
                }

                // Starting from "" means a missing argument reads back as empty, and the result is
                // skipped.
                String requestKey = "";

                // requireArguments throws if the fragment has no arguments. When
                // StringUtils.isEmpty reports the key empty, no result is sent, but the
                // transaction below still runs.
                if (!TextUtils.isEmpty(requestKey = fragment.requireArguments().getString("ARG_REQUEST_KEY", requestKey))) {
                    String requestKey2 = "";

                    // Reads the same argument with the same empty default, so it yields the key
                    // that just passed the check.
                    requestKey = fragment.requireArguments().getString("ARG_REQUEST_KEY", requestKey2);

                    Pair[] pairs = new Pair[1];

                    // The result carries the PointViewModel's selectedIndex as an Integer under
                    // RESULT_SEARCH_POINT, sent under the request key read above.
                    Integer selectedIndex = fragment.getPointViewModel().selectedIndex;

                    pairs[0] = new Pair("RESULT_SEARCH_POINT", selectedIndex);

                    Bundle bundle = BundleKt.bundleOf(pairs);

                    // Delivers the bundle to whatever listener is registered under requestKey in
                    // the fragment's parent manager.
                    FragmentKt.setFragmentResult(fragment, requestKey, bundle);
                }

                // The parent manager is the one that holds this fragment. commit only schedules
                // the removal, so the fragment is still attached when onClick returns.
                FragmentManager fragmentManager = fragment.getParentFragmentManager();

                FragmentTransaction transaction = fragmentManager.beginTransaction();

                transaction.remove(fragment);
                transaction.commit();
                break;
            }
            case 3: {
                // Typed as Fragment because this case makes only FragmentManager calls on it.
                Fragment fragment = this.viewModel;

                if (!(fragment != null)) {
                    return;
                }

                FragmentManager fragmentManager = fragment.getParentFragmentManager();

                FragmentTransaction transaction = fragmentManager.beginTransaction();

                SettingFragment.Companion settingCompanion = SettingFragment.Companion;

                // Every tap creates a new SettingFragment for R.id.container.
                FragmentNavigator.commitFragment(transaction, R.id.container);
                break;
            }
            case 2: {
                Fragment fragment = this.viewModel;

                if (!(fragment != null)) {
                    return;
                }

                FragmentManager fragmentManager = fragment.getParentFragmentManager();

                FragmentTransaction transaction = fragmentManager.beginTransaction();

                // Passes the companion, the value 1 and R.id.container with the transaction. What
                // goes into the container is decided inside replaceFragment.
                FragmentSwapper.replaceFragment(SearchContainerFragment.Companion, 1, transaction, R.id.container);
                break;
            }
            case 1: {
                Fragment fragment = this.viewModel;

                if (!(fragment != null)) {
                    return;
                }

                FragmentManager fragmentManager = fragment.getParentFragmentManager();

                FragmentTransaction transaction = fragmentManager.beginTransaction();

                // backButton ends with the same remove and commit calls as case 4 but saves nothing first.
                transaction.remove(fragment);
                // Leaves the screen without writing preferences or sending a result, so a listener
                // waiting on ARG_REQUEST_KEY gets nothing from this tap.
                transaction.commit();
                break;
            }
        }
    }
}
