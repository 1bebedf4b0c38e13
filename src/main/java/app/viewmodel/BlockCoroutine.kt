/*
 * Blocks another user from the profile screen: a coroutine sends the stored one-time key and
 * target id on the IO dispatcher, splits the reply into tab fields and posts success or an error
 * to uiState, using postValue because it runs off the main thread.
 */
package app.viewmodel

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import cc.dravevex.cheerup2.R
import app.model.BlockResult
import app.model.Error
import app.model.ResultState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun ProfileViewModel.block(targetUserId: Int) = viewModelScope.launch {
    withContext(Dispatchers.IO) {
        runCatching {
            val oneTimeKey = preferences.getString(myApplication, "ONETIME_KEY")
            repository.api.blockUser(oneTimeKey, targetUserId)
        }.onSuccess {
            with(it) {
                val reply = body()
                // Tab-separated fields, "||" stands for a line break
                val fields = ArrayList<String>()
                // A null or empty body leaves fields empty, which leads to the common error below.
                if (!TextUtils.isEmpty(reply) && reply != null) {
                    for (field in reply.split("\t")) {
                        fields.add(field.trim().replace("||", "\n"))
                    }
                }
                // For example, a reply of "SUCCESS" then a tab posts success, "FAILED" then a tab
                // and msg shows msg, and any other first field shows the common error.
                if (fields.isNotEmpty() && fields[0] == "SUCCESS") {
                    uiState.postValue(ResultState.Success(BlockResult()))
                } else if (fields.isEmpty() || fields[0] != "FAILED") {
                    uiState.postValue(ResultState.Failed(Error(myApplication.getString(R.string.error_common), false)))
                } else {
                    uiState.postValue(ResultState.Failed(Error(fields[1], false)))
                }
            }
        }.onFailure {
            ErrorReporter.logError(it, "onFailure: ", "d1 block")
            uiState.postValue(ResultState.Failed(Error(myApplication.getString(R.string.error_network), false)))
        }
    }
}
