/*
 * Registers an e-mail address and password together with the one-time key from preferences, then
 * posts the outcome to userProfile as a ResultState. The reply is split into tab-separated tokens,
 * and the first token selects success, a server message or a generic error.
 */
package app.viewmodel

import android.text.TextUtils
import app.model.Error
import app.model.ModifyUserResult
import app.model.ResultState
import cc.dravevex.cheerup2.R
import java.util.ArrayList

suspend fun PermissionViewModel.registerEmailWorker(email: String, password: String) {
    // Exceptions thrown by the call itself, such as network failures, end in onFailure, which
    // posts the network error message.
    runCatching {
        repository.api.registMailAddress(
            preferences.getString(myApplication, "ONETIME_KEY"),
            email,
            password
        )
    }.onSuccess { data ->
        // The body is a tab-separated status line; "||" marks line breaks.
        val results = ArrayList<String>()
        val body = data.body()
        if (!TextUtils.isEmpty(body) && body != null) {
            body.split("\t")
                .forEach {
                    val str = it.trim().replace("||", "\n")
                    results.add(str)
                }
        }

        // SUCCESS posts an empty ModifyUserResult, FAILED posts the second token as the message,
        // and anything else, including no tokens at all, posts the common error.
        if (results.isNotEmpty() && results[0] == "SUCCESS") {
            userProfile.postValue(ResultState.Success(ModifyUserResult()))
        } else if (results.isNotEmpty() && results[0] == "FAILED") {
            userProfile.postValue(ResultState.Failed(Error(results[1], false)))
        } else {
            userProfile.postValue(ResultState.Failed(Error(myApplication.getString(R.string.error_common), false)))
        }
    }.onFailure {
        ErrorReporter.logError(it, "onFailure ", "a0 registerEmail")
        userProfile.postValue(ResultState.Failed(Error(myApplication.getString(R.string.error_network), false)))
    }
}
