/*
 * Binds the login layout to a SucceedFragment and turns taps and focus changes into navigation,
 * focus clearing, keyboard hiding and a login request. The constructor maps seven views, builds
 * five ClickListeners keyed 1 to 5 and marks bit 2. setViewModel stores the fragment and raises
 * bit 1. executeBindings attaches the click listeners on bit 2, and on either bit points one
 * shared LoginFocusListener at the current fragment and sets it on both inputs. onClick works
 * through the fragment's parentFragmentManager, binding and viewModel.
 */
package app.binding

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.callback.ClickListener
import cc.dravevex.cheerup2.BR
import cc.dravevex.cheerup2.R
import kotlinx.coroutines.launch
import app.model.ResultState
import app.ui2.SearchContainerFragment
import app.ui2.SucceedFragment
import app.viewmodel.succeed

/**
 * Binds the login form layout and sends every click to one callback, keyed by the number each
 * listener is built with. The view model is the fragment itself, so input values are read back
 * through that fragment's own binding.
 */
class FragmentSucceedBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentSucceedBinding(
    bindingComponent, root, 0,
    bindings[3] as ImageView,
    bindings[4] as EditText,
    bindings[5] as EditText
), ClickListener.ClickHandler {

    /**
     * This listener is created the first time executeBindings runs with a non-null view model, and
     * is then kept for the life of the binding.
     */
    var loginFocusListener: LoginFocusListener? = null

    // bit 1: view model changed, bit 2: listeners not yet bound
    var dirtyFlags: Long = -1L

    val rootLayout: LinearLayout

    val backButton: ImageView

    val searchButton: ImageView

    val decideText: TextView

    val onSettingClick: View.OnClickListener

    val onSubmitClick: View.OnClickListener

    val onSearchClick: View.OnClickListener

    val onRootClick: View.OnClickListener

    val onBackClick: View.OnClickListener

    /**
     * Seven slots cover indexes 0 to 6, where the highest one read is decideText at 6. Passing
     * null for the id map leaves the casts to fix which view type each slot must hold.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null))

    /**
     * Each view is captured from the bindings array, and then its layout tag is cleared. The root
     * is tagged with this binding so the binding can be looked up from the root view.
     */
    init {
        // settingButton and both inputs were already stored by the base constructor, so only their
        // tags are cleared here.
        settingButton.setTag(null)
        emailInput.setTag(null)
        rootLayout = bindings[0] as LinearLayout
        rootLayout.setTag(null)
        backButton = bindings[1] as ImageView
        backButton.setTag(null)
        searchButton = bindings[2] as ImageView
        searchButton.setTag(null)
        decideText = bindings[6] as TextView
        decideText.setTag(null)
        passwordInput.setTag(null)
        root.setTag(R.id.dataBinding, this)
        // listeners
        onSettingClick = ClickListener(this, 4)
        // The ids are 1 for the root, 2 for back, 3 for search, 4 for setting and 5 for submit,
        // and onClick switches on exactly these numbers.
        onSubmitClick = ClickListener(this, 5)
        onSearchClick = ClickListener(this, 3)
        onRootClick = ClickListener(this, 1)
        onBackClick = ClickListener(this, 2)
        // This replaces the initial -1 so that only bit 2 is pending. The first rebind attaches
        // the click listeners, and because the focus step also tests bit 2, it sets the focus
        // listeners as well.
        synchronized(this) {
            dirtyFlags = 2L
        }
        requestRebind()
    }

    /**
     * Each branch does nothing while no view model is set. The source ids here must match the
     * numbers passed to ClickListener in init.
     */
    override fun onClick(sourceId: Int, callbackArg_0: View?) {
        when (sourceId) {
            4 -> {
                val fragment: Fragment? = viewModel
                if (fragment != null) {
                    // A new transaction from the parent manager goes to FragmentNavigator with the
                    // container id. This branch does not commit it.
                    val manager = fragment.parentFragmentManager
                    FragmentNavigator.commitFragment(manager.beginTransaction(), R.id.container)
                }
            }
            5 -> {
                val fragment = viewModel
                if (fragment != null) {
                    val email = fragment.binding.emailInput.text
                    // Both fields must be non-blank, so whitespace-only input never starts a
                    // login.
                    if (!email.isNullOrBlank()) {
                        val password = fragment.binding.passwordInput.text
                        if (!password.isNullOrBlank()) {
                            // The check below compares against the single
                            // ResultState.Loading.INSTANCE. If userProfile holds null or any other
                            // state, the tap proceeds, sets Loading and launches.
                            val permissionViewModel = fragment.viewModel
                            // Both values are taken as Strings here, so the coroutine sends
                            // exactly what the fields held at click time.
                            val emailText = fragment.binding.emailInput.text.toString()
                            val passwordText = fragment.binding.passwordInput.text.toString()
                            // ignore the click while a login request is running
                            if (permissionViewModel.userProfile.value != ResultState.Loading.INSTANCE) {
                                // Loading is set before the launch. A second click that arrives
                                // before succeed runs is already ignored.
                                permissionViewModel.userProfile.value = ResultState.Loading.INSTANCE
                                // The coroutine runs in viewModelScope, so it is cancelled when
                                // that view model is cleared, not when this binding or the
                                // fragment goes away.
                                permissionViewModel.viewModelScope.launch {
                                    succeed(permissionViewModel, emailText, passwordText)
                                }
                            }
                        }
                    }
                }
            }
            3 -> {
                val fragment: Fragment? = viewModel
                if (fragment != null) {
                    val manager = fragment.parentFragmentManager
                    // Case 3 replaces the container unconditionally. Case 2 tries popBackStack
                    // first.
                    FragmentSwapper.replaceFragment(SearchContainerFragment.Companion, 1, manager.beginTransaction(), R.id.container)
                }
            }
            1 -> {
                val fragment = viewModel
                if (fragment != null) {
                    // On an input that holds focus, clearFocus fires its focus listener with
                    // hasFocus false, so a tap on the background also hides the keyboard once a
                    // fragment is bound.
                    fragment.binding.emailInput.clearFocus()
                    fragment.binding.passwordInput.clearFocus()
                }
            }
            2 -> {
                val fragment: Fragment? = viewModel
                if (fragment != null) {
                    val backStackCount = fragment.parentFragmentManager.backStackEntryCount
                    val manager = fragment.parentFragmentManager
                    // If the back stack has entries, the previous screen is restored. Otherwise
                    // the search screen is opened in the container.
                    if (backStackCount > 0) {
                        manager.popBackStack()
                    } else {
                        FragmentSwapper.replaceFragment(SearchContainerFragment.Companion, 1, manager.beginTransaction(), R.id.container)
                    }
                }
            }
        }
    }

    /**
     * The flags are read and reset in one locked step. A change marked during this pass leaves a
     * fresh bit for the next pass.
     */
    public override fun executeBindings() {
        val dirtyFlags = synchronized(this) {
            val flags = this.dirtyFlags
            this.dirtyFlags = 0L
            flags
        }
        var focusListener: LoginFocusListener? = null
        // The view model is read once, so the listener setup and the null check below see the same
        // reference.
        val viewModel = this.viewModel
        // Mask 3 means the focus step runs when the view model changed or on the first pass. For
        // example, init leaves the flags at 2 and setViewModel raises them to 3; both give a
        // non-zero result.
        val viewModelChanged = dirtyFlags and 3L
        if (viewModelChanged != 0L && viewModel != null) {
            // The listener object is created once and reused. Only its fragment reference is
            // replaced.
            focusListener = loginFocusListener
            if (focusListener == null) {
                focusListener = LoginFocusListener()
                loginFocusListener = focusListener
            }
            focusListener.value = viewModel
        }
        // Bit 2 comes only from init and invalidateAll, so the click listeners are attached again
        // after invalidateAll but not after setViewModel.
        if ((dirtyFlags and 2L) != 0L) {
            this.settingButton.setOnClickListener(onSettingClick)
            rootLayout.setOnClickListener(onRootClick)
            backButton.setOnClickListener(onBackClick)
            searchButton.setOnClickListener(onSearchClick)
            decideText.setOnClickListener(onSubmitClick)
        }
        // With a null view model, focusListener is still null here, so both inputs lose their
        // focus listener. Any listener attached by this binding therefore has its value set.
        if (viewModelChanged != 0L) {
            emailInput.setOnFocusChangeListener(focusListener)
            passwordInput.setOnFocusChangeListener(focusListener)
        }
    }

    /**
     * Returns true while any bit is set: for example 2 right after construction, or 1 after
     * setViewModel, until the next pass.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so a pending bit 1 is dropped. Bit 2 still passes mask
            // 3 in executeBindings, so the focus listener is reapplied from viewModel anyway.
            dirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.viewModel == variableId) {
            // The cast accepts null and throws ClassCastException for any value that is not a
            // SucceedFragment.
            setViewModel(variable as SucceedFragment?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // The binding is built with a local field count of 0, so there is never a field change to
        // report.
        return false
    }

    /**
     * The field is set before the dirty bit, so the rebind requested below reads the new fragment.
     */
    override fun setViewModel(viewModel: SucceedFragment?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(BR.viewModel)
        requestRebind()
    }

    // hides the soft keyboard when an input loses focus
    class LoginFocusListener : View.OnFocusChangeListener {
        var value: SucceedFragment? = null

        override fun onFocusChange(view: View, hasFocus: Boolean) {
            // This binding attaches the listener only after setting value, so the !! holds for
            // those inputs.
            val fragment: Fragment = value!!
            // Only losing focus hides the keyboard. Gaining focus leaves it as it is.
            if (!hasFocus) {
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when focus is lost.
                val context = fragment.requireContext()
                // view.windowToken selects the window whose keyboard is hidden. HIDE_NOT_ALWAYS
                // leaves alone a keyboard that the user opened explicitly.
                val systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE)
                (systemService as InputMethodManager).hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }
}
