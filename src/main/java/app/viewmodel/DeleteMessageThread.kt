package app.viewmodel

import android.text.TextUtils
import app.model.DeleteMessageResult
import app.model.Error
import app.model.MessageThread
import app.model.ResultState
import cc.dravevex.cheerup2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The response body is a tab-separated list. "FAILED" as the first entry is followed
// by the error message; "||" inside an entry stands for a line break.
internal suspend fun deleteMessageThread(viewModel: MessageViewModel, messageThread: MessageThread) {
    // Storage read and network call run on IO; results go out through postValue because this runs
    // off the main thread.
    withContext(Dispatchers.IO) {
        val result = runCatching {
            val oneTimeKey = viewModel.preferences.getString(viewModel.myApplication, "ONETIME_KEY")
            viewModel.repository.api.deleteMessages(oneTimeKey, messageThread.messageId, messageThread.messageType)
        }
        result.onSuccess { response ->
            val body = response.body()
            val fields = ArrayList<String>()
            if (!TextUtils.isEmpty(body) && body != null) {
                for (item in body.split("\t")) {
                    // Trim runs before the replace, so a "||" at an entry's edge still becomes a
                    // line break: "Not found||" gives "Not found\n".
                    fields.add(item.trim().replace("||", "\n"))
                }
            }
            // An empty or missing body reports the common error.
            if (fields.isEmpty()) {
                viewModel.threadsState.postValue(
                    ResultState.Failed(Error(viewModel.myApplication.getString(R.string.error_common), false))
                )
            } else {
                viewModel.threadsState.postValue(
                    if (fields.isNotEmpty() && fields[0] == "FAILED") {
                        ResultState.Failed(Error(fields[1], false))
                    } else {
                        ResultState.Success(DeleteMessageResult())
                    }
                )
            }
        }
        result.onFailure {
            viewModel.threadsState.postValue(
                ResultState.Failed(Error(viewModel.myApplication.getString(R.string.error_network), false))
            )
        }
    }
}
