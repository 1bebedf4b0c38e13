/*
 * Connects a five-view form to a RegistrationSucceededFragment. Tapping the root clears focus, the
 * back image pops the back stack, and the decide button submits the email and password. The
 * private constructor assigns the views from the mapped array, creates three ClickListeners that
 * route to onClick by id, and sets bit 0x2, while setViewModel sets bit 0x1. executeBindings takes
 * a snapshot of the bits under synchronized(this) and installs the shared focus listener for mask
 * 0x3 and the click listeners for 0x2.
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
import androidx.lifecycle.viewModelScope
import app.callback.ClickListener
import app.model.ResultState
import app.ui2.RegistrationSucceededFragment
import app.viewmodel.PermissionViewModel
import app.viewmodel.PreLoginSucceedCoroutine
import cc.dravevex.cheerup2.BR
import cc.dravevex.cheerup2.R
import kotlinx.coroutines.launch

/**
 * Binds the login form with the same flag layout: 0x1 marks a new mViewModel and 0x2 marks the
 * one-time click wiring.
 */
class FragmentRegistrationSucceedBindingImpl : FragmentRegistrationSucceedBinding, ClickListener.ClickHandler {
    /**
     * Set to all-ones in the constructor and replaced by 0x2 there. Any nonzero value means a pass
     * is pending.
     */
    var dirtyFlags: Long
    val rootLayout: LinearLayout
    val backButton: ImageView
    val decideButton: TextView
    /**
     * Created in executeBindings on the first pass that has a fragment, then reused.
     */
    var focusListener: LoginFocusListener? = null
    val loginListener: View.OnClickListener
    val clearFocusListener: View.OnClickListener
    val backListener: View.OnClickListener

    /**
     * Five views with no id map. Slots 2 and 3 become mailAddressEditText and passwordEditText in super.
     */
    constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, null)) {}

    /**
     * super receives slots 2 and 3 before the body runs, so mailAddressEditText and
     * passwordEditText can already be used in the body.
     */
    private constructor(component: DataBindingComponent?, view: View, objects: Array<Any?>) : super(component, view, 0, objects[2] as EditText, objects[3] as EditText) {
        dirtyFlags = -0x1
        mailAddressEditText.setTag(null)
        rootLayout = objects[0] as LinearLayout
        rootLayout.setTag(null)
        backButton = objects[1] as ImageView
        backButton.setTag(null)
        decideButton = objects[4] as TextView
        decideButton.setTag(null)
        passwordEditText.setTag(null)
        view.setTag(R.id.dataBinding, this) // tag the root view with this binding
        // The second argument is the id that onClick switches on.
        loginListener = ClickListener(this, 3)
        clearFocusListener = ClickListener(this, 1)
        backListener = ClickListener(this, 2)
        // schedule the first binding of the click listeners
        synchronized(this) {
            // This replaces the -0x1 above. Because 0x3 includes 0x2, the first pass also sets the
            // focus listeners, to null if mViewModel is unset.
            dirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * An id outside 1 to 3 does nothing. Each branch rereads mViewModel and skips its work when it
     * is null.
     */
    override fun onClick(viewId: Int, view: View) {
        when (viewId) {
            1 -> {
                val loginFragment = mViewModel
                if (loginFragment != null) {
                    loginFragment.binding.mailAddressEditText.clearFocus()
                    loginFragment.binding.passwordEditText.clearFocus()
                }
            }

            2 -> {
                val loginFragment = mViewModel
                if (loginFragment != null) {
                    // Unlike the email screen's back branch, this always pops. With an empty back
                    // stack there is nothing to pop, so the tap has no effect.
                    loginFragment.parentFragmentManager.popBackStack()
                }
            }

            3 -> {
                val loginFragment = mViewModel
                // Both fields must be non-null and non-blank, otherwise the tap does nothing.
                if (loginFragment != null && loginFragment.binding.mailAddressEditText.text.let { it != null && !it.isBlank() }
                        && loginFragment.binding.passwordEditText.text.let { it != null && !it.isBlank() }) {
                    // viewModel.value is cast to PermissionViewModel, and a value of any other
                    // type throws ClassCastException.
                    val permissionViewModel = loginFragment.viewModel.value as PermissionViewModel
                    // The text is read now, so the coroutine uses the values from the moment of
                    // the tap.
                    val email = loginFragment.binding.mailAddressEditText.text.toString()
                    val password = loginFragment.binding.passwordEditText.text.toString()
                    // ignore the tap while a registration is already running
                    if (permissionViewModel.userProfile.value != ResultState.Loading.INSTANCE) {
                        // Loading is set before launch, not inside it, so a second tap arriving
                        // before the coroutine runs is already rejected.
                        permissionViewModel.userProfile.value = ResultState.Loading.INSTANCE
                        permissionViewModel.viewModelScope.launch {
                            // The object is built from the view model and both strings, and the
                            // trailing () calls its invoke operator inside the coroutine.
                            PreLoginSucceedCoroutine(permissionViewModel, email, password)()
                        }
                    }
                }
            }
        }
    }

    override fun executeBindings() {
        // The flags are copied and cleared under the lock. Bits set afterwards trigger a later
        // pass.
        var dirtyFlags = dirtyFlags
        var fragmentLoginFocusListener: LoginFocusListener? = null
        synchronized(this) {
            // The local dirtyFlags shadows the property, and this.dirtyFlags names the field, so
            // the masks below test only the snapshot.
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val loginFragment = mViewModel
        // One listener instance is reused, and only its handler changes.
        if (dirtyFlags and 0x3L != 0L && loginFragment != null) {
            if (focusListener == null) {
                focusListener = LoginFocusListener()
            }
            fragmentLoginFocusListener = focusListener
            fragmentLoginFocusListener!!.handler = loginFragment
        }

        // With no mViewModel, null is passed, which detaches any earlier listener.
        if (0x3L and dirtyFlags != 0L) {
            mailAddressEditText.onFocusChangeListener = fragmentLoginFocusListener
            passwordEditText.onFocusChangeListener = fragmentLoginFocusListener
        }
        // Example: a setViewModel call after the first pass leaves flags at 1. Then 1 and 2 is 0,
        // so the buttons keep their listeners, while 1 and 3 is 1, so the focus handler is
        // refreshed.
        if (0x2L and dirtyFlags != 0L) {
            rootLayout.setOnClickListener(clearFocusListener)
            backButton.setOnClickListener(backListener)
            decideButton.setOnClickListener(loginListener)
        }
    }

    /**
     * Nonzero from construction until the first pass, and after any setViewModel or invalidateAll
     * call.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (dirtyFlags != 0L) {
                true
            } else false
        }
    }

    /**
     * Sets only 0x2, yet the 0x3 test in executeBindings still refreshes the focus listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * Only BR.viewModel is handled, and other ids return false. A value of another type throws on
     * the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.viewModel == variableId) {
            setViewModel(variable as RegistrationSucceededFragment?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * The local field count is 0, so there are no observed fields and nothing is reported.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setViewModel(viewModel: RegistrationSucceededFragment?) {
        mViewModel = viewModel
        synchronized(this) {
            // The flag is set before requesting the rebind, so the pass picks up the new
            // mViewModel.
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(BR.viewModel)
        requestRebind()
    }

    // listener class
    class LoginFocusListener : View.OnFocusChangeListener {
        var handler: RegistrationSucceededFragment? = null

        override fun onFocusChange(view: View, hasFocus: Boolean) {
            // This listener is attached only together with a non-null handler.
            val loginFragment = handler!!
            if (!hasFocus) {
                // requireContext throws if the fragment is detached when focus is lost. Gaining
                // focus leaves the keyboard alone.
                val imm = loginFragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }
}
