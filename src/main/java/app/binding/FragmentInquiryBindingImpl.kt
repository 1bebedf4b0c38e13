/*
 * Binds the inquiry screen to an InquiryFragment. Four views route taps into onClick, the input
 * hides the keyboard when it loses focus, and touches on the root or scroll view take that focus
 * away. init reads seven tagged slots and sets dirty bit 0x2, and setData stores the fragment and
 * sets 0x1. executeBindings attaches click listeners only for 0x2. For either bit it gives the
 * cached TouchClearFocusListener and FocusHideListener the current fragment and installs them.
 * Submitting checks the input, marks userProfile as Loading and launches SendInquiryCoroutine in
 * the view model's scope.
 */
package app.binding

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import app.callback.ClickListener
import app.model.ResultState
import app.ui2.InquiryFragment
import app.ui2.SearchContainerFragment
import app.ui2.SettingFragment
import app.viewmodel.SendInquiryCoroutine
import cc.dravevex.cheerup2.BR
import cc.dravevex.cheerup2.R
import kotlinx.coroutines.launch

// bindings holds the mapped views, indexed by their binding tag
class FragmentInquiryBindingImpl private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentInquiryBinding(
    component,
    root,
    0,
    bindings[3] as ImageView,
    bindings[5] as EditText
), ClickListener.ClickHandler {

    /**
     * No untagged ids here, so all 7 slots (0 to 6) come from binding tags.
     */
    constructor(component: DataBindingComponent?, root: View) : this(
        component,
        root,
        ViewDataBinding.mapBindings(component, root, 7, null, null)
    )

    /**
     * Ids 1 to 4 must stay distinct and match the when branches in onClick.
     */
    val settingClickListener: ClickListener = ClickListener(this, 3)

    /**
     * Attached to submitButton. Its id 4 selects the branch that sends the input text.
     */
    val submitClickListener: ClickListener = ClickListener(this, 4)

    val backClickListener: ClickListener = ClickListener(this, 1)

    val searchClickListener: ClickListener = ClickListener(this, 2)

    /**
     * Created on the first pass that has a fragment and reused afterwards. Only its value is
     * replaced on later passes.
     */
    var mViewModelFragmentChangeFocusInputAndroidViewViewOnFocusChangeListener: FocusHideListener? =
        null

    /**
     * This single instance serves both rootLayout and scrollView and is reused across rebinds.
     */
    var mViewModelFragmentScrollViewAndroidViewViewOnTouchListener: TouchClearFocusListener? =
        null

    // bit 0x1: view model changed, bit 0x2: listeners not yet attached
    var mDirtyFlags: Long = -1

    /**
     * Slot 0. It receives the same touch listener as scrollView.
     */
    val rootLayout: LinearLayout

    val backButton: ImageView

    val searchButton: ImageView

    val scrollView: ScrollView

    val submitButton: TextView

    /**
     * Property initializers above run before this block, so the four click listeners already exist
     * when the first rebind is requested.
     */
    init {
        buttonSetting.setTag(null)
        input.setTag(null)
        this.rootLayout = bindings[0] as LinearLayout
        this.rootLayout.setTag(null)
        this.backButton = bindings[1] as ImageView
        this.backButton.setTag(null)
        this.searchButton = bindings[2] as ImageView
        this.searchButton.setTag(null)
        this.scrollView = bindings[4] as ScrollView
        this.scrollView.setTag(null)
        this.submitButton = bindings[6] as TextView
        this.submitButton.setTag(null)
        // Registers this binding on the root under R.id.dataBinding, where the Java bindings call
        // setRootTag instead.
        root.setTag(R.id.dataBinding, this)
        // Initially only 0x2 is set, so the first executeBindings attaches the click listeners.
        // The -1 initializer is overwritten here.
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * Any set bit means a bind is pending. The flags are read under the lock their writers use.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        // Copy and clear the flags under the lock, so a setViewModel arriving during the bind
        // triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var viewModelFragmentChangeFocusInputAndroidViewViewOnFocusChangeListener: FocusHideListener? =
            null
        var viewModelFragmentScrollViewAndroidViewViewOnTouchListener: TouchClearFocusListener? =
            null
        // Read once so both listeners get the same fragment, even if setData runs during the pass.
        val viewModel = this.viewModel
        // Both listeners are refreshed together. With no fragment both locals stay null, and the
        // block below removes the focus and touch listeners.
        if ((dirtyFlags and 0x3L) != 0L && viewModel != null) {
            var viewModelFragmentChangeFocusInputAndroidViewViewOnFocusChangeListenerTemp =
                this.mViewModelFragmentChangeFocusInputAndroidViewViewOnFocusChangeListener
            viewModelFragmentChangeFocusInputAndroidViewViewOnFocusChangeListener =
                if (viewModelFragmentChangeFocusInputAndroidViewViewOnFocusChangeListenerTemp == null) {
                    viewModelFragmentChangeFocusInputAndroidViewViewOnFocusChangeListenerTemp =
                        FocusHideListener()
                    this.mViewModelFragmentChangeFocusInputAndroidViewViewOnFocusChangeListener =
                        viewModelFragmentChangeFocusInputAndroidViewViewOnFocusChangeListenerTemp
                    viewModelFragmentChangeFocusInputAndroidViewViewOnFocusChangeListenerTemp
                } else {
                    viewModelFragmentChangeFocusInputAndroidViewViewOnFocusChangeListenerTemp
                }
            // The cached instance receives the fragment now, before any focus change can reach it.
            viewModelFragmentChangeFocusInputAndroidViewViewOnFocusChangeListener.value = viewModel

            var viewModelFragmentScrollViewAndroidViewViewOnTouchListenerTemp =
                this.mViewModelFragmentScrollViewAndroidViewViewOnTouchListener
            viewModelFragmentScrollViewAndroidViewViewOnTouchListener =
                if (viewModelFragmentScrollViewAndroidViewViewOnTouchListenerTemp == null) {
                    viewModelFragmentScrollViewAndroidViewViewOnTouchListenerTemp =
                        TouchClearFocusListener()
                    this.mViewModelFragmentScrollViewAndroidViewViewOnTouchListener =
                        viewModelFragmentScrollViewAndroidViewViewOnTouchListenerTemp
                    viewModelFragmentScrollViewAndroidViewViewOnTouchListenerTemp
                } else {
                    viewModelFragmentScrollViewAndroidViewViewOnTouchListenerTemp
                }
            viewModelFragmentScrollViewAndroidViewViewOnTouchListener.value = viewModel
        }
        // Click listeners do not depend on the fragment, so they are attached only on the first
        // pass.
        if ((dirtyFlags and 0x2L) != 0L) {
            this.buttonSetting.setOnClickListener(this.settingClickListener)
            this.backButton.setOnClickListener(this.backClickListener)
            this.searchButton.setOnClickListener(this.searchClickListener)
            this.submitButton.setOnClickListener(this.submitClickListener)
        }
        // With a null fragment this block passes null and removes the listeners. For example,
        // after setData(null) the flags are 0x1, so this block runs and the input loses its focus
        // listener.
        if ((dirtyFlags and 0x3L) != 0L) {
            this.input.onFocusChangeListener =
                viewModelFragmentChangeFocusInputAndroidViewViewOnFocusChangeListener
            this.rootLayout.setOnTouchListener(viewModelFragmentScrollViewAndroidViewViewOnTouchListener)
            this.scrollView.setOnTouchListener(viewModelFragmentScrollViewAndroidViewViewOnTouchListener)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns 0x2 only. Focus and touch listeners are still refreshed, because the 0x3
            // tests include 0x2.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only BR.data is handled. The cast accepts null, which setData stores as no fragment.
        if (BR.data == variableId) {
            setData(variable as InquiryFragment?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // The local field count is 0, so there are no observables to react to.
        return false
    }

    override fun setData(viewModel: InquiryFragment?) {
        this.viewModel = viewModel
        // OR keeps a pending 0x2 from init if the fragment is set before the first bind.
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(BR.data)
        super.requestRebind()
    }

    /**
     * Every branch does nothing while no fragment is bound.
     */
    override fun onClick(sourceId: Int, callbackArg: View?) {
        when (sourceId) {
            1 -> {
                val fragment = viewModel
                fragment?.let {
                    val manager = fragment.parentFragmentManager
                    // With entries on the stack the tap pops one. With 0 entries it replaces the
                    // container with the search screen, as branch 2 does.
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
            2 -> {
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
            3 -> {
                val fragment = viewModel
                fragment?.let {
                    val manager = fragment.parentFragmentManager
                    val transaction = manager.beginTransaction()
                    SettingFragment.Companion
                    FragmentNavigator.commitFragment(transaction, R.id.container)
                }
            }
            4 -> {
                val fragment = viewModel
                fragment?.let {
                    // Empty or whitespace-only input is dropped silently, and no message is shown.
                    if (!fragment.binding.input.text.isBlank()) {
                        // value is the fragment's own viewModel property, not this binding's
                        // viewModel field.
                        val value = fragment.viewModel
                        // The text is copied into a String before launch, so later edits in the
                        // field do not change what is sent.
                        val inquiry = fragment.binding.input.text.toString()
                        // ignore the request while a previous one is still loading
                        if (value.userProfile.value != ResultState.Loading.INSTANCE) {
                            // Loading is set before launch, so a second tap that arrives before
                            // the coroutine starts is already turned away by the check above.
                            value.userProfile.value = ResultState.Loading.INSTANCE
                            value.viewModelScope.launch {
                                // SendInquiryCoroutine is built with the view model and the text,
                                // then invoked with the launched coroutine's scope.
                                SendInquiryCoroutine(value, inquiry)(this)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Attached to both rootLayout and scrollView, so a touch anywhere outside the input drops its
     * focus.
     */
    class TouchClearFocusListener : View.OnTouchListener {
        /**
         * Assigned by executeBindings on each pass that has a fragment. Otherwise it keeps the
         * last fragment it was given.
         */
        var value: InquiryFragment? = null

        /**
         * The value must be set before any touch arrives, because it is dereferenced with !!.
         */
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            val fragment = value!!
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Losing focus fires FocusHideListener on input, which hides the keyboard.
                fragment.binding.input.clearFocus()
            }
            // Returning false leaves the touch unconsumed, so scrolling and child clicks still
            // receive it.
            return false
        }

    }

    /**
     * Installed on input only. executeBindings assigns its fragment through value before
     * installing it.
     */
    class FocusHideListener : View.OnFocusChangeListener {
        var value: InquiryFragment? = null

        override fun onFocusChange(view: View, hasFocus: Boolean) {
            val fragment = value!!
            // Only losing focus hides the keyboard. HIDE_NOT_ALWAYS leaves it open if the user
            // explicitly forced it shown.
            if (!hasFocus) {
                // requireContext throws if the fragment is no longer attached when focus is lost.
                val context = fragment.requireContext()
                val imm = context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The window token of the view losing focus identifies the window whose keyboard
                // is hidden.
                imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }
}
