package app.viewmodel

import android.app.Application
import app.ui.isAllDigits
import app.ui.parseTabFields
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads getUnreadCount ("SUCCESS\t<n>") and sets hasUnread, which MainObserver kind 5 turns into
 * the unread badge. Any other reply or a failure leaves hasUnread unchanged.
 */
suspend fun LoginViewModel.loadUnreadCount() = withContext(Dispatchers.IO) {
    runCatching {
        val oneTimeKey = preferences.getString(getApplication<Application>(), "ONETIME_KEY")
        repository.api.getUnreadCount(oneTimeKey)
    }.onSuccess {
        val fields = parseTabFields(it.body())
        if (fields.size > 1 && fields[0] == "SUCCESS" && fields[1].isAllDigits()) {
            hasUnread.postValue(fields[1].toInt() > 0)
        }
    }
}
