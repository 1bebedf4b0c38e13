/*
 * Fetches a payment URL for the main screen: the stored one-time key is sent on the IO dispatcher,
 * the reply is split into tab fields, and the second field is posted to userProfile as an
 * InformalPaymentUrl.
 */
package app.viewmodel

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.model.InformalPaymentUrl
import app.model.ResultState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun MainViewModel.getInformalPaymentUrl() = viewModelScope.launch {
    withContext(Dispatchers.IO) {
        runCatching {
            val oneTimeKey = permissionChecker.getString(getApplication(), "ONETIME_KEY")
            repository.api.getInformalPaymentUrl(oneTimeKey)
        }.onSuccess {
            with(it) {
                val reply = body()
                // Tab-separated fields, "||" stands for a line break
                val fields = ArrayList<String>()
                if (!TextUtils.isEmpty(reply) && reply != null) {
                    for (field in reply.split("\t")) {
                        fields.add(field.trim().replace("||", "\n"))
                    }
                }
                // Only a reply of "SUCCESS", a tab and a non-blank second field posts anything;
                // other replies are dropped without telling the UI.
                if (fields.size >= 2 && fields[0] == "SUCCESS" && !fields[1].isBlank()) {
                    userProfile.postValue(ResultState.Success(InformalPaymentUrl(fields[1])))
                }
            }
        }.onFailure {
            // Failures are only logged, so userProfile keeps whatever value it had.
            ErrorReporter.logError(it, "onFailure: ", "g getInformalPaymentUrl")
        }
    }
}
