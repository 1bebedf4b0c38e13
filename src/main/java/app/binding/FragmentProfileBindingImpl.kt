/*
 * Wires the profile layout to a UserProfileFragment. Views are taken from a 26-slot array, and
 * each of thirteen clickable views gets a ClickListener with its own source id. onClick dispatches
 * on that id to navigation, dialogs, point requests, favourite toggles or message sending.
 * executeBindings attaches the click listeners on a pass that sees bit 2, and it attaches a
 * reusable focus listener whenever bit 1 or bit 2 is set. Every click reads viewModel at tap time,
 * and dirtyFlags is read and written under the binding's lock.
 */
package app.binding

import android.content.Context
import android.net.Uri
import android.util.SparseIntArray
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.callback.ClickListener
import cc.dravevex.cheerup2.BR
import cc.dravevex.cheerup2.R
import app.dialog.MessageDialogFragment
import dialog.ConfirmDialogFragment
import app.ui2.ChatFragment
import app.ui2.MessageUnlimitedFragment
import app.ui2.UserProfileFragment
import app.ui2.SearchContainerFragment
import app.ui.AttachmentCacher

/**
 * Binds the profile screen and routes its thirteen clickable views through one callback by source
 * id. The view model is the profile fragment, and its user, view models and binding are read on
 * each click.
 */
class FragmentProfileBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentProfileBinding(
    bindingComponent, root, 0,
    bindings[19] as TextView,
    bindings[18] as TextView,
    bindings[8] as ImageView,
    bindings[6] as TextView,
    bindings[3] as ImageView,
    bindings[20] as TextView,
    bindings[13] as EditText,
    bindings[16] as TextView,
    bindings[21] as TextView,
    bindings[22] as TextView,
    bindings[23] as TextView,
    bindings[24] as TextView,
    bindings[15] as ScrollView,
    bindings[25] as TextView,
    bindings[17] as TextView,
    bindings[5] as ImageView
), ClickListener.ClickHandler {

    /**
     * Created on the first pass that has a view model, then kept, so the same object is reattached
     * on later passes.
     */
    var profileFocusListener: ProfileFocusListener? = null

    // bit 1: view model changed, bit 2: listeners not yet bound
    var dirtyFlags: Long = -1L

    // views
    val backButton: ImageView
    /**
     * These views have no base-class field and are captured in init from slots 1, 2, 4, 7, 9, 10,
     * 11, 12 and 14.
     */
    val reportButton: ImageView
    val blockButton: ImageView
    val imageSelectButton: ImageView
    val sendButton: ImageView
    val searchButton: ImageView
    val focusLayout: LinearLayout
    val chatText: TextView
    val messageUnlimitedButton: ImageView

    /**
     * Each listener carries this binding and a source id from 1 to 13, and onClick switches on
     * that id.
     */
    val onFavoriteClick: View.OnClickListener
    val onVideoClick: View.OnClickListener
    val onClearFocusClick: View.OnClickListener
    val onImageSelectClick: View.OnClickListener
    val onSearchClick: View.OnClickListener
    val onReportClick: View.OnClickListener
    val onMessageUnlimitedClick: View.OnClickListener
    val onChatClick: View.OnClickListener
    val onPhotoClick: View.OnClickListener
    val onSettingClick: View.OnClickListener
    val onBackClick: View.OnClickListener
    val onSendClick: View.OnClickListener
    val onBlockClick: View.OnClickListener

    /**
     * The slots used run from 0 to 25, so the count is 26.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, null, sViewsWithIds))

    /**
     * Fields are captured from their slots and then their layout tags are cleared. Slot 0, the
     * root layout, is cleared without keeping a field.
     */
    init {
        // The base-class views were assigned in the super call, so their tags can be cleared
        // before the local fields are set.
        favoriteButton.setTag(null)
        videoText.setTag(null)
        settingButton.setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        backButton = bindings[1] as ImageView
        backButton.setTag(null)
        reportButton = bindings[10] as ImageView
        reportButton.setTag(null)
        blockButton = bindings[11] as ImageView
        blockButton.setTag(null)
        imageSelectButton = bindings[12] as ImageView
        imageSelectButton.setTag(null)
        sendButton = bindings[14] as ImageView
        sendButton.setTag(null)
        searchButton = bindings[2] as ImageView
        searchButton.setTag(null)
        focusLayout = bindings[4] as LinearLayout
        focusLayout.setTag(null)
        chatText = bindings[7] as TextView
        chatText.setTag(null)
        messageUnlimitedButton = bindings[9] as ImageView
        messageUnlimitedButton.setTag(null)
        // messageText and profileImage were set by the base constructor from slots 13 and 5.
        messageText.setTag(null)
        profileImage.setTag(null)
        // Tagging the root with this binding lets the binding be found again from its root view.
        root.setTag(R.id.dataBinding, this)
        // listeners
        onFavoriteClick = ClickListener(this, 8)
        onVideoClick = ClickListener(this, 6)
        onClearFocusClick = ClickListener(this, 4)
        onImageSelectClick = ClickListener(this, 12)
        onSearchClick = ClickListener(this, 2)
        onReportClick = ClickListener(this, 10)
        onMessageUnlimitedClick = ClickListener(this, 9)
        onChatClick = ClickListener(this, 7)
        onPhotoClick = ClickListener(this, 5)
        onSettingClick = ClickListener(this, 3)
        onBackClick = ClickListener(this, 1)
        onSendClick = ClickListener(this, 13)
        onBlockClick = ClickListener(this, 11)
        // Only bit 2 is pending for the first rebind, so click and focus listeners are attached
        // once even before a view model is set.
        synchronized(this) {
            dirtyFlags = 2L
        }
        // requestRebind schedules executeBindings rather than running it inside init.
        requestRebind()
    }

    /**
     * cacheFilePath stays empty unless the send branch caches an attachment. No other branch reads
     * it.
     */
    override fun onClick(sourceId: Int, callbackArg_0: View?) {
        var cacheFilePath = ""
        // Every branch copies viewModel into a local and does nothing when it is null. Ids outside
        // 1 to 13 match no branch.
        when (sourceId) {
            4 -> {
                val fragment = viewModel
                if (fragment != null) {
                    // If the input had focus, clearing it calls ProfileFocusListener with hasFocus
                    // false, which hides the soft keyboard.
                    fragment.binding.messageText.clearFocus()
                }
            }
            5 -> {
                val fragment = viewModel
                if (fragment != null) {
                    val user = fragment.user
                    // Nothing is requested when the user has no image URL. The video branch below
                    // follows the same rule.
                    if (!user.imageUrl.isBlank()) {
                        val requestViewModel = fragment.pointViewModel
                        requestViewModel.consumePoint(6, fragment.user.userId)
                    }
                }
            }
            3 -> {
                val fragment: Fragment? = viewModel
                if (fragment != null) {
                    val manager = fragment.parentFragmentManager
                    // Only the new transaction and R.id.container are passed to
                    // FragmentNavigator.commitFragment.
                    FragmentNavigator.commitFragment(manager.beginTransaction(), R.id.container)
                }
            }
            6 -> {
                val fragment = viewModel
                if (fragment != null) {
                    val user = fragment.user
                    if (!user.videoUrl.isBlank()) {
                        val requestViewModel = fragment.pointViewModel
                        // Apart from the constant 7, this differs from the photo branch only in
                        // reading videoUrl.
                        requestViewModel.consumePoint(7, fragment.user.userId)
                    }
                }
            }
            7 -> {
                val fragment = viewModel
                if (fragment != null) {
                    val manager = fragment.parentFragmentManager
                    val transaction = manager.beginTransaction()
                    // The chat replaces this screen, and this screen goes on the back stack under
                    // UserProfileFragment.TAG so back returns to it.
                    transaction.replace(R.id.container, ChatFragment.create(0, fragment.user.userId))
                    transaction.addToBackStack(UserProfileFragment.TAG)
                    // commit() schedules the transaction, so the chat replaces this screen after
                    // the current call returns.
                    transaction.commit()
                }
            }
            1 -> {
                val fragment: Fragment? = viewModel
                if (fragment != null) {
                    // If the back stack has entries, it is popped. Otherwise the search screen is
                    // opened in the container.
                    val backStackCount = fragment.parentFragmentManager.backStackEntryCount
                    val manager = fragment.parentFragmentManager
                    if (backStackCount > 0) {
                        manager.popBackStack()
                    } else {
                        // This is the same call the search button makes, so back on an empty stack
                        // leads to the same place as search.
                        FragmentSwapper.replaceFragment(SearchContainerFragment.Companion, 1, manager.beginTransaction(), R.id.container)
                    }
                }
            }
            2 -> {
                val fragment: Fragment? = viewModel
                if (fragment != null) {
                    val manager = fragment.parentFragmentManager
                    FragmentSwapper.replaceFragment(SearchContainerFragment.Companion, 1, manager.beginTransaction(), R.id.container)
                }
            }
            8 -> {
                val fragment = viewModel
                if (fragment != null) {
                    val user = fragment.user
                    val favoriteButton: ImageView
                    val imageResId: Int
                    // The request and the icon both follow the flag as it was read here. The icon
                    // is switched at once, whatever the follow call later returns.
                    if (user.isFavorite) {
                        // This branch never writes isFavorite. Only the request and the icon
                        // change here.
                        fragment.profileViewModel.removeFavorite(fragment.user.userId)
                        favoriteButton = fragment.binding.favoriteButton
                        imageResId = R.drawable.button_favorite_off
                    } else {
                        fragment.profileViewModel.addFavorite(fragment.user.userId)
                        favoriteButton = fragment.binding.favoriteButton
                        imageResId = R.drawable.button_favorite_on
                    }
                    favoriteButton.setImageResource(imageResId)
                }
            }
            9 -> {
                val fragment = viewModel
                if (fragment != null) {
                    val user = fragment.user
                    // A user who already has unlimited messaging gets an alert instead of the
                    // purchase screen.
                    if (user.isUnlimited) {
                        val message = fragment.getString(R.string.dialog_already_message_unlimited)
                        MessageDialogFragment.newInstance(message).show(fragment.parentFragmentManager, "")
                    } else {
                        val manager = fragment.parentFragmentManager
                        val transaction = manager.beginTransaction()
                        // previousIndex is what goes into ARG_POINT. The send branch reads index
                        // instead.
                        val point = fragment.pointViewModel.previousIndex
                        val messageUnlimitedFragment: Fragment = MessageUnlimitedFragment()
                        // The request key and the current point are passed as arguments to the new
                        // fragment.
                        messageUnlimitedFragment.arguments = bundleOf(
                            "ARG_REQUEST_KEY" to "KEY_MESSAGE_UNLIMITED",
                            "ARG_POINT" to point
                        )
                        // The fragment is added over the current content rather than replacing it,
                        // and it is not put on the back stack.
                        transaction.add(R.id.container, messageUnlimitedFragment)
                        // commit() schedules the add rather than running it at once.
                        transaction.commit()
                    }
                }
            }
            10 -> {
                val fragment = viewModel
                if (fragment != null) {
                    val user = fragment.user
                    val dialog: DialogFragment
                    // A user who was already reported gets an alert. Otherwise a confirmation
                    // under "KEY_REPORT" is shown, and this method does not send the report
                    // itself.
                    if (user.isReport) {
                        val message = fragment.getString(R.string.dialog_already_reported)
                        dialog = MessageDialogFragment.newInstance(message)
                    } else {
                        val message = fragment.getString(R.string.dialog_confirm_report)
                        dialog = ConfirmDialogFragment.newInstance("KEY_REPORT", message)
                    }
                    // Both dialog kinds are shown on the parent manager with an empty tag.
                    dialog.show(fragment.parentFragmentManager, "")
                }
            }
            11 -> {
                val fragment: Fragment? = viewModel
                if (fragment != null) {
                    val message = fragment.getString(R.string.dialog_confirm_block)
                    // Blocking always goes through a confirmation under "KEY_BLOCK".
                    ConfirmDialogFragment.newInstance("KEY_BLOCK", message).show(fragment.parentFragmentManager, "")
                }
            }
            12 -> {
                val fragment = viewModel
                if (fragment != null) {
                    // This asks for any image MIME type.
                    fragment.resultLauncher.launch("image/*", null)
                }
            }
            13 -> {
                val fragment = viewModel
                if (fragment != null) {
                    val text: CharSequence = fragment.binding.messageText.text
                    // Only empty text stops the send, so whitespace-only text is still sent. The
                    // return exits the whole method.
                    if (text.length == 0) {
                        return
                    }
                    // Focus is cleared before any dialog or send, so the keyboard is already
                    // hidden when either appears.
                    fragment.binding.messageText.clearFocus()
                    // lastMessage is parsed as a URI. When it is blank no caching is tried, and
                    // cacheFilePath stays empty.
                    if (!fragment.lastMessage.isBlank()) {
                        val attachmentCacher = AttachmentCacher()
                        val context = fragment.requireContext()
                        val uri = Uri.parse(fragment.lastMessage)
                        // On success the cached path is attached. On failure an alert is shown,
                        // and the message below is still created with an empty path.
                        if (attachmentCacher.cache(context, uri)) {
                            val logTag = UserProfileFragment.TAG + " clickButtonSend"
                            val logMessage = "cacheFilePath: " + attachmentCacher.cacheFilePath
                            // This is the only write to cacheFilePath in the method.
                            cacheFilePath = attachmentCacher.cacheFilePath
                        } else {
                            val message = fragment.getString(R.string.dialog_file_not_found_error)
                            MessageDialogFragment.newInstance(message).show(fragment.parentFragmentManager, "")
                        }
                    }
                    val messageViewModel = fragment.messageViewModel
                    // userId and index are read at click time, so a later change to either does
                    // not affect this message.
                    val userId = fragment.user.userId
                    val messagePoint = fragment.pointViewModel.index
                    // The text is read again after clearFocus, and the input is left as it is
                    // after sending.
                    val message = fragment.binding.messageText.text.toString()
                    // The message is created whether or not there was an attachment. The message
                    // point is read from pointViewModel at the time of the click.
                    messageViewModel.send(userId, messagePoint, message, cacheFilePath, "")
                }
            }
        }
    }

    /**
     * The flags are read and reset under the lock, so bits set during this pass are kept for the
     * next one.
     */
    public override fun executeBindings() {
        val dirtyFlags = synchronized(this) {
            val flags = this.dirtyFlags
            this.dirtyFlags = 0L
            flags
        }
        // viewModel is read once after the flags are taken, so the whole pass uses one fragment
        // reference.
        val viewModel = this.viewModel
        var focusListener: ProfileFocusListener? = null
        // Mask 3 covers both a changed view model and the first pass. For example, flags of 2 or 3
        // both give a non-zero result.
        val viewModelChanged = dirtyFlags and 3L
        // Flags of 1 with a null view model skip this block. Flags of 2 with a view model create
        // or reuse the listener.
        if (viewModelChanged != 0L && viewModel != null) {
            // One listener object is kept and reused across rebinds. Only its fragment reference
            // changes.
            focusListener = profileFocusListener
            if (focusListener == null) {
                focusListener = ProfileFocusListener()
                profileFocusListener = focusListener
            }
            focusListener.value = viewModel
        }
        // What each view does is decided by the source id of the listener set on it, not by the
        // listener field's name.
        if ((dirtyFlags and 2L) != 0L) {
            favoriteButton.setOnClickListener(onFavoriteClick)
            videoText.setOnClickListener(onVideoClick)
            settingButton.setOnClickListener(onSettingClick)
            backButton.setOnClickListener(onBackClick)
            reportButton.setOnClickListener(onReportClick)
            blockButton.setOnClickListener(onBlockClick)
            imageSelectButton.setOnClickListener(onImageSelectClick)
            sendButton.setOnClickListener(onSendClick)
            searchButton.setOnClickListener(onSearchClick)
            focusLayout.setOnClickListener(onClearFocusClick)
            chatText.setOnClickListener(onChatClick)
            messageUnlimitedButton.setOnClickListener(onMessageUnlimitedClick)
            profileImage.setOnClickListener(onPhotoClick)
        }
        if (viewModelChanged != 0L) {
            // If the view model is null, focusListener is null here and the listener is removed.
            // Any listener that remains attached has its value set.
            messageText.setOnFocusChangeListener(focusListener)
        }
    }

    override fun hasPendingBindings(): Boolean {
        // The initial -1 and any later bit both count as pending.
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Only bit 2 is set, so the next pass reattaches all click listeners. Because mask 3
            // includes bit 2, it also reattaches the focus listener.
            dirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.viewModel == variableId) {
            // The nullable cast accepts null but throws ClassCastException for any other type.
            setViewModel(variable as UserProfileFragment?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // The binding observes no fields, so change reports never cause a rebind.
        return false
    }

    /**
     * The field is set before the dirty bit, so the requested rebind sees the new fragment.
     */
    override fun setViewModel(viewModel: UserProfileFragment?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(BR.viewModel)
        requestRebind()
    }

    // hides the soft keyboard when the message input loses focus
    class ProfileFocusListener : View.OnFocusChangeListener {
        /**
         * Set by executeBindings to the current fragment. When the view model becomes null, it
         * keeps the previous fragment, but the listener is detached from messageText.
         */
        var value: UserProfileFragment? = null

        override fun onFocusChange(view: View, hasFocus: Boolean) {
            // This binding attaches the listener only after assigning value, so the !! holds
            // there.
            val fragment: Fragment = value!!
            // Gaining focus does nothing. Losing it hides the keyboard, using the token of the
            // view's window.
            if (!hasFocus) {
                val context = fragment.requireContext()
                // HIDE_NOT_ALWAYS leaves up a keyboard that was shown with SHOW_FORCED.
                val systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE)
                (systemService as InputMethodManager).hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    /**
     * These are views that have an id but no binding expression, mapped to slots 15 to 25. Those
     * slots are the ones passed to the base class constructor above.
     */
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Each slot here must match a bindings[n] cast in the class header. For example, slot
            // 16 holds R.id.nickname and becomes nicknameText.
            sViewsWithIds.put(R.id.scrollView, 15)
            sViewsWithIds.put(R.id.nickname, 16)
            sViewsWithIds.put(R.id.sexMark, 17)
            sViewsWithIds.put(R.id.age, 18)
            sViewsWithIds.put(R.id.address, 19)
            sViewsWithIds.put(R.id.height, 20)
            sViewsWithIds.put(R.id.profileParam1, 21)
            sViewsWithIds.put(R.id.profileParam2, 22)
            sViewsWithIds.put(R.id.profileParam3, 23)
            sViewsWithIds.put(R.id.profileParam4, 24)
            sViewsWithIds.put(R.id.selfIntroduction, 25)
        }
    }
}
