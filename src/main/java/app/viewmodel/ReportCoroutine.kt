package app.viewmodel

import android.text.TextUtils
import app.model.Error
import app.model.ReportResult
import app.model.ResultState
import app.ui2.Logger
import cc.dravevex.cheerup2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The report succeeds only when the first row is "SUCCESS". A first row of "FAILED" shows the
 * server's second column as the message. Null, empty or other responses show the generic error.
 */
suspend fun ProfileViewModel.reportCoroutine(commentId: Int) {
    withContext(Dispatchers.IO) {
        runCatching {
            val userId = preferences.getString(myApplication, "ONETIME_KEY")
            repository.api.sendWarning(userId, commentId)
        }.onSuccess { item ->
            // Response rows are tab separated; "||" inside a row stands for a line break
            val table = item.body()?.let {
                val rows = ArrayList<String>()
                // Empty data yields an empty list rather than null. Both cases take the
                // generic-error branch below.
                if (!TextUtils.isEmpty(it)) {
                    it.split("\t").map { row ->
                        rows.add(
                            row.trim().replace("||", "\n")
                        )
                    }
                }
                rows.toList()
            }

            if (!table.isNullOrEmpty() && table[0] == "SUCCESS") {
                uiState.postValue(ResultState.Success(ReportResult()))
            } else if(table.isNullOrEmpty() || (table[0] != "FAILED")){
                uiState.postValue(ResultState.Failed(Error(myApplication.getString(R.string.error_common), false)))
            }else{
                uiState.postValue(ResultState.Failed(Error(table[1], false)))
            }
        }.onFailure {
            Logger.d("${ProfileViewModel.CLASS_NAME} report", "onFailure: ${it.message}")
            // Thrown errors show the network message, unlike the generic one used for unexpected
            // responses.
            uiState.postValue(ResultState.Failed(Error(myApplication.getString(R.string.error_network), false)))
        }
    }
}
