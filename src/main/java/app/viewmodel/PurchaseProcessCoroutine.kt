/*
 * Sends a billing Purchase's original JSON and signature to the server on the IO dispatcher, along
 * with the stored one-time key. It posts the outcome to eventQueue as a Success holding a
 * PurchaseResult or as a Failed error. The reply is one tab-separated line whose first field is a
 * status word. Both the response path and the exception path set loading back to false.
 */
package app.viewmodel

import android.app.Application
import android.text.TextUtils
import app.model.Error
import app.model.PurchaseResult
import app.model.ResultState
import cc.dravevex.cheerup2.R
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainViewModel.PurchaseProcessCoroutine(purchase: Purchase) {
    withContext(Dispatchers.IO) {
        runCatching {
            repository.api.androidConsumable(
                permissionChecker.getString(getApplication(), "ONETIME_KEY"),
                purchase.originalJson,
                purchase.signature
            )
        }
            .onSuccess {
                val temp = it.body()
                var result = ArrayList<String>()
                if(!TextUtils.isEmpty(temp)) {
                    // Each field is trimmed and then has "||" turned into a newline, so
                    // "SUCCESS\t12\t3\t0\t1" gives five fields and "a||b" becomes "a\nb".
                    result = ArrayList(temp!!.split("\t").map{ it.trim().replace("||", "\n") })
                }

                // SUCCESS needs at least five fields because indexes 1 to 4 are read; a shorter
                // SUCCESS reply, an empty body or any other status word falls through to the
                // common error.
                if(result.isNotEmpty() && result[0] == "SUCCESS" && result.size > 4 ) {
                    eventQueue.postValue(ResultState.Success(
                        PurchaseResult(
                            purchase,
                            result[1].toInt(),
                            result[2].toInt(),
                            result[3].toInt(),
                            // "1" 인 경우 true
                            result[4] == "1"
                        )
                    ))
                }else if(result.isNotEmpty() && result[0] == "FAILED"){
                    eventQueue.postValue(
                        ResultState.Failed(Error(result[1], false)))
                }else {
                    eventQueue.postValue(
                        ResultState.Failed(Error(getApplication<Application>().getString(R.string.error_common), false)))
                }
                loading = false
            }
            .onFailure {
                eventQueue.postValue(
                    ResultState.Failed(Error(getApplication<Application>().getString(R.string.error_common), false)))
                loading = false
            }
    }
}
