/*
 * Binds the sex-choice search form to a SearchSettingSexFragment. The constructor casts eleven
 * mapped view slots into fields, creates eight ClickListener objects with ids 1 to 8, and sets
 * dirty bit 2 so that the first executeBindings attaches each listener to its view.
 * setImageFormModel only stores the fragment, and onClick reads it at click time. A click then
 * closes the fragment, navigates in R.id.container, forwards to onSexClick, or posts selectedSex
 * as a fragment result before closing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import app.callback.ClickListener;
import app.ui2.SearchContainerFragment;
import app.ui2.SearchSettingSexFragment;
import app.ui2.SettingFragment;
import cc.dravevex.cheerup2.BR;
import cc.dravevex.cheerup2.R;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import kotlin.text.StringsKt;
import kotlin.Pair;

/**
 * Search form with eight click targets. Each listener carries an id from 1 to 8 that onClick
 * switches on; c decides which view gets which id.
 */
public class FragmentSearchSettingSexBindingImpl extends FragmentSearchSettingSexBinding implements ClickListener.ClickHandler {
    // fields
    public long mDirtyFlags = -1;
    /**
     * Filled once in the static block and shared by all instances.
     */
    public static final SparseIntArray sViewIdMap = new SparseIntArray();
    public final ImageView backButton;
    public final ImageView searchButton;
    public final RelativeLayout toNextLayout;
    public final RelativeLayout cancelLayout;
    public final View.OnClickListener backClickListener;
    public final View.OnClickListener toNextClickListener;
    public final View.OnClickListener cancelClickListener;
    public final View.OnClickListener sexMaleClickListener;
    public final View.OnClickListener sexFemaleClickListener;
    public final View.OnClickListener searchClickListener;
    public final View.OnClickListener buttonSettingClickListener;
    public final View.OnClickListener noSpecifiedClickListener;
    static {
        // Indexes 9 and 10 match the bindings[9] and bindings[10] casts in the constructor; the
        // array size 11 covers indexes 0 through 10.
        sViewIdMap.put(R.id.toNext, 9);
        sViewIdMap.put(R.id.cancel, 10);
    }

    public FragmentSearchSettingSexBindingImpl(DataBindingComponent c, View view) {
        // mapBindings fills 11 slots that the private constructor casts by index, so moving a view
        // in the layout breaks those casts.
        this(c, view, ViewDataBinding.mapBindings(c, view, 11, null, sViewIdMap));
    }

    // The views are mapped before the superclass constructor runs
    private FragmentSearchSettingSexBindingImpl(DataBindingComponent c, View view, Object[] bindings) {
        // The argument order must follow the base constructor: setting from slot 3, label 10,
        // unspecified 4, female 6, male 5 and third 9.
        super(c, view, 0,
                (ImageView) bindings[3],
                (TextView) bindings[10],
                (TextView) bindings[4],
                (ImageView) bindings[6],
                (ImageView) bindings[5],
                (TextView) bindings[9]);
        buttonSetting.setTag(null);
        // The root LinearLayout only has its tag cleared; no field keeps it.
        final LinearLayout headerView = (LinearLayout) bindings[0];
        headerView.setTag(null);
        backButton = (ImageView) bindings[1];
        backButton.setTag(null);
        searchButton = (ImageView) bindings[2];
        searchButton.setTag(null);
        toNextLayout = (RelativeLayout) bindings[7];
        toNextLayout.setTag(null);
        cancelLayout = (RelativeLayout) bindings[8];
        cancelLayout.setTag(null);
        noSpecified.setTag(null);
        sexFemale.setTag(null);
        sexMale.setTag(null);
        // Ties this binding to the root view so data binding can find it from that view later.
        setRootTag(view);
        // Ids as paired in executeBindings: 1 back, 2 search, 3 setting, 4 unspecified, 5 male button, 6 female, 7
        // toNext layout, 8 cancel layout. Changing an id here changes which onClick case runs.
        backClickListener = new ClickListener(this, 0x1);
        toNextClickListener = new ClickListener(this, 0x7);
        cancelClickListener = new ClickListener(this, 0x8);
        sexMaleClickListener = new ClickListener(this, 0x5);
        sexFemaleClickListener = new ClickListener(this, 0x6);
        searchClickListener = new ClickListener(this, 0x2);
        buttonSettingClickListener = new ClickListener(this, 0x3);
        noSpecifiedClickListener = new ClickListener(this, 0x4);
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings, which attaches the listeners because bit 2 is set.
        requestRebind();
    }

    @Override
    public final void onClick(int who, View view) {
        // Every case copies imageFormModel into a local first and does nothing when it is null.
        switch(who) {
            case 1: {
                Fragment fragment = this.imageFormModel;
                if (fragment != null) {
                    FragmentTransaction transaction = fragment.getParentFragmentManager().beginTransaction();
                    transaction.remove(fragment);
                    transaction.commit();
                }
                return;
            }
            case 2: {
                Fragment fragment = this.imageFormModel;
                if (fragment != null) {
                    FragmentTransaction transaction = fragment.getParentFragmentManager().beginTransaction();
                    // The transaction reaches FragmentSwapper.replaceFragment still open; this
                    // method does not commit it.
                    FragmentSwapper.replaceFragment(SearchContainerFragment.Companion, 1, transaction, R.id.container);
                }
                return;
            }
            case 3: {
                Fragment fragment = this.imageFormModel;
                if (fragment != null) {
                    FragmentTransaction transaction = fragment.getParentFragmentManager().beginTransaction();
                    SettingFragment.Companion companion = SettingFragment.Companion;
                    // Only the open transaction and the container id are passed to
                    // FragmentNavigator.commitFragment.
                    FragmentNavigator.commitFragment(transaction, R.id.container);
                }
                return;
            }
            // Cases 4, 5 and 6 (unspecified, male button, female) all call onSexClick with the clicked
            // view, so any difference in behaviour has to come from the view passed in.
            case 4: {
                SearchSettingSexFragment fragment = this.imageFormModel;
                if (fragment != null) {
                    fragment.onSexClick(view);
                }
                return;
            }
            case 5: {
                SearchSettingSexFragment fragment = this.imageFormModel;
                if (fragment != null) {
                    fragment.onSexClick(view);
                }
                return;
            }
            case 6: {
                SearchSettingSexFragment fragment = this.imageFormModel;
                if (fragment != null) {
                    fragment.onSexClick(view);
                }
                return;
            }
            case 7: {
                SearchSettingSexFragment fragment = this.imageFormModel;
                if (fragment != null) {
                    // Report the selection to the requester before closing
                    String requestKey = fragment.requireArguments().getString("ARG_REQUEST_KEY", "");
                    // A missing ARG_REQUEST_KEY argument falls back to an empty string; the result
                    // is sent only when StringsKt.isBlank returns false for that key.
                    if (!StringsKt.isBlank(requestKey)) {
                        // Re-reads the same argument with the same default, so it equals
                        // requestKey.
                        String resultKey = fragment.requireArguments().getString("ARG_REQUEST_KEY", "");
                        // selectedSex is paired with RESULT_SELECTED_KEY, and the request key
                        // read from the arguments goes alongside it.
                        FragmentKt.setFragmentResult(fragment, resultKey, BundleKt.bundleOf(new Pair[]{new Pair<>("RESULT_SELECTED_KEY", fragment.selectedSex)}));
                    }
                    // The fragment is closed whether or not a result was sent.
                    FragmentTransaction transaction = fragment.getParentFragmentManager().beginTransaction();
                    transaction.remove(fragment);
                    transaction.commit();
                }
                return;
            }
            // Same removal as case 1, reached from the cancel layout instead of the back button.
            case 8: {
                Fragment fragment = this.imageFormModel;
                if (fragment != null) {
                    FragmentTransaction transaction = fragment.getParentFragmentManager().beginTransaction();
                    transaction.remove(fragment);
                    transaction.commit();
                }
                return;
            }
            // Ids outside 1 to 8 are ignored.
            default: {
                return;
            }
        }
    }

    @Override
    public void executeBindings() {
        long flags;
        // Snapshot and clear the flags under the lock before touching views.
        synchronized (this) {
            flags = mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // All eight listeners are attached only while bit 0x2 is set, which the constructor does;
        // setImageFormModel sets 0x1, so the model is read at click time.
        if ((flags & 2) != 0) {
            this.buttonSetting.setOnClickListener(buttonSettingClickListener);
            backButton.setOnClickListener(backClickListener);
            searchButton.setOnClickListener(searchClickListener);
            toNextLayout.setOnClickListener(toNextClickListener);
            cancelLayout.setOnClickListener(cancelClickListener);
            noSpecified.setOnClickListener(noSpecifiedClickListener);
            sexFemale.setOnClickListener(sexFemaleClickListener);
            sexMale.setOnClickListener(sexMaleClickListener);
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
        if (BR.imageFormModel == variableId) {
            setImageFormModel((SearchSettingSexFragment) variable);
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

    /**
     * A null model turns every click into a no-op.
     */
    @Override
    public void setImageFormModel(@Nullable SearchSettingSexFragment imageModel) {
        // Stored before the lock is taken, so clicks see the new model at once; the flag only
        // records that a rebind was asked for.
        this.imageFormModel = imageModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies under BR.imageFormModel, the same id that setVariable accepts.
        notifyPropertyChanged(BR.imageFormModel);
        requestRebind();
    }
}
