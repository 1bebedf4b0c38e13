package app.viewmodel

import app.ui2.Logger
import app.ui.parseTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LoginViewModel.helpListCoroutine() {
    withContext(Dispatchers.IO) {

        runCatching {
            val userId = preferences.getString(getApplication(), "ONETIME_KEY")
            repository.api.getHelpContents(userId)
        }.onSuccess { item ->
            parseTable(item.body()).takeIf {
                // Empty or "FAILED" responses leave rows unchanged, as do failures, which are only
                // logged.
                it.isNotEmpty() && it[0][0] != "FAILED"
            }?.let {
                rows.postValue(it)
            }
        }.onFailure {
            Logger.d("${LoginViewModel::class.java.simpleName} getHelpList", it.message.toString())
        }
    }
}
