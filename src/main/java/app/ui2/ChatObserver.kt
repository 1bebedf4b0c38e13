/*
 * Routes observed updates for the chat screen into a ChatFragment, with one observer per stream
 * chosen by kind: 0 handles partner and favorite state, 1 appends fetched messages, and any other
 * value handles message-id and send results. Each handler shows the activity's progress on Loading
 * and hides it on Success or Failed. The handlers share the fragment's user, messageId, thread
 * index and adapter list. An arriving message id triggers a send, and a send result reloads either
 * the thread or the message list from index 0.
 */
package app.ui2

import androidx.lifecycle.Observer
import app.dialog.MessageDialogFragment
import app.model.FavoriteResult
import app.model.MessageId
import app.model.Messages
import app.model.ResultState
import app.model.SendMessageResult
import app.model.User
import cc.dravevex.cheerup2.R
import cc.dravevex.cheerup2.view.ui.MainActivity

class ChatObserver(
    private val owner: ChatFragment,
    private val kind: Int
) : Observer<Any> {

    /**
     * Each branch casts to ResultState, so a value of another type throws ClassCastException.
     */
    override fun onChanged(any: Any) {
        when (kind) {
            0 -> owner.chatState(any as ResultState)
            1 -> owner.messageList(any as ResultState)
            else -> owner.messageId(any as ResultState)
        }
    }

    private fun ChatFragment.chatState(state: ResultState) {
        when (state) {
            is ResultState.Loading -> { (activity as MainActivity).showProgress() }
            is ResultState.Success -> {
                (activity as MainActivity).hideProgress()
                when (state.model) {
                    is User -> {
                        // The partner is stored first because the following lines read userId,
                        // nickname and isFavorite from it.
                        user = state.model
                        pointViewModelLazy.value.setMessagePoint(user.userId)
                        messageAdapter.partner = user
                        // Clearing the list and resetting index to 0 makes the next messageList
                        // delivery start empty and scroll to the top.
                        messageAdapter.messages.clear()
                        threadViewModel().index = 0
                        binding.nickname.setText(getString(R.string.text_nickname_value, user.nickname))
                        // Only the on icon is set here, so a non-favorite partner leaves the icon
                        // as it was.
                        if (user.isFavorite) binding.iconFavorite.setImageResource(R.drawable.icon_favorite_on)
                        // Messages load only when a positive messageId is already held.
                        if (messageId > 0) threadViewModel().loadMessages(messageId)
                    }
                    is FavoriteResult -> {
                        // The flag is flipped locally without reading the FavoriteResult, so true
                        // becomes false and the off icon is shown.
                        user.isFavorite = !user.isFavorite
                        if (user.isFavorite) binding.iconFavorite.setImageResource(R.drawable.icon_favorite_on)
                        else binding.iconFavorite.setImageResource(R.drawable.icon_favorite_off)
                    }
                }
            }
            is ResultState.Failed -> {
                (activity as MainActivity).hideProgress()
                // Point errors go to the activity's point-error handling; every other failure
                // shows its message in a dialog.
                if (state.error.isPointError) (activity as MainActivity).showPointError()
                else MessageDialogFragment.newInstance(state.error.message).show(parentFragmentManager, "")
            }
        }
    }

    private fun ChatFragment.messageList(state: ResultState) {
        when (state) {
            is ResultState.Loading -> { (activity as MainActivity).showProgress() }
            is ResultState.Success -> {
                (activity as MainActivity).hideProgress()
                if (state.model is Messages) {
                    // addAll appends, so each delivered page accumulates after the earlier ones.
                    messageAdapter.messages.addAll(state.model.messages)

                    // Scrolling to position 0 happens only while index is 0, so later pages keep
                    // the current position.
                    if (threadViewModel().index == 0) binding.recyclerView.scrollToPosition(0)
                    messageAdapter.notifyDataSetChanged()
                }
            }
            is ResultState.Failed -> {
                (activity as MainActivity).hideProgress()
                MessageDialogFragment.newInstance(state.error.message).show(parentFragmentManager, "")
            }
        }
    }

    private fun ChatFragment.messageId(state: ResultState) {
        when (state) {
            is ResultState.Loading -> { (activity as MainActivity).showProgress() }
            is ResultState.Success -> {
                (activity as MainActivity).hideProgress()
                if (state.model is MessageId) {
                    // The id is stored before sending so that the later SendMessageResult branch
                    // sees it.
                    messageId = state.model.messageId
                    sendViewModel().sendMessage(tabId, messageId)
                }
                else if (state.model is SendMessageResult) {
                    binding.messageEdit.text.clear()

                    // With messageId 0 the thread for tabId is reloaded; otherwise the list is
                    // cleared and reloaded from index 0 for that id.
                    if (messageId == 0) { threadViewModel().loadThread(tabId) }
                    else {
                        messageAdapter.messages.clear()
                        threadViewModel().index = 0
                        threadViewModel().loadMessages(messageId)
                    }
                }
            }
            is ResultState.Failed -> {
                (activity as MainActivity).hideProgress()
                if (state.error.isPointError) (activity as MainActivity).showPointError()
                else MessageDialogFragment.newInstance(state.error.message).show(parentFragmentManager, "")
            }
        }
    }
}
