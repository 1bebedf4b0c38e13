/*
 * Binds the execute screen: five views get ClickListener instances whose ids route taps into
 * onClick, which acts on the SecessionExecuteFragment stored by setViewModel. The constructor maps
 * six views by position, sets dirty bit 0x2 and requests a rebind, and executeBindings attaches
 * every listener on that bit. setViewModel only sets bit 0x1, which no pass acts on, because each
 * tap reads mViewModel fresh. Execute marks the view model's userProfile as Loading and launches
 * SecessionExecuteCoroutine with the stored reason id. Taps made while the state is Loading are
 * ignored.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.callback.ClickListener;
import app.model.ResultState;
import app.ui2.SearchContainerFragment;
import app.ui2.SecessionExecuteFragment;
import app.ui2.SettingFragment;
import app.viewmodel.SecessionExecuteCoroutine;
import app.viewmodel.SecessionViewModel;
import cc.dravevex.cheerup2.BR;
import cc.dravevex.cheerup2.R;

import java.util.Objects;

/**
 * Binds a SecessionExecuteFragment screen. Five views feed five click ids into
 * _internalCallbackOnClick.
 */
public class FragmentSecessionExecuteBindingImpl extends FragmentSecessionExecuteBinding implements ClickListener.ClickHandler {

    public final ImageView backButton;
    public final ImageView searchButton;
    public final TextView executeText;
    public final TextView cancelText;
    public final View.OnClickListener cancelClickListener;
    public final View.OnClickListener executeClickListener;
    public final View.OnClickListener backClickListener;
    public final View.OnClickListener buttonSettingClickListener;
    public final View.OnClickListener searchClickListener;
    /**
     * Bit 0x2 attaches the listeners. Bit 0x1 is set by setViewModel, but no pass acts on it.
     */
    public long mDirtyFlags;

    public FragmentSecessionExecuteBindingImpl(DataBindingComponent bindingComponent, View root) {
        // No id map is passed, and the constructor reads slots 0 to 5 by position, which matches
        // the count 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }
    private FragmentSecessionExecuteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slot 3 reaches the superclass, where it becomes buttonSetting.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            );
        this.mDirtyFlags = -1L;
        this.buttonSetting.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.backButton = (ImageView) bindings[1];
        this.backButton.setTag(null);
        this.searchButton = (ImageView) bindings[2];
        this.searchButton.setTag(null);
        this.executeText = (TextView) bindings[4];
        this.executeText.setTag(null);
        this.cancelText = (TextView) bindings[5];
        this.cancelText.setTag(null);
        setRootTag(root);

        // Ids must match the cases below. Ids 2 and 5 both call showNextScreen, and id 3 opens settings.
        this.searchClickListener = new ClickListener(this, 2);
        this.backClickListener = new ClickListener(this, 1);
        this.cancelClickListener = new ClickListener(this, 5);
        this.buttonSettingClickListener = new ClickListener(this, 3);
        this.executeClickListener = new ClickListener(this, 4);
        synchronized(this) {
            // This replaces the -1 above, so only bit 0x2 is pending after construction.
            mDirtyFlags = 2L;
        }
        // None of the five views responds to taps until this scheduled pass runs.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a concurrent setViewModel bit survives
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // buttonSetting gets id 3, backButton id 1, searchButton id 2, executeText id 4 and cancelText id 5. Bit 0x2
        // comes only from the constructor, so this wiring runs once.
        if ((dirtyFlags & 0x2L) != 0) {
            this.buttonSetting.setOnClickListener(this.buttonSettingClickListener);
            this.backButton.setOnClickListener(this.backClickListener);
            this.searchButton.setOnClickListener(this.searchClickListener);
            this.executeText.setOnClickListener(this.executeClickListener);
            this.cancelText.setOnClickListener(this.cancelClickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0x2 again makes the next pass attach the same five listener objects.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns true only for BR.viewModel. A value of the wrong type for that id fails the cast
        // with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((SecessionExecuteFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so nothing ever counts as changed.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until the first pass, and again after setViewModel or
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(SecessionExecuteFragment ViewModel) {
        // Each tap reads this field, so a new fragment takes effect on the next click without
        // re-attaching listeners.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The next executeBindings clears bit 0x1 without touching any view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {

        // Every case reads mViewModel at tap time and skips its work while it is null.
        switch(sourceId) {
            case 1: {
                SecessionExecuteFragment viewModel = mViewModel;
                // viewModel != null
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMNull = (viewModel) != (null);

                if (androidxDatabindingViewDataBindingSafeUnboxViewModelMNull) {
                    // A count above zero leads to W() on the manager. At zero a fresh transaction
                    // opens the search container instead.
                    int backStackCount = viewModel.getParentFragmentManager().getBackStackEntryCount();
                    // The count and the manager come from the same parent FragmentManager.
                    // Example: with one entry it pops; with none, a new transaction and the
                    // container id go to FragmentSwapper.
                    FragmentManager manager = viewModel.getParentFragmentManager();
                    if (backStackCount > 0) {
                        manager.popBackStack();
                    } else {
                        FragmentTransaction transaction = manager.beginTransaction();
                        FragmentSwapper.replaceFragment(SearchContainerFragment.Companion, 1, transaction, R.id.container);
                    }
                }
                break;
            }
            // This is the same call as case 5, so the search and cancel views act the same.
            case 2: {
                SecessionExecuteFragment viewModel = mViewModel;
                // viewModel != null
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMNull = (viewModel) != (null);

                if (androidxDatabindingViewDataBindingSafeUnboxViewModelMNull) {
                    viewModel.showNextScreen();
                }
                break;
            }
            case 3: {
                SecessionExecuteFragment viewModel = mViewModel;
                // viewModel != null
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMNull = (viewModel) != (null);

                if (androidxDatabindingViewDataBindingSafeUnboxViewModelMNull) {
                    // A fresh transaction from the parent manager and the container id are handed
                    // to FragmentNavigator, which decides what is committed.
                    FragmentManager manager = viewModel.getParentFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    SettingFragment.Companion companion = SettingFragment.Companion;
                    FragmentNavigator.commitFragment(transaction, R.id.container);
                }
                break;
            }
            case 4: {
                SecessionExecuteFragment viewModel = mViewModel;
                // viewModel != null
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMNull = (viewModel) != (null);

                if (androidxDatabindingViewDataBindingSafeUnboxViewModelMNull) {
                    // The SecessionViewModel's userProfile holds the ResultState that serves as
                    // the busy guard below.
                    SecessionViewModel value = viewModel.getViewModel();
                    // reasonIndex is an int copied at tap time. A later change to the fragment
                    // field does not reach the coroutine started for this tap.
                    int reasonIndex = viewModel.getReasonId();
                    // Objects.equals accepts a null state and treats it as not loading, so the tap
                    // proceeds.
                    Object state = value.userProfile.getValue();
                    ResultState.Loading loading = ResultState.Loading.INSTANCE;
                    // ignore the click while already loading
                    if (Objects.equals(state, loading)) {
                        break;
                    }
                    // Loading is set before the launch, so a second tap that arrives before the
                    // coroutine ends sees Loading and breaks out. Nothing in this class resets it.
                    value.userProfile.setValue(loading);
                    // The coroutine is launched in the view model's scope with an empty context
                    // and the default start. The lambda builds a new SecessionExecuteCoroutine
                    // from the view model and the captured reasonIndex, then invokes it with the
                    // continuation; for example, reason id 2 reaches the coroutine as 2.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(value), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> new SecessionExecuteCoroutine(value, reasonIndex).invoke(cont));
                }
                break;
            }
            // Cancel shares case 2's behaviour and does nothing while mViewModel is null.
            case 5: {
                SecessionExecuteFragment viewModel = mViewModel;
                // viewModel != null
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMNull = (viewModel) != (null);

                if (androidxDatabindingViewDataBindingSafeUnboxViewModelMNull) {
                    viewModel.showNextScreen();
                }
                break;
            }
        }
    }
}
