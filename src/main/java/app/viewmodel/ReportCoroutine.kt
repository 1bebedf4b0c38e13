package app.viewmodel

import android.text.TextUtils
import app.model.Error
import app.model.ReportResult
import app.model.ResultState
import cc.dravevex.cheerup2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The report succeeds only when the first row is "SUCCESS". A first row of "FAILED" shows the
 * server's second column as the message. Null, empty or other responses show the generic error.
 */
suspend fun UserViewModel.reportCoroutine(commentId: Int) {
    withContext(Dispatchers.IO) {
        runCatching {
            val userId = preferences.getValue(application, "ONETIME_KEY")
            repository.api.report(userId, commentId)
        }.onSuccess { item ->
            // Response rows are tab separated; "||" inside a row stands for a line break
            val table = item.data?.let {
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
                uiState.value = ResultState.Success(data = ReportResult())
            } else if(table.isNullOrEmpty() || (table[0] != "FAILED")){
                uiState.value = ResultState.Failed(Error(message = application.getString(R.string.error_common), false))
            }else{
                uiState.value = ResultState.Failed(Error(message = table[1]))
            }
        }.onFailure {
            d("$TAG report", "onFailure: ${it.message}")
            // Thrown errors show the network message, unlike the generic one used for unexpected
            // responses.
            uiState.value = ResultState.Failed(Error(message = application.getString(R.string.error_network), false))
        }
    }
}
