/*
 * Connects the registration form's seven views to a RegisterEmailFragment. The secondary
 * constructor maps the views from the root, the private one passes three of them to the base class
 * and keeps the rest, and init schedules the first binding pass. dirtyFlags is guarded by
 * synchronized(this): setEditModel and invalidateAll set bits and call requestRebind, and
 * executeBindings takes a snapshot of them to attach click listeners once and focus listeners for
 * each fragment. Every ClickListener routes back to onClick by its id, which reads data at tap
 * time, so a fragment set later takes effect without rewiring the buttons.
 */
package app.binding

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
import app.ui2.RegisterEmailFragment
import app.ui2.SearchContainerFragment
import app.viewmodel.PermissionViewModel
import app.viewmodel.registerEmailSuspend
import cc.dravevex.cheerup2.BR
import cc.dravevex.cheerup2.R
import kotlinx.coroutines.launch

/**
 * Data binding for the email form. Seven views are collected, and indices 3 to 5 go to the base
 * class. Each cast must match the view's type.
 */
open class FragmentRegisterEmailBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    elements: Array<Any?>
) : FragmentRegisterEmailBinding(
    bindingComponent,
    root,
    0,
    (elements[3] as ImageView),
    (elements[4] as EditText),
    (elements[5] as EditText)
), ClickListener.ClickHandler {

    /**
     * Ids 1 to 5 are matched by the when branches in onClick.
     */
    val backButtonListener = ClickListener(this, 2)

    val searchListener = ClickListener(this, 3)

    val clearFocusListener = ClickListener(this, 1)

    /**
     * Created in executeBindings on the first pass that has a non-null fragment, then reused, so
     * both edit fields keep the same listener object while only its fragment is swapped.
     */
    var loginFocusListener: LoginFocusListener? = null

    /**
     * Slot 0 of the mapped array. Each index cast must match the view type at that slot, or
     * construction throws ClassCastException.
     */
    val rootLayout = (elements[0] as LinearLayout)

    /**
     * Bit 1 marks a new fragment and bit 2 marks the first attachment of click listeners. Starts
     * all-ones until init narrows it to 2.
     */
    var dirtyFlags: Long = -1L

    val backButton = (elements[1] as ImageView)

    val searchButton = (elements[2] as ImageView)

    val registerListener = ClickListener(this, 5)

    val settingListener = ClickListener(this, 4)

    val registerButton = (elements[6] as TextView)

    /**
     * With null include and id maps, mapBindings fills all seven slots from the views' binding
     * tags. The array size must exceed the highest index read, which is 6.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null)
    )

    init {
        // The tags are cleared once the views are found. The root instead is tagged with this
        // binding under R.id.dataBinding, so the binding can be looked up from the view.
        settingButton.setTag(null)
        mailAddressEditText.setTag(null)
        rootLayout.setTag(null)
        backButton.setTag(null)
        searchButton.setTag(null)
        registerButton.setTag(null)
        passwordEditText.setTag(null)
        root.setTag(R.id.dataBinding, this)
        // Flag 2 requests the initial binding of the click listeners
        synchronized(this) {
            dirtyFlags = 2L
        }
        // requestRebind schedules executeBindings for later rather than running it now, so the
        // listeners are attached on a later pass.
        requestRebind()
    }

    /**
     * Any nonzero bit, including the initial 2, counts as pending work. Only executeBindings
     * resets the flags to 0.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (dirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    /**
     * Sets only bit 2, not bit 1. Because executeBindings tests mask 3 for the focus listeners,
     * they are still reinstalled along with the button listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * Only BR.editModel is accepted, and other ids return false. A value that is not a
     * RegisterEmailFragment throws on the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.editModel == variableId) {
            setEditModel(variable as RegisterEmailFragment?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * The local field count is 0, so no observed field exists and no change is ever reported.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setEditModel(model: RegisterEmailFragment?) {
        this.data = model
        // Flag 1 marks a changed fragment
        synchronized(this) {
            // ORed rather than assigned, so a pending bit 2 from init is kept.
            dirtyFlags = dirtyFlags or 1L
        }
        // Observers of the @Bindable data property are told before the rebind is requested.
        notifyPropertyChanged(BR.editModel)
        requestRebind()
    }

    /**
     * Flags are snapshotted and cleared under the lock, then applied outside it.
     */
    override fun executeBindings() {
        var currentFlags: Long
        var focusListener: LoginFocusListener?
        synchronized(this) {
            currentFlags = dirtyFlags
            dirtyFlags = 0L
        }
        focusListener = null
        // data is read after the lock is released. A setEditModel call that lands during this pass
        // sets bit 1 again, so another pass follows.
        val model = data
        // Mask 3 means a new fragment or the first pass. Both inputs share one reused listener.
        // With no fragment, null is installed and their focus listeners are cleared.
        if ((currentFlags and 3L) != 0L && (model != null)) {
            val existingFocusListener = this.loginFocusListener
            focusListener = if (existingFocusListener == null) {
                LoginFocusListener()
            } else {
                existingFocusListener
            }
            focusListener.fragment = model
            this.loginFocusListener = focusListener
        }
        // Wiring goes by id, not by field name. signUpButton fires 4, rootLayout fires 1,
        // backButton fires 2, searchButton fires 3 and registerButton fires 5.
        if ((currentFlags and 2L) != 0L) {
            settingButton.setOnClickListener(settingListener)
            rootLayout.setOnClickListener(clearFocusListener)
            backButton.setOnClickListener(backButtonListener)
            searchButton.setOnClickListener(searchListener)
            registerButton.setOnClickListener(registerListener)
        }
        if ((currentFlags and 3L) != 0L) {
            mailAddressEditText.setOnFocusChangeListener(focusListener)
            passwordEditText.setOnFocusChangeListener(focusListener)
        }
    }

    /**
     * Dispatches on the id each ClickListener was built with, and an id outside 1 to 5 matches no
     * branch. Every branch rereads data and does nothing when it is null.
     */
    override fun onClick(id: Int, view: View) {
        val model: RegisterEmailFragment?
        val editText: EditText
        val editText2: EditText
        when (id) {
            // Clearing focus on both inputs fires LoginFocusListener with hasFocus false, which
            // hides the keyboard.
            1 -> {
                model = data
                if (model != null) {
                    editText = model.binding.mailAddressEditText
                    editText.clearFocus()
                    editText2 = model.binding.passwordEditText
                    editText2.clearFocus()
                }
            }
            2 -> {
                val model2: RegisterEmailFragment? = data
                if (model2 != null) {
                    // When backStackEntryCount is above zero, popBackStack() runs. Otherwise the container is swapped
                    // for SearchContainerFragment.
                    if (model2.parentFragmentManager.backStackEntryCount > 0) {
                        model2.parentFragmentManager.popBackStack()
                    } else {
                        val fragmentManager = model2.parentFragmentManager
                        // Only reached with an empty back stack. Either way the tap leaves this
                        // screen, by popping or by replacing the container.
                        FragmentSwapper.replaceFragment(SearchContainerFragment.Companion, 1, fragmentManager.beginTransaction(), R.id.container)
                    }
                }
            }
            // Unlike id 2, this always replaces the container, whatever the back stack depth.
            3 -> {
                val model3: RegisterEmailFragment? = data
                if (model3 != null) {
                    val fragmentManager2 = model3.parentFragmentManager
                    val transaction = fragmentManager2.beginTransaction()
                    FragmentSwapper.replaceFragment(SearchContainerFragment.Companion, 1, transaction, R.id.container)
                }
            }
            // Fired by settingButton. FragmentNavigator gets a fresh transaction from the parent
            // manager along with the container id.
            4 -> {
                val model4: RegisterEmailFragment? = data
                if (model4 != null) {
                    val fragmentManager3 = model4.parentFragmentManager
                    val transaction2 = fragmentManager3.beginTransaction()
                    FragmentNavigator.commitFragment(transaction2, R.id.container)
                }
            }
            5 -> {
                val model5: RegisterEmailFragment? = data
                if (model5 != null) {
                    val emailText = model5.binding.mailAddressEditText.text
                    // Both fields must be non-blank. Otherwise the tap does nothing and no error
                    // is shown.
                    if (!(emailText == null || emailText.isBlank()) && !model5.binding.passwordEditText.text.isNullOrBlank()) {
                        val registerViewModel: PermissionViewModel = model5.registerViewModel
                        // Both texts are turned into Strings before launch, so edits made while
                        // the coroutine waits don't change the submitted values.
                        val email = model5.binding.mailAddressEditText.text.toString()
                        val password = model5.binding.passwordEditText.text.toString()
                        // Ignore the tap while a request is already loading
                        if (registerViewModel.userProfile.value != ResultState.Loading.INSTANCE) {
                            // Loading is set before launching, so repeated taps are dropped until
                            // the state changes.
                            registerViewModel.userProfile.value = ResultState.Loading.INSTANCE
                            // The coroutine belongs to viewModelScope, so it is cancelled when the
                            // view model is cleared, not when this binding goes away.
                            registerViewModel.viewModelScope.launch {
                                registerViewModel.registerEmailSuspend(email, password)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * One instance is shared by both edit fields, and executeBindings replaces its fragment in
     * place.
     */
    class LoginFocusListener : View.OnFocusChangeListener {
        var fragment: RegisterEmailFragment? = null

        override fun onFocusChange(view: View, hasFocus: Boolean) {
            // Throws if no fragment is set. executeBindings() assigns one before installing this listener.
            val activeFragment: RegisterEmailFragment = fragment!!
            if (!hasFocus) {
                // requireContext throws if the fragment is no longer attached when focus is lost.
                val context = activeFragment.requireContext()
                // The literal service name is the value of Context.INPUT_METHOD_SERVICE.
                val imeService: InputMethodManager = context.getSystemService("input_method") as InputMethodManager
                // Flag 2 is HIDE_NOT_ALWAYS.
                imeService.hideSoftInputFromWindow(view.windowToken, 2)
            }
        }
    }
}
