/*
 * Binds the profile registration layout and turns its taps into actions on the bound
 * ProfileFragment. Views are mapped from the root into slots 0 to 9, six ClickListeners route
 * clicks back to onClick by id, and a FocusHideListener on keywordInput hides the keyboard when
 * the field loses focus. The constructor seeds mDirtyFlags with 0x2, setViewModel ORs in 0x1, and
 * each executeBindings pass consumes the flags under synchronized(this). The save action validates
 * two text fields, formats a birthday from three spinners and launches
 * RegisterBasicProfileCoroutine in the fragment's addressViewModel scope unless a request is
 * already loading.
 */
package app.binding

import android.content.Context
import android.util.SparseIntArray
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import app.callback.ClickListener
import app.dialog.MessageDialogFragment
import app.model.ResultState
import app.ui2.ProfileFragment
import app.ui2.SettingFragment
import app.ui2.SearchContainerFragment
import app.viewmodel.RegisterBasicProfileCoroutine
import cc.dravevex.cheerup2.BR
import cc.dravevex.cheerup2.R
import kotlinx.coroutines.launch
import java.util.Locale

// bindings holds the mapped views, indexed by their binding tag
class FragmentBasicProfileBindingImpl private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentBasicProfileBinding(
    component,
    root,
    0,
    bindings[5] as TextView,
    bindings[9] as Spinner,
    bindings[8] as Spinner,
    bindings[7] as Spinner,
    bindings[3] as ImageView,
    bindings[4] as EditText
), ClickListener.ClickHandler {

    /**
     * The array must hold at least 10 entries because indexes up to 9 are read. VIEW_IDS supplies
     * slots 7, 8 and 9.
     */
    constructor(component: DataBindingComponent?, root: View) : this(
        component,
        root,
        ViewDataBinding.mapBindings(component, root, 10, null, VIEW_IDS)
    )

    /**
     * Each listener carries the source id that onClick switches on. Ids 1 to 6 must stay distinct
     * and match the when branches.
     */
    val clearFocusListener: ClickListener = ClickListener(this, 1)

    /**
     * Id 5 is attached to resultCountText and makes onClick request both location permissions.
     */
    val locationPermissionListener: ClickListener = ClickListener(this, 5)

    /**
     * Id 6 is attached to saveButton and runs the validation and registration branch.
     */
    val saveClickListener: ClickListener = ClickListener(this, 6)

    /**
     * Id 2 is attached to backButton. It pops the back stack, or opens the search container when
     * the stack is empty.
     */
    val backClickListener: ClickListener = ClickListener(this, 2)

    /**
     * Id 3 is attached to searchButton and always opens the search container.
     */
    val searchClickListener: ClickListener = ClickListener(this, 3)

    /**
     * Id 4 is attached to clearButton and hands a new transaction to
     * FragmentNavigator.commitFragment.
     */
    val settingClickListener: ClickListener = ClickListener(this, 4)

    /**
     * Created on the first bind that has a fragment, then reused. Later rebinds only replace its
     * fragment and do not allocate a new listener.
     */
    var mViewModelFragmentChangeFocusRootAndroidViewViewOnFocusChangeListener: FocusHideListener? =
        null

    // bit 0x1: view model changed, bit 0x2: listeners not yet attached
    var mDirtyFlags: Long = -1

    /**
     * Slot 0 is the layout root. Tapping it runs id 1, which clears keywordInput's focus.
     */
    val rootLayout: LinearLayout

    /**
     * Slots 1, 2 and 6 are tagged views that the base class does not declare, so they are kept
     * here.
     */
    val backButton: ImageView

    val searchButton: ImageView

    val saveButton: TextView

    init {
        // Clears the tags that identified these views in the layout once they are mapped to
        // fields.
        resultCountText.setTag(null)
        clearButton.setTag(null)
        this.rootLayout = bindings[0] as LinearLayout
        this.rootLayout.setTag(null)
        this.backButton = bindings[1] as ImageView
        this.backButton.setTag(null)
        this.searchButton = bindings[2] as ImageView
        this.searchButton.setTag(null)
        this.saveButton = bindings[6] as TextView
        this.saveButton.setTag(null)
        keywordInput.setTag(null)
        // Stores this binding on the root under R.id.dataBinding so it can be found again from the
        // view.
        root.setTag(R.id.dataBinding, this)
        // Initially only 0x2 is set, so the first executeBindings attaches the click listeners.
        // The field's -1 initializer runs before this and is overwritten here.
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        // Schedules the first executeBindings pass rather than running it at once.
        requestRebind()
    }

    /**
     * Any set bit means executeBindings still has work. The flags are read under the same lock
     * their writers use.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Example: right after construction the flags are 0x2 and no fragment is set, so the pass
     * attaches all six click listeners and sets keywordInput's focus listener to null. After
     * setViewModel the flags are 0x1, so only the focus listener is refreshed, now a
     * FocusHideListener holding that fragment.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        // Copy and clear the flags under the lock. A setViewModel arriving during the bind then
        // sets a fresh bit for another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var viewModelFragmentChangeFocusRootAndroidViewViewOnFocusChangeListener: FocusHideListener? =
            null
        // viewModel is read outside the lock, so the pass uses whatever fragment is set at this
        // moment. A later setViewModel sets 0x1 again and triggers another pass.
        val viewModelFragment = this.viewModel
        // The focus listener is refreshed only when a fragment is bound. With no fragment the
        // local stays null, and the assignment below removes nicknameInput's focus listener.
        if ((dirtyFlags and 0x3L) != 0L && viewModelFragment != null) {
            val viewModelFragmentChangeFocusRootAndroidViewViewOnFocusChangeListenerTemp =
                this.mViewModelFragmentChangeFocusRootAndroidViewViewOnFocusChangeListener
            viewModelFragmentChangeFocusRootAndroidViewViewOnFocusChangeListener =
                if (viewModelFragmentChangeFocusRootAndroidViewViewOnFocusChangeListenerTemp == null) {
                    val viewModelFragmentChangeFocusRootAndroidViewViewOnFocusChangeListenerTemp =
                        FocusHideListener()
                    this.mViewModelFragmentChangeFocusRootAndroidViewViewOnFocusChangeListener =
                        viewModelFragmentChangeFocusRootAndroidViewViewOnFocusChangeListenerTemp
                    viewModelFragmentChangeFocusRootAndroidViewViewOnFocusChangeListenerTemp
                } else {
                    viewModelFragmentChangeFocusRootAndroidViewViewOnFocusChangeListenerTemp
                }
            // Because the instance is shared, updating value also redirects the listener already
            // installed on keywordInput. Value is only ever set here, and always to a non-null
            // fragment.
            viewModelFragmentChangeFocusRootAndroidViewViewOnFocusChangeListener.value =
                viewModelFragment
        }
        // Click listeners do not depend on the fragment, so they are attached only on the first
        // pass (bit 0x2) and never on later rebinds.
        if ((dirtyFlags and 0x2L) != 0L) {
            this.resultCountText.setOnClickListener(this.locationPermissionListener)
            this.clearButton.setOnClickListener(this.settingClickListener)
            this.rootLayout.setOnClickListener(this.clearFocusListener)
            this.backButton.setOnClickListener(this.backClickListener)
            this.searchButton.setOnClickListener(this.searchClickListener)
            this.saveButton.setOnClickListener(this.saveClickListener)
        }
        if ((dirtyFlags and 0x3L) != 0L) {
            this.keywordInput.onFocusChangeListener =
                viewModelFragmentChangeFocusRootAndroidViewViewOnFocusChangeListener
        }
    }

    /**
     * Assigns 0x2 instead of ORing, which drops a pending 0x1. The focus step tests 0x3, so the
     * next pass still refreshes the focus listener along with all six click listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * Only BR.viewModel is accepted, and any other id returns false. The cast lets null through
     * but throws ClassCastException for a value of another type.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.viewModel == variableId) {
            setViewModel(variable as ProfileFragment?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * No observable fields are tracked, since the constructor passes a localFieldCount of 0, so
     * field changes never trigger a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setViewModel(viewModel: ProfileFragment?) {
        this.viewModel = viewModel
        // OR rather than assign, so a pending 0x2 from init survives if the fragment is set before
        // the first bind.
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        // Tells observers of this binding that the viewModel property changed.
        notifyPropertyChanged(BR.viewModel)
        super.requestRebind()
    }

    /**
     * sourceId is the id given to each ClickListener above. Every branch does nothing while no
     * fragment is bound.
     */
    override fun onClick(sourceId: Int, callbackArg: View?) {
        when (sourceId) {
            // Clearing nicknameInput's focus fires FocusHideListener, which hides the keyboard
            // when the root is tapped.
            1 -> {
                val viewModel = this.viewModel
                viewModel?.let { it.binding.keywordInput.clearFocus() }
            }
            2 -> {
                val fragment = viewModel
                fragment?.let {
                    val manager = fragment.parentFragmentManager
                    // Example: with 2 entries the top one is popped. With 0, a new transaction is
                    // passed to FragmentSwapper.replaceFragment with the search container
                    // companion, 1 and R.id.container.
                    if (manager.backStackEntryCount > 0) {
                        manager.popBackStack()
                    } else {
                        val transaction = manager.beginTransaction()
                        FragmentSwapper.replaceFragment(
                            SearchContainerFragment.Companion,
                            1,
                            transaction,
                            R.id.container
                        )
                    }
                }
            }
            // Unlike id 2, this ignores the back stack and always builds a new transaction for the
            // search container.
            3 -> {
                val fragment = viewModel
                fragment?.let {
                    val manager = fragment.parentFragmentManager
                    val transaction = manager.beginTransaction()
                    FragmentSwapper.replaceFragment(
                        SearchContainerFragment.Companion,
                        1,
                        transaction,
                        R.id.container
                    )
                }
            }
            4 -> {
                val fragment = viewModel
                fragment?.let {
                    val manager = fragment.parentFragmentManager
                    val transaction = manager.beginTransaction()
                    SettingFragment.Companion
                    FragmentNavigator.commitFragment(transaction, R.id.container)
                }
            }
            5 -> {
                val fragment = viewModel
                fragment?.let {
                    // The two permissions are requested together in one launch, and the null
                    // second argument means no launch options.
                    fragment.permissionLauncher.launch(
                        arrayOf(
                            "android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.ACCESS_COARSE_LOCATION"
                        ),
                        null
                    )
                }
            }
            6 -> {
                val fragment = viewModel
                fragment?.let {
                    // Both fields are checked before reporting, so the dialog lists every empty
                    // field at once, one message per line.
                    val errors = mutableListOf<String>()
                    // isBlank also treats text made only of spaces as empty, so that text adds an
                    // error too.
                    if (fragment.binding.keywordInput.text.isBlank()) {
                        val errMsg = fragment.getString(R.string.error_empty_Nickname)
                        errors.add(errMsg)
                    }
                    // resultCountText is only checked here. The address actually sent below comes
                    // from fragment.address.
                    if (fragment.binding.resultCountText.text.isBlank()) {
                        val errMsg = fragment.getString(R.string.error_empty_address)
                        errors.add(errMsg)
                    }
                    // Each selected item must be an integer type for %d, or format throws. For
                    // example, 1990, 3 and 7 give "1990-03-07".
                    val birthday = String.format(
                        Locale.getDefault(),
                        "%04d-%02d-%02d",
                        fragment.binding.areaSpinner.selectedItem,
                        fragment.binding.heightSpinner.selectedItem,
                        fragment.binding.ageSpinner.selectedItem
                    )
                    if (errors.isNotEmpty()) {
                        val errorMessage = errors.joinToString("\n")
                        // The dialog is shown on the fragment's parent manager with an empty tag.
                        MessageDialogFragment.newInstance(errorMessage)
                            .show(fragment.parentFragmentManager, "")
                        // This return leaves onClick itself, not just the let block, so nothing
                        // after the dialog runs.
                        return
                    }
                    // Validation has passed at this point, so the keyword text is read as the
                    // nickname and the birthday formatted above is reused.
                    val value = fragment.addressViewModel
                    val nickname = fragment.binding.keywordInput.text.toString()
                    val address = fragment.address
                    // ignore the request while a previous one is still loading
                    if (value.userProfile.value != ResultState.Loading.INSTANCE) {
                        // Loading is set before launching, in the click handler itself, so a
                        // second tap that arrives before the coroutine starts is already rejected
                        // by the check above.
                        value.userProfile.value = ResultState.Loading.INSTANCE
                        // Launching in viewModelScope ties the work to that view model, which
                        // cancels it when the view model is cleared. The block builds
                        // RegisterBasicProfileCoroutine with the four values and invokes it.
                        value.viewModelScope.launch {
                            RegisterBasicProfileCoroutine(value, nickname, address, birthday)()
                        }
                    }
                }
            }
        }
    }

    /**
     * The value must be set before the view can lose focus, because onFocusChange dereferences it
     * with !!.
     */
    class FocusHideListener : View.OnFocusChangeListener {
        var value: ProfileFragment? = null

        override fun onFocusChange(view: View, hasFocus: Boolean) {
            // The !! runs before the hasFocus test, so a null value would throw on gaining focus
            // as well. executeBindings assigns value before the listener is installed.
            val fragment = value!!
            // Only losing focus hides the keyboard. HIDE_NOT_ALWAYS leaves it open if the user
            // explicitly forced it shown.
            if (!hasFocus) {
                // requireContext throws if the fragment is no longer attached when focus is lost.
                val context = fragment.requireContext()
                val imm = context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The view's window token identifies which window's keyboard to hide.
                imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    companion object {
        /**
         * These ids have no binding tag, so they get fixed slots 7 to 9. The constructor casts all
         * three to Spinner, so the layout views must be Spinners.
         */
        val VIEW_IDS = SparseIntArray().apply {
            // birthYear fills slot 7, which the constructor assigns to areaSpinner, and save uses
            // it as the year.
            put(R.id.birthYear, 7)
            // birthMonth fills slot 8, which goes to heightSpinner and is used as the month.
            put(R.id.birthMonth, 8)
            // birthDate fills slot 9, which goes to ageSpinner and is used as the day.
            put(R.id.birthDate, 9)
        }
    }
}
