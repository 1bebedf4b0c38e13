/*
 * Sends a request to the API with the stored one-time key, a gold amount and a target user id,
 * then publishes the result to the profile view model's uiState. The reply is split into trimmed,
 * tab-separated fields. A first field of SUCCESS posts an empty MessageUnlimitedResult, FAILED
 * posts the server's message, and anything else posts a common error.
 */
package app.viewmodel

import android.text.TextUtils
import app.model.Error
import app.model.MessageUnlimitedResult
import app.model.ResultState
import app.ui2.Logger
import cc.dravevex.cheerup2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MessageUnlimitedFlow(
    private val viewModel: ProfileViewModel,
    private val gold: Int,
    private val targetUserId: Int
) {
    /**
     * With no explicit return type, load returns the Result produced by the final onFailure call,
     * not Unit.
     */
    suspend fun load() = withContext(Dispatchers.IO) {
        runCatching {
            // The key is read inside runCatching, so a failure here also ends in the network
            // error.
            val oneTimeKey = viewModel.preferences.getString(viewModel.myApplication, "ONETIME_KEY")
            viewModel.repository.api.sendFreeUser(oneTimeKey, gold, targetUserId)
        }.onSuccess { data ->
            // The body holds tab-separated fields; "||" stands for a line break
            val body = data.body()
            val cols = ArrayList<String>()
            if (!TextUtils.isEmpty(body) && body != null) {
                for (field in body.split("\t")) {
                    cols.add(field.trim().replace("||", "\n"))
                }
            }
            when {
                cols.isNotEmpty() && cols[0] == "SUCCESS" ->
                    viewModel.uiState.postValue(ResultState.Success(MessageUnlimitedResult()))
                cols.isNotEmpty() && cols[0] == "FAILED" -> {
                    // The error flag is true only when the third field is exactly GERROR. For
                    // example, the fields FAILED, No gold and GERROR give Error("No gold", true).
                    val err = Error(
                        cols[1],
                        cols[2] == "GERROR"
                    )
                    viewModel.uiState.postValue(ResultState.Failed(err))
                }
                else -> {
                    val err = Error(viewModel.myApplication.getString(R.string.error_common), false)
                    viewModel.uiState.postValue(ResultState.Failed(err))
                }
            }
        }.onFailure {
            Logger.d(ProfileViewModel.CLASS_NAME + " removeFavorite", "onFailure: " + it.message)

            val err = Error(viewModel.myApplication.getString(R.string.error_network), false)
            viewModel.uiState.postValue(ResultState.Failed(err))
        }
    }
}
