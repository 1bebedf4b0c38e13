/*
 * Binds the chat screen's views to a ChatFragment stored as handler. mapBindings returns ten
 * views: four go to the superclass (favorite icon, message edit, nickname and list) and six are
 * kept here with their tags cleared. Five ClickListener callbacks numbered 1 to 5 call onClick,
 * which reads the current handler on every click, so with no handler every button does nothing.
 * executeBindings attaches the click listeners once and points a single reused focus listener and
 * touch listener at the current handler. setHandler stores the fragment, marks the flags and asks
 * for that pass.
 */
package app.binding

import android.content.Context
import android.net.Uri
import android.util.SparseIntArray
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.dialog.MessageDialogFragment
import dialog.RadioDialogFragment
import app.callback.ClickListener
import app.model.SerializableMap
import app.options.ProfileOptions
import app.ui.AttachmentCacher
import app.ui2.ChatFragment
import app.ui2.UserProfileFragment
import cc.dravevex.cheerup2.BR
import cc.dravevex.cheerup2.R

/**
 * Binds the chat screen. Bit 0x1 of dirtyFlags marks a new handler and bit 0x2 marks the one-time
 * click wiring. Focus and touch listeners are rebound when either bit is set.
 */
class FragmentMessageBindingImpl : FragmentMessageBinding, ClickListener.ClickHandler {
    /**
     * It is set to -0x1 and then replaced by 0x2 inside the constructor. Later writes happen under
     * this object's lock.
     */
    var dirtyFlags: Long
    val rootLayout: LinearLayout
    val backButton: ImageView
    val profileRow: LinearLayout
    val favoriteRow: LinearLayout
    val attachmentPickButton: ImageView
    val sendButton: ImageView
    /**
     * It is created on the first pass that has a handler and is then kept. Each later pass with a
     * handler only overwrites its handler field.
     */
    var focusListener: ChatFocusListener? = null
    var touchListener: ClearFocusTouchListener? = null
    val attachPickListener: View.OnClickListener
    val sendListener: View.OnClickListener
    val profileListener: View.OnClickListener
    val favoriteListener: View.OnClickListener
    val backListener: View.OnClickListener

    /**
     * The ten bound views come back as an array. viewIdMap puts R.id.nickname in slot 8 and
     * R.id.iconFavorite in slot 9, and slots 9, 6, 8 and 4 go to super.
     */
    constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 10, null, viewIdMap)) {}

    private constructor(component: DataBindingComponent?, view: View, objects: Array<Any?>) : super(component, view, 0, objects[9] as ImageView, objects[6] as EditText, objects[8] as TextView, objects[4] as RecyclerView) {
        dirtyFlags = -0x1
        rootLayout = objects[0] as LinearLayout
        rootLayout.setTag(null)
        backButton = objects[1] as ImageView
        backButton.setTag(null)
        profileRow = objects[2] as LinearLayout
        profileRow.setTag(null)
        favoriteRow = objects[3] as LinearLayout
        favoriteRow.setTag(null)
        attachmentPickButton = objects[5] as ImageView
        attachmentPickButton.setTag(null)
        sendButton = objects[7] as ImageView
        sendButton.setTag(null)
        // messageEdit and recyclerView are superclass fields filled from slots 6 and 4, so their
        // tags are cleared here as well.
        messageEdit.setTag(null)
        recyclerView.setTag(null)
        view.setTag(R.id.dataBinding, this) // tag the root view with this binding
        // The second argument is the id that onClick switches on.
        attachPickListener = ClickListener(this, 4)
        sendListener = ClickListener(this, 5)
        profileListener = ClickListener(this, 2)
        favoriteListener = ClickListener(this, 3)
        backListener = ClickListener(this, 1)
        // schedule the first binding of the click listeners
        synchronized(this) {
            // This replaces the -0x1 set above. The 0x3 mask includes 0x2, so the first pass also
            // sets focus and touch listeners, and they are null if no handler is set yet.
            dirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun onClick(viewId: Int, view: View) {
        // One local is assigned in each branch. Ids outside 1 to 5 match no branch and do nothing.
        val handler: ChatFragment?
        when (viewId) {
            1 -> {
                handler = this.handler
                if (handler != null) {
                    handler.showTabFragment()
                }
            }

            2 -> {
                handler = this.handler
                // A thread whose id is zero or below opens no profile.
                if (handler != null && handler.partner.userId > 0) {
                    // replace takes out whatever currently fills R.id.container and puts the
                    // profile screen in its place.
                    val transaction = handler.parentFragmentManager.beginTransaction()
                    transaction.replace(R.id.container, UserProfileFragment.newInstance(handler.partner, 1))
                    // The back stack entry is named ChatFragment.TAG, so Back returns to the chat.
                    transaction.addToBackStack(ChatFragment.TAG)
                    transaction.commit()
                }
            }

            3 -> {
                handler = this.handler
                if (handler != null) {
                    // The branch is chosen by the partner's current isFavorite value. The flag is
                    // not changed here: only the view model is asked to add or remove.
                    if (handler.partner.isFavorite)
                        handler.userViewModel.removeFavorite(handler.partner.userId)
                    else
                        handler.userViewModel.addFavorite(handler.partner.userId)
                }
            }

            4 -> {
                handler = this.handler
                if (handler != null) {
                    // Clears any earlier pick, so only what the dialog chooses next is attached.
                    handler.attachmentImageUri = ""
                    handler.attachmentVideoUri = ""
                    val dialog = RadioDialogFragment.newInstance("KEY_CHOOSE_ATTACHMENT",
                        handler.getString(R.string.dialog_title_select_attachment), SerializableMap(ProfileOptions.mediaPickOptions, 0))
                    dialog.show(handler.parentFragmentManager, "")
                }
            }

            5 -> {
                handler = this.handler
                // Blank or null text sends nothing, even when an attachment is pending.
                if (handler != null && handler.binding.messageEdit.text.let { it != null && !it.isBlank() }) {
                    // When the edit loses focus, ChatFocusListener, if it is attached, hides the
                    // keyboard.
                    handler.binding.messageEdit.clearFocus()

                    // These stay empty when there is no attachment or caching fails.
                    var imgFilePath = ""
                    var vdoFilePath = ""
                    // The image wins. The video URI is read only when the image URI is blank.
                    if (!handler.attachmentImageUri.isBlank()) {
                        // When cache returns false, an error dialog is shown, yet the send below
                        // still runs with that path left empty.
                        val cacher = AttachmentCacher()
                        if (cacher.cache(handler.requireContext(), Uri.parse(handler.attachmentImageUri))) {
                            // cacheFilePath is read only after cache has reported success.
                            imgFilePath = cacher.cacheFilePath
                        } else {
                            val message = handler.getString(R.string.dialog_file_not_found_error)
                            MessageDialogFragment.newInstance(message).show(handler.parentFragmentManager, "")
                        }

                    } else if (!handler.attachmentVideoUri.isBlank()) {
                        val cacher = AttachmentCacher()
                        if (cacher.cache(handler.requireContext(), Uri.parse(handler.attachmentVideoUri))) {
                            vdoFilePath = cacher.cacheFilePath
                        } else {
                            val message = handler.getString(R.string.dialog_file_not_found_error)
                            MessageDialogFragment.newInstance(message).show(handler.parentFragmentManager, "")
                        }
                    }

                    // The edit's text is sent as it is, with surrounding whitespace kept. The
                    // image path, the video path or both are empty strings when nothing was
                    // cached.
                    handler.messageViewModel.send(
                        handler.partner.userId,
                        handler.pointViewModel.index,
                        handler.binding.messageEdit.text.toString(),
                        imgFilePath,
                        vdoFilePath)
                }
            }
        }
    }

    override fun executeBindings() {
        // The flags are copied and reset under the lock. Bits set after the reset trigger another
        // pass and are not lost.
        var dirtyFlags = dirtyFlags
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        // The handler is read once, so both listener objects get the same fragment in this pass.
        val handler = this.handler
        var handlerClearFocusTouch: ClearFocusTouchListener? = null
        var handlerFocusListener: ChatFocusListener? = null
        // The listener objects are created once and reused, and only their handler is replaced.
        if (dirtyFlags and 0x3L != 0L && handler != null) {
            if (focusListener == null) {
                focusListener = ChatFocusListener()
            }
            focusListener!!.handler = handler
            if (touchListener == null) {
                touchListener = ClearFocusTouchListener()
            }
            touchListener!!.handler = handler
            handlerFocusListener = focusListener
            handlerClearFocusTouch = touchListener
        }

        // With no handler, null is passed, which removes the listeners set earlier.
        if (0x3L and dirtyFlags!= 0L) {
            rootLayout.setOnTouchListener(handlerClearFocusTouch)
            messageEdit.setOnFocusChangeListener(handlerFocusListener)
            recyclerView.setOnTouchListener(handlerClearFocusTouch)
        }
        // Only the constructor and invalidateAll set 0x2, so click listeners are re-attached only
        // after one of those.
        if (0x2L and dirtyFlags != 0L) {
            backButton.setOnClickListener(backListener)
            profileRow.setOnClickListener(profileListener)
            favoriteRow.setOnClickListener(favoriteListener)
            attachmentPickButton.setOnClickListener(attachPickListener)
            sendButton.setOnClickListener(sendListener)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any nonzero bit counts as pending, and the read takes the same lock that
            // executeBindings uses to clear the flags.
            return if (dirtyFlags != 0L) {
                true
            } else false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Setting only 0x2 still refreshes the focus and touch listeners, because that test
            // uses the 0x3 mask.
            dirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.handler == variableId) {
            // A value of another type throws ClassCastException. null is accepted and leads the
            // next pass to remove the focus and touch listeners.
            setHandler(variable as ChatFragment?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // No observable fields are watched, so a field change never causes a rebind.
        return false
    }

    override fun setHandler(handler: ChatFragment?) {
        this.handler = handler
        synchronized(this) {
            // This marks the handler bit before the rebind request, so the coming pass sees it.
            // The value 2 is the property id passed to observers.
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(BR.handler)
        requestRebind()
    }

    companion object {
        /**
         * Only two ids are listed. The other eight slots are found through binding tags in the
         * layout.
         */
        val viewIdMap = SparseIntArray()

        init {
            viewIdMap.put(R.id.nickname, 8)
            viewIdMap.put(R.id.iconFavorite, 9)
        }
    }

    // listener class
    class ChatFocusListener : View.OnFocusChangeListener {
        /**
         * executeBindings assigns this before it attaches the listener to messageEdit.
         */
        var handler: ChatFragment? = null

        override fun onFocusChange(view: View, hasFocus: Boolean) {
            // This listener is attached only in a pass that also set its handler, so the handler
            // is non-null here.
            val fragment = handler!!
            if (!hasFocus) {
                // requireContext throws if the fragment is no longer attached when focus is lost.
                val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
                imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    class ClearFocusTouchListener : View.OnTouchListener {
        var handler: ChatFragment? = null

        override fun onTouch(view: View, event: MotionEvent): Boolean {
            // This throws if no handler was set. executeBindings assigns one before attaching this
            // listener to the root or the list.
            val fragment = handler!!
            val action = event.action
            // Only ACTION_DOWN counts, so focus clears once per gesture.
            if (action == MotionEvent.ACTION_DOWN) {
                // Touching the root or the list takes focus from the edit, and ChatFocusListener
                // then hides the keyboard.
                fragment.binding.messageEdit.clearFocus()
            }
            // Returning false leaves the event unconsumed, so scrolling and the view's own touch
            // handling still run.
            return false
        }
    }
}
