/*
 * Connects the profile-parameter picker layout to a ProfileParamFragment. The constructor maps
 * twelve view slots, builds seven ClickListener objects with ids 1 to 7, and sets bit 2 so that
 * the first executeBindings attaches them. setParamsModel only stores the fragment in data, and
 * onClick reads it on every click. Depending on the id, a click closes the fragment, navigates
 * inside R.id.container, forwards to onNoSpecifiedClick, or on confirm posts the parameter number
 * and chosen key as a fragment result before closing. All reads and writes of dirtyFlags take the
 * instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.callback.ClickListener;
import app.ui2.ProfileParamFragment;
import app.ui2.SearchContainerFragment;
import app.ui2.SettingFragment;

import cc.dravevex.cheerup2.BR;
import cc.dravevex.cheerup2.R;

/**
 * Picker for one profile parameter. Each of the seven clickable views is routed to handleClick by
 * its ClickListener id.
 */
public class FragmentSearchSettingProfileParamBindingImpl extends FragmentSearchSettingProfileParamBinding implements ClickListener.ClickHandler {
    
    /**
     * Static and shared by all instances; the static block fills it before any constructor passes
     * it to mapBindings.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Ids for slots 8 to 11. The array size of 12 below covers slots 0 to 11.
        viewIdMap.put(R.id.title, 8);
        viewIdMap.put(R.id.params, 9);
        viewIdMap.put(R.id.toNext, 10);
        viewIdMap.put(R.id.cancel, 11);
    }

    /**
     * Starts at -1, with all bits set, and is narrowed to 2 at the end of the constructor; bit 1
     * marks a model change.
     */
    public long dirtyFlags = -1L;
    
    @NonNull
    public final RelativeLayout cancelLayout;
    
    @NonNull
    public final ImageView closeButton;
    
    @NonNull
    public final RelativeLayout confirmLayout;
    
    /**
     * Carries id 6, the only case that can send a fragment result.
     */
    @Nullable
    public final View.OnClickListener confirmListener;
    
    @Nullable
    public final View.OnClickListener cancelListener;
    
    @Nullable
    public final View.OnClickListener noSpecifiedLabelListener;
    
    @Nullable
    public final View.OnClickListener specifiedListener;
    
    @NonNull
    public final ImageView searchButton;
    
    @Nullable
    public final View.OnClickListener searchListener;
    
    @Nullable
    public final View.OnClickListener settingListener;
    
    @Nullable
    public final View.OnClickListener closeListener;

    /**
     * Index 11 is the largest slot in viewIdMap, so the array size passed to mapBindings must stay
     * at least 12.
     */
    public FragmentSearchSettingProfileParamBindingImpl(@NonNull DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 12, null, viewIdMap));
    }

    /**
     * Slot 0, the root LinearLayout, has its tag cleared but is not kept in a field.
     */
    private FragmentSearchSettingProfileParamBindingImpl(
            @NonNull DataBindingComponent component,
            @NonNull View root,
            @NonNull Object[] bindings) {
        // The slots follow FragmentSearchSettingProfileParamBinding's order: setting 3, cancel text 11, label 4, spinner
        // 9, specified 5, title 8, next 10.
        super(component, root, 0
                , (ImageView) bindings[3]
                , (TextView) bindings[11]
                , (TextView) bindings[4]
                , (Spinner) bindings[9]
                , (TextView) bindings[5]
                , (TextView) bindings[8]
                , (TextView) bindings[10]
        );
        // The remaining slots 1, 2, 6 and 7 are not in viewIdMap, and they are stored in this
        // class's own fields.
        settingButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.closeButton = (ImageView) bindings[1];
        closeButton.setTag(null);
        this.searchButton = (ImageView) bindings[2];
        searchButton.setTag(null);
        this.confirmLayout = (RelativeLayout) bindings[6];
        confirmLayout.setTag(null);
        this.cancelLayout = (RelativeLayout) bindings[7];
        cancelLayout.setTag(null);
        noSpecifiedLabel.setTag(null);
        specified.setTag(null);
        // Ties this binding to the root view so data binding can find it from that view later.
        setRootTag(root);
        // These ids must match the cases: 1 close, 2 search, 3 settings, 4 and 5 the two
        // no-specified views, 6 confirm and 7 cancel.
        this.confirmListener = new ClickListener(this, 6);
        this.cancelListener = new ClickListener(this, 7);
        this.noSpecifiedLabelListener = new ClickListener(this, 4);
        this.specifiedListener = new ClickListener(this, 5);
        this.searchListener = new ClickListener(this, 2);
        this.settingListener = new ClickListener(this, 3);
        this.closeListener = new ClickListener(this, 1);
        synchronized (this) {
            // Bit 0x2 is set only here, so the listeners are attached on the first pass only.
            dirtyFlags = 2L;
        }
        // Schedules executeBindings, which attaches the seven listeners because bit 2 is set.
        requestRebind();
    }

    @Override
    public void setParamsModel(@Nullable ProfileParamFragment data) {
        // Bit 0x1 is not tested by executeBindings(). Clicks read data when they fire.
        this.data = data;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Notifies under BR.paramsModel, the same id that setVariable accepts.
        notifyPropertyChanged(BR.paramsModel);
        requestRebind();
    }

    @Override
    public final void onClick(int callbackId, View v) {
        // Every case does nothing while data is null.
        switch(callbackId) {
        // Close (case 1) and cancel (case 7) do the same thing: they hand this fragment to a new
        // transaction and commit it, sending no result.
        case 1:
            {
                Fragment fragment = this.data;
                boolean hasFragment = fragment != null;
                if (hasFragment) {
                    FragmentManager manager = fragment.getParentFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                    transaction.remove(fragment);
                    transaction.commit();
                }
                break;
            }
        case 2:
            {
                Fragment fragment = this.data;
                boolean hasFragment = fragment != null;
                if (hasFragment) {
                    FragmentManager manager = fragment.getParentFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                    // The transaction is handed to FragmentSwapper.replaceFragment still open;
                    // this method does not commit it.
                    FragmentSwapper.replaceFragment(SearchContainerFragment.Companion, 1, transaction, R.id.container);
                }
                break;
            }
        case 3:
            {
                Fragment fragment = this.data;
                boolean hasFragment = fragment != null;
                if (hasFragment) {
                    FragmentManager manager = fragment.getParentFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                    // initialises SettingFragment before the transaction is filled
                    SettingFragment.Companion companion = SettingFragment.Companion;
                    // Only the open transaction and the container id are passed to
                    // FragmentNavigator.commitFragment.
                    FragmentNavigator.commitFragment(transaction, R.id.container);
                }
                break;
            }
        // Both no-specified views call the same fragment handler, passing the clicked view.
        case 4:
            {
                ProfileParamFragment fragment = this.data;
                boolean hasFragment = fragment != null;
                if (hasFragment) {
                    fragment.onNoSpecifiedClick(v);
                }
                break;
            }
        case 5:
            {
                ProfileParamFragment fragment = this.data;
                boolean hasFragment = fragment != null;
                if (hasFragment) {
                    fragment.onNoSpecifiedClick(v);
                }
                break;
            }
        case 6:
            {
                ProfileParamFragment fragment = this.data;
                boolean hasFragment = fragment != null;
                if (hasFragment) {
                    // A result is sent only when text.StringsKt.isBlank returns false for the key. The close
                    // below runs either way.
                    String requestKey = fragment.requireArguments().getString("ARG_REQUEST_KEY", "");
                    if (!kotlin.text.StringsKt.isBlank(requestKey)) {
                        // 0 when nothing is specified, else the 1-based spinner position
                        int selectedKey;
                        // noSpecified is read from the fragment when confirm is pressed, so the
                        // key reflects the fragment's state at that moment.
                        if (!fragment.noSpecified) {
                            FragmentSearchSettingProfileParamBinding binding = fragment.binding;
                            // Position 0 becomes key 1, which keeps 0 free for "unspecified". With
                            // nothing selected the position is -1, which also gives 0.
                            selectedKey = binding.paramsSpinner.getSelectedItemPosition() + 1;
                        } else {
                            selectedKey = 0;
                        }
                        // Reads the same argument with the same default as requestKey, so the
                        // result is delivered under that key.
                        String resultKey = fragment.requireArguments().getString("ARG_REQUEST_KEY", "");
                        kotlin.Pair[] results = new kotlin.Pair[2];
                        // paramNumber is sent as is, including when it is null.
                        Integer paramNumber = fragment.paramNumber;
                        results[0] = new kotlin.Pair<>("RESULT_PARAM_NUMBER", paramNumber);
                        // Boxing lets the key go into the Pair array; bundleOf then yields a
                        // Bundle with two entries, for example paramNumber 3 and key 2 when the
                        // second spinner row is chosen.
                        Integer selected = selectedKey;
                        results[1] = new kotlin.Pair<>("RESULT_SELECTED_KEY", selected);
                        androidx.fragment.app.FragmentKt.setFragmentResult(fragment, resultKey, androidx.core.os.BundleKt.bundleOf(results));
                    }
                    // Reached whether or not a result was posted, so confirm always removes the
                    // picker once data is set.
                    FragmentManager manager = fragment.getParentFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                    transaction.remove(fragment);
                    transaction.commit();
                }
                break;
            }
        case 7:
            {
                Fragment fragment = this.data;
                boolean hasFragment = fragment != null;
                if (hasFragment) {
                    FragmentManager manager = fragment.getParentFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                    transaction.remove(fragment);
                    transaction.commit();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0x2 is set only by the constructor, so all seven listeners are attached once.
        if ((dirtyFlags & 0x2L) != 0) {
            this.settingButton.setOnClickListener(settingListener);
            this.closeButton.setOnClickListener(closeListener);
            this.searchButton.setOnClickListener(searchListener);
            this.confirmLayout.setOnClickListener(confirmListener);
            this.cancelLayout.setOnClickListener(cancelListener);
            this.noSpecifiedLabel.setOnClickListener(noSpecifiedLabelListener);
            this.specified.setOnClickListener(specifiedListener);
        }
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
        if (BR.paramsModel == variableId) {
            setParamsModel((ProfileParamFragment) variable);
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
            return dirtyFlags != 0;
        }
    }
}
