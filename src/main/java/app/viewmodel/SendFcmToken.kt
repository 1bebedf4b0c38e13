/*
 * Registers a push token with the server on the IO dispatcher and keeps it locally only after a
 * confirmed answer.
 */
package app.viewmodel

import android.app.Application
import app.ui.parseTabFields
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends a new FCM token with registNotification. It is stored as FCM_TOKEN only once the server
 * took it, so a failed send is tried again with the next token callback.
 */
suspend fun LoginViewModel.sendFcmToken(token: String) = withContext(Dispatchers.IO) {
    runCatching {
        val oneTimeKey = preferences.getString(getApplication<Application>(), "ONETIME_KEY")
        repository.api.registNotification(oneTimeKey, token)
    }.onSuccess {
        val fields = parseTabFields(it.body())
        // Any other first field, an empty body or a thrown call leaves FCM_TOKEN unchanged, and
        // runCatching keeps a network failure from reaching the caller.
        if (fields.isNotEmpty() && fields[0] == "SUCCESS") {
            preferences.putString(getApplication<Application>(), "FCM_TOKEN", token)
        }
    }
}
