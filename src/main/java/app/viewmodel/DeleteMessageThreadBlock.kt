package app.viewmodel

import app.model.MessageThread
import kotlinx.coroutines.CoroutineScope

/**
 * The block launched for a confirmed thread delete: deletes the thread through
 * deleteMessageThread, which posts the outcome to threadsState.
 */
class DeleteMessageThreadBlock(
    private val viewModel: MessageViewModel,
    private val messageThread: MessageThread
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        deleteMessageThread(viewModel, messageThread)
    }
}
