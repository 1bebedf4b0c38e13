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
 * The report succeeds only when the first field is "SUCCESS". A first field of "FAILED" shows the
 * server's second column as the message. Null, empty or other responses show the generic error.
 */
suspend fun ProfileViewModel.sendReport(targetUserId: Int) {
    withContext(Dispatchers.IO) {
        runCatching {
            val oneTimeKey = preferences.getString(myApplication, "ONETIME_KEY")
            repository.api.sendWarning(oneTimeKey, targetUserId)
        }.onSuccess { response ->
            // Response fields are tab separated; "||" inside a field stands for a line break
            val fields = response.body()?.let {
                val list = ArrayList<String>()
                // Empty data yields an empty list rather than null. Both cases take the
                // generic-error branch below.
                if (!TextUtils.isEmpty(it)) {
                    it.split("\t").map { field ->
                        list.add(
                            field.trim().replace("||", "\n")
                        )
                    }
                }
                list.toList()
            }

            if (!fields.isNullOrEmpty() && fields[0] == "SUCCESS") {
                uiState.postValue(ResultState.Success(ReportResult()))
            } else if(fields.isNullOrEmpty() || (fields[0] != "FAILED")){
                uiState.postValue(ResultState.Failed(Error(myApplication.getString(R.string.error_common), false)))
            }else{
                uiState.postValue(ResultState.Failed(Error(fields[1], false)))
            }
        }.onFailure {
            Logger.d("${ProfileViewModel.CLASS_NAME} report", "onFailure: ${it.message}")
            // Thrown errors show the network message, unlike the generic one used for unexpected
            // responses.
            uiState.postValue(ResultState.Failed(Error(myApplication.getString(R.string.error_network), false)))
        }
    }
}
