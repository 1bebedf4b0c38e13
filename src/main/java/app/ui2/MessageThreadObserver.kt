/*
 * Routes changes from MessageViewModel into MessageThreadFragment, with kind choosing how the
 * value is read: 0 as the thread list, any other number as a ResultState. The list is filtered by
 * the fragment's tabType before it reaches the adapter. A successful delete triggers a reload, and
 * the new list comes back through the kind 0 observer.
 */
package app.ui2

import androidx.lifecycle.Observer
import app.dialog.MessageDialogFragment
import app.model.DeleteMessageResult
import app.model.MessageThread
import app.model.ResultState
import cc.dravevex.cheerup2.view.ui.MainActivity

class MessageThreadObserver(owner: MessageThreadFragment, kind: Int) : Observer<Any> {
    private val owner: MessageThreadFragment
    private val kind: Int

    init {
        this.owner = owner
        this.kind = kind
    }

    override fun onChanged(value: Any) {
        when (kind) {
            0 -> {
                // The element type is not checked at runtime, so kind 0 must only observe a list
                // of MessageThread. Example: messageTypes [2, 3, 2] give tab 1 two rows and tab 2
                // one row.
                val threads: List<MessageThread> = value as List<MessageThread>
                when (owner.tabType) {
                    0 -> {
                        owner.messageThreadAdapter.threads = threads
                    }
                    1 -> {
                        owner.messageThreadAdapter.threads =
                            threads.filter { thread -> thread.messageType == 2 }
                    }
                    2 -> {
                        owner.messageThreadAdapter.threads =
                            threads.filter { thread -> thread.messageType == 3 }
                    }
                }
                owner.messageThreadAdapter.notifyDataSetChanged()
            }
            else -> {
                val state: ResultState = value as ResultState
                if (state is ResultState.Loading) {
                    (owner.activity as MainActivity).showProgress()
                } else if (state is ResultState.Idle) {
                    (owner.activity as MainActivity).hideProgress()
                } else if (state is ResultState.Success) {
                    val result = (state as ResultState.Success).model
                    (owner.activity as MainActivity).hideProgress()
                    // Only a delete result triggers a reload; other successful models just hide
                    // the progress.
                    if (result is DeleteMessageResult) {
                        owner.messageViewModel.getMessageThreads()
                    }
                } else if (state is ResultState.Failed) {
                    (owner.activity as MainActivity).hideProgress()
                    MessageDialogFragment.newInstance(
                        (state as ResultState.Failed).error.message
                    )
                        .show(owner.parentFragmentManager, "")
                }
            }
        }
    }
}
