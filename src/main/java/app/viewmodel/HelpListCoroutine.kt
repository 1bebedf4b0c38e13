package app.viewmodel

import app.ui.parseTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainViewModel.helpListCoroutine() {
    withContext(Dispatchers.IO) {

        runCatching {
            val userId = permissionChecker.getValue(application, "ONETIME_KEY")
            repository.api.getHelpContents(userId)
        }.onSuccess { item ->
            item.data.parseTable().takeIf {
                // Empty or "FAILED" responses leave rows unchanged, as do failures, which are only
                // logged.
                it.isNotEmpty() && it[0][0] != "FAILED"
            }?.let {
                rows.value = it
            }
        }.onFailure {
            d("$TAG getHelpList", it.message.toString())
        }
    }
}
