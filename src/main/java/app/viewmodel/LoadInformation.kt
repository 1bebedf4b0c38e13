package app.viewmodel

import android.text.TextUtils
import app.model.Error
import app.model.Information
import app.model.ResultState
import cc.dravevex.cheerup2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The response body is a tab-separated list; entries 3 and 4 hold the information texts.
// "FAILED" as the first entry is followed by the error message.
internal suspend fun loadInformation(viewModel: MessageViewModel, messageId: Int) {
    withContext(Dispatchers.IO) {
        // Both the key read and the API call sit in runCatching, so either failing posts the
        // network error.
        val result = runCatching {
            val oneTimeKey = viewModel.preferences.getString(viewModel.myApplication, "ONETIME_KEY")
            viewModel.repository.api.getMessage(oneTimeKey, messageId, 3, 0)
        }
        result.onSuccess { response ->
            val body = response.body()
            val fields = ArrayList<String>()
            if (!TextUtils.isEmpty(body) && body != null) {
                for (item in body.split("\t")) {
                    fields.add(item.trim().replace("||", "\n"))
                }
            }

            // The isNotEmpty guard keeps an empty list from reaching index 0 before the empty
            // check below.
            if (fields.isNotEmpty() && fields[0] == "FAILED") {
                viewModel.threadsState.postValue(ResultState.Failed(Error(fields[1], false)))
            } else if (fields.isEmpty()) {
                viewModel.threadsState.postValue(
                    ResultState.Failed(Error(viewModel.myApplication.getString(R.string.error_common), false))
                )
            } else {
                // This second trim removes line breaks made from a leading or trailing "||":
                // "Notice||" becomes "Notice\n", then "Notice".
                viewModel.threadsState.postValue(
                    ResultState.Success(
                        Information(fields[3].trim(), fields[4].trim())
                    )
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
