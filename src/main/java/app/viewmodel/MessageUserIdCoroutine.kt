/*
 * Looks up the user behind a message, then hands that user id to the view model to load the
 * profile. The request runs on the IO dispatcher with the stored one-time key. The reply is split
 * into tab fields that decide between a raw FAILED state, a follow-up getUserData call, or a
 * generic failure.
 */
package app.viewmodel

import cc.dravevex.cheerup2.R
import app.model.Error
import app.model.ResultState
import app.ui.isAllDigits
import app.ui.parseTabFields
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MessageUserIdCoroutine(private val viewModel: ProfileViewModel, private val messageId: Int) {
    suspend fun fetch() {
        withContext(Dispatchers.IO) {

            val result = runCatching {
                val onetimeKey = viewModel.preferences.getString(viewModel.myApplication, "ONETIME_KEY")
                viewModel.repository.api.getMessageUserId(onetimeKey, messageId, 2)
            }

            if (result.isSuccess) {
                val body = result.getOrNull()!!.body()
                val data = parseTabFields(body)

                // A FAILED reply is posted whole as FailedSingleData, so the observer receives
                // every field the server sent.
                if (data.isNotEmpty() && data[0] == "FAILED") {
                    viewModel.uiState.postValue(ResultState.FailedSingleData(data))
                } else if (data.isNotEmpty() && data[0] == "SUCCESS" && data[1].isAllDigits()) {
                    viewModel.getUserData(data[1].toInt())
                } else {
                    viewModel.uiState.postValue(ResultState.Failed(
                        Error(viewModel.myApplication.getString(R.string.error_common), false)))
                }
            }
            val exception = result.exceptionOrNull()
            if(exception != null) {
                viewModel.uiState.postValue(ResultState.Failed(
                    Error(viewModel.myApplication.getString(R.string.error_network), false)))
            }
        }
    }
}
