/*
 * Binds the sign-up form. Nine views get ClickListener objects carrying ids 1 to 9, and nameInput
 * gets a SignUpFocusListener that hides the soft keyboard when it loses focus. Every tap re-enters
 * onClick, which reads viewModel at that moment and works on the fragment's own binding,
 * permission launcher and SettingsViewModel. dirtyFlags, guarded by synchronized(this), carries
 * the pending work: init and invalidateAll set bit 2 to attach listeners, setData sets bit 1 to
 * repoint the focus listener, and executeBindings consumes both. Submission validates the form,
 * marks the profile state as Loading and starts registration in the view model's coroutine scope.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import app.dialog.MessageDialogFragment
import app.callback.ClickListener
import app.model.ResultState
import app.ui2.RegisterFragment
import app.ui2.RegistrationSucceededFragment
import app.viewmodel.RegistrationCoroutine
import app.viewmodel.SettingsViewModel
import cc.dravevex.cheerup2.BR
import cc.dravevex.cheerup2.R
import kotlinx.coroutines.launch

/**
 * Data binding for the sign-up form. elements holds the 13 views collected under root. Each index
 * must match the type it is cast to, or construction throws ClassCastException.
 */
open class FragmentRegisterBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    elements: Array<Any?>
) : FragmentRegisterBinding(
    bindingComponent,
    root,
    0,
    (elements[5] as TextView),
    (elements[11] as Spinner),
    (elements[12] as CheckBox),
    (elements[2] as EditText),
    (elements[7] as TextView),
    (elements[4] as ImageView),
    (elements[3] as ImageView),
    (elements[6] as TextView),
    (elements[8] as TextView)
), ClickListener.ClickHandler {

    /**
     * Each ClickListener carries an id that onClick switches on. Ids 1 to 9 must stay in step
     * with the when branches there.
     */
    val submitButtonListener = ClickListener(this, 8)

    /**
     * Slot 1 is the LinearLayout whose tap clears focus from nameInput.
     */
    val rootLayout = (elements[1] as LinearLayout)

    /**
     * Bit 1 marks a new fragment and bit 2 marks the first attachment of click listeners. Starts
     * all-ones until init narrows it to 2.
     */
    var dirtyFlags: Long = -1L

    /**
     * Listener ids and their views as executeBindings attaches them: 1 rootLayout, 2 iconSecond, 3
     * iconFirst, 4 titleText, 5 labelText, 6 hintText, 7 descriptionText, 8 submitButton, 9
     * takeOverButton.
     */
    val clearFocusListener = ClickListener(this, 1)

    val sexFemaleListener = ClickListener(this, 3)

    val takeOverListener = ClickListener(this, 9)

    val requestLocationListener = ClickListener(this, 4)

    val sexMaleListener = ClickListener(this, 2)

    val tradeLawListener = ClickListener(this, 7)

    val termsOfServiceListener = ClickListener(this, 5)

    /**
     * Slots 9 and 10 are kept here rather than in the superclass, since FragmentRegisterBinding
     * has no fields for them.
     */
    val takeOverButton = (elements[10] as TextView)

    val submitButton = (elements[9] as TextView)

    val privacyPolicyListener = ClickListener(this, 6)



    /**
     * Created on the first pass that has a fragment and then reused, so nameInput keeps one
     * listener object across fragment changes.
     */
    var focusListener: SignUpFocusListener? = null

    /**
     * The count of 13 must cover every index read above, 0 to 12.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIdIndex)
    )

    /**
     * Runs after the superclass constructor and after every property initializer above it, so
     * rootLayout, takeOverButton and submitButton are already assigned here. A declaration moved
     * below this block would still be unset when these calls run.
     */
    init {
        titleText.setTag(null)
        (elements[0] as ScrollView).setTag(null)
        rootLayout.setTag(null)
        takeOverButton.setTag(null)
        submitButton.setTag(null)
        nameInput.setTag(null)
        hintText.setTag(null)
        iconFirst.setTag(null)
        iconSecond.setTag(null)
        labelText.setTag(null)
        descriptionText.setTag(null)
        // Ties this binding to root under R.id.dataBinding, the role setRootTag plays in the Java
        // bindings.
        root.setTag(R.id.dataBinding, this)
        // Flag 2 requests the initial binding of the click listeners
        synchronized(this) {
            dirtyFlags = 2L
        }
        // Defers executeBindings to a later pass instead of running it during construction.
        requestRebind()
    }

    /**
     * True while any flag is still pending for executeBindings().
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

    override fun invalidateAll() {
        synchronized(this) {
            // Assigning 2 drops a pending bit 1, but the focus block still runs because mask 3
            // also matches bit 2.
            dirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Only BR.data is accepted, and other ids return false. The cast allows null but throws
        // ClassCastException for any type other than RegisterFragment.
        var variableSet = true
        if (BR.data == variableId) {
            setData(variable as RegisterFragment?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Nothing observable is bound, so no field change asks for a rebind.
        return false
    }

    override fun setData(viewModel: RegisterFragment?) {
        this.viewModel = viewModel
        // Flag 1 marks a changed fragment
        synchronized(this) {
            // ORed rather than assigned, so a pending bit 2 from init survives if executeBindings() has not run
            // yet.
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(BR.data)
        requestRebind()
    }

    /**
     * Flags are read and cleared under the lock, then applied outside it. A change arriving in
     * between sets a fresh bit for the next pass.
     */
    override fun executeBindings() {
        var currentFlags: Long
        var focusListener: SignUpFocusListener?
        synchronized(this) {
            currentFlags = dirtyFlags
            dirtyFlags = 0L
        }
        // viewModel is read after the lock is released, so the pass uses whatever fragment is set
        // at that moment, even one set after the flags were copied.
        val model = viewModel
        focusListener = null
        // Mask 3 means bit 1 or bit 2 is set. One focus listener is reused and pointed at the
        // current fragment. With no fragment, focusListener stays null and the nickname's focus
        // listener is cleared below.
        if ((currentFlags and 3L) != 0L && (model != null)) {
            val existingFocusListener = this.focusListener
            focusListener = if (existingFocusListener == null) {
                SignUpFocusListener()
            } else {
                existingFocusListener
            }
            focusListener.viewModel = model
            this.focusListener = focusListener
        }
        // Click listeners read viewModel at tap time, so they are attached once and need no
        // rebinding when the fragment changes.
        if ((currentFlags and 2L) != 0L) {
            titleText.setOnClickListener(requestLocationListener)
            rootLayout.setOnClickListener(clearFocusListener)
            takeOverButton.setOnClickListener(takeOverListener)
            submitButton.setOnClickListener(submitButtonListener)
            hintText.setOnClickListener(privacyPolicyListener)
            iconFirst.setOnClickListener(sexFemaleListener)
            iconSecond.setOnClickListener(sexMaleListener)
            labelText.setOnClickListener(termsOfServiceListener)
            descriptionText.setOnClickListener(tradeLawListener)
        }
        if ((currentFlags and 3L) != 0L) {
            nameInput.setOnFocusChangeListener(focusListener)
        }
    }

    /**
     * Ids outside 1 to 9 match no branch, and the tap does nothing. Every branch also does nothing
     * while viewModel is null.
     */
    override fun onClick(id: Int, view: View) {
        val model: RegisterFragment?
        when (id) {
            1 -> {
                model = viewModel
                if (model != null) {
                    // If nameInput had focus, clearing it fires SignUpFocusListener with hasFocus
                    // false, which hides the soft keyboard.
                    model.binding.nameInput.clearFocus()
                }
            }
            2 -> {
                val model2: RegisterFragment? = viewModel
                if (model2 != null) {
                    // Both sex icons share onSexClick and differ only in the view passed.
                    model2.onSexClick(view)
                }
            }
            3 -> {
                val model3: RegisterFragment? = viewModel
                if (model3 != null) {
                    model3.onSexClick(view)
                }
            }
            4 -> {
                val model4: RegisterFragment? = viewModel
                if (model4 != null) {
                    // Fine and coarse location are requested together in one call.
                    val permissions = arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
                    model4.permissionLauncher.launch(permissions)
                }
            }
            5 -> {
                val model5: RegisterFragment? = viewModel
                if (model5 != null) {
                    // Ids 5 to 7 share onLinkClick in the same way, each passing its tapped text
                    // view.
                    model5.onLinkClick(view)
                }
            }
            6 -> {
                val model6: RegisterFragment? = viewModel
                if (model6 != null) {
                    model6.onLinkClick(view)
                }
            }
            7 -> {
                val model7: RegisterFragment? = viewModel
                if (model7 != null) {
                    model7.onLinkClick(view)
                }
            }
            8 -> {
                val model8: RegisterFragment? = viewModel
                if (model8 != null) {
                    // All failed checks are collected first, so the dialog lists every problem at
                    // once, one per line.
                    val errors = ArrayList<String>()
                    if (!model8.binding.enabledCheckBox.isChecked) {
                        errors.add(model8.getString(R.string.error_confirm_terms_of_service))
                    }
                    // Example: an unchecked box and a nickname of only spaces give two lines,
                    // since isBlank treats whitespace-only text as empty. A filled form gives none
                    // and proceeds.
                    if (model8.binding.nameInput.text.isBlank()) {
                        errors.add(model8.getString(R.string.error_empty_Nickname))
                    }
                    if (model8.binding.titleText.text.isBlank()) {
                        errors.add(model8.getString(R.string.error_empty_address))
                    }
                    if (errors.isEmpty()) {
                        // Every input is read before the loading check, so a spinner item that is
                        // not integer text throws even while a request is already loading. The
                        // values are captured before the coroutine starts, so later edits to the
                        // form do not change this request.
                        val registerViewModel: SettingsViewModel = model8.registerViewModel
                        val nickname = model8.binding.nameInput.text.toString()
                        val sex = model8.selectedSex
                        val address = model8.address
                        // Spinner items must be integer text. Integer.parseInt throws
                        // NumberFormatException otherwise.
                        val age = Integer.parseInt(model8.binding.categorySpinner.selectedItem.toString())
                        // Ignore the tap while a request is already loading
                        if (registerViewModel.userProfile.value == ResultState.Loading.INSTANCE) {
                            return
                        }
                        // Loading is set before the coroutine starts, so a second tap in between
                        // hits the guard above.
                        registerViewModel.userProfile.value = ResultState.Loading.INSTANCE
                        // The coroutine runs in the view model's scope, so it is cancelled when
                        // that view model is cleared rather than when this binding goes away.
                        registerViewModel.viewModelScope.launch {
                            RegistrationCoroutine(registerViewModel, sex, nickname, age, address).register()
                        }
                    } else {
                        val errorMessage: String = errors.joinToString("\n")
                        MessageDialogFragment.newInstance(errorMessage).show(model8.parentFragmentManager, "")
                    }
                }
            }
            9 -> {
                val model9: RegisterFragment? = viewModel
                if (model9 != null) {
                    // Uses the manager that holds RegisterFragment, not its child manager.
                    val fragmentManager = model9.parentFragmentManager
                    // Swaps the container for RegistrationSucceededFragment and adds the
                    // transaction to the back stack under RegisterFragment.TAG.
                    fragmentManager.beginTransaction().add(R.id.container, RegistrationSucceededFragment()).addToBackStack(RegisterFragment.TAG).commit()
                }
            }
        }
    }

    /**
     * A nested class with no link to the binding; it reaches the form only through its viewModel
     * field.
     */
    class SignUpFocusListener : View.OnFocusChangeListener {
        var viewModel: RegisterFragment? = null

        override fun onFocusChange(view: View, hasFocus: Boolean) {
            // Throws if no fragment is set. executeBindings() assigns one before installing this listener.
            val model: RegisterFragment = viewModel!!
            if (!hasFocus) {
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when focus is lost.
                val context = model.requireContext()
                // "input_method" is the value of Context.INPUT_METHOD_SERVICE, and the non-null
                // cast throws if the lookup returns null.
                val inputMethodManager: InputMethodManager = context.getSystemService("input_method") as InputMethodManager
                // When focus is lost the soft keyboard is hidden. Flag 2 is HIDE_NOT_ALWAYS.
                inputMethodManager.hideSoftInputFromWindow(view.windowToken, 2)
            }
        }
    }

    companion object {
        /**
         * Maps view ids to their slots in elements. R.id.age goes to 11, the Spinner, and
         * R.id.confirmCheckBox goes to 12, the CheckBox.
         */
        val viewIdIndex = SparseIntArray().apply {
            // Held in the companion, so every instance shares one table, built once.
            put(R.id.age, 11)
            put(R.id.confirmCheckBox, 12)
        }
    }
}
