/*
 * Fetches help contents with the stored one-time key on the IO dispatcher, parses the body into
 * rows with parseTable and posts them to helpRows.
 */
package app.viewmodel

import app.ui2.Logger
import app.ui.parseTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LoginViewModel.loadHelpList() {
    withContext(Dispatchers.IO) {

        runCatching {
            val oneTimeKey = preferences.getString(getApplication(), "ONETIME_KEY")
            repository.api.getHelpContents(oneTimeKey)
        }.onSuccess { response ->
            parseTable(response.body()).takeIf {
                // Empty or "FAILED" responses leave helpRows unchanged, as do failures, which are
                // only logged.
                it.isNotEmpty() && it[0][0] != "FAILED"
            }?.let {
                // postValue is needed because this runs on an IO thread, not the main thread.
                helpRows.postValue(it)
            }
        }.onFailure {
            Logger.d("${LoginViewModel::class.java.simpleName} getHelpList", it.message.toString())
        }
    }
}
