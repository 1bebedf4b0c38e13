/*
 * Asks the point server, on the IO dispatcher and with the stored one-time key, to spend points of
 * the given type, count and id, then posts the result to pointStatus. The reply is split on tabs,
 * and each field is trimmed with "||" turned into a newline. A SUCCESS status needs no further
 * fields, and the result only carries pointType back.
 */
package app.viewmodel

import android.text.TextUtils
import app.model.Error
import app.model.ResultState
import app.model.UsePointResult
import cc.dravevex.cheerup2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PointViewModel.UsePointCoroutine(pointType: Int, pointCount: Int, pointId: Int) {
    withContext(Dispatchers.IO){
        runCatching {
            pointRepository.api.usePoint(
                secureStorage.getString(context, "ONETIME_KEY"),
                pointType,
                pointCount,
                pointId
            )
        }
            .onSuccess {
                val temp = it.body()
                var headArr = ArrayList<String>()
                if(!TextUtils.isEmpty(temp)){
                    headArr = ArrayList(temp!!.split("\t").map{ it.trim().replace("||", "\n") })
                }

                // Unlike the purchase reply, any number of trailing fields is accepted here once
                // the first one reads SUCCESS.
                if(headArr.isNotEmpty() && headArr[0] == "SUCCESS"){
                    pointStatus.postValue(ResultState.Success(UsePointResult(pointType)))
                }else if(headArr.size > 2 && headArr[0] == "FAILED"){
                    // fields: message, then an error code; "GERROR" marks the error flag
                    pointStatus.postValue(ResultState.Failed(Error(headArr[1], headArr[2] == "GERROR")))
                }else{
                    // Reached for an empty body, an unknown status, or a FAILED reply with fewer
                    // than three fields, for example "FAILED\tmsg", which has only two.
                    pointStatus.postValue(ResultState.Failed(Error(context.getString(R.string.error_common), false)))
                }


            }
            .onFailure {
                pointStatus.postValue(
                    ResultState.Failed(Error(context.getString(R.string.error_network), false)))
            }

    }
}
