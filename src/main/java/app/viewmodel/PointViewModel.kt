/*
 * Asks the server to consume a point and reports the outcome through pointStatus as ResultState
 * values. consumePoint sets Loading, then on the IO dispatcher sends the stored ONETIME_KEY with
 * the point type and id to getTargetActionPoint and splits the tab-separated reply. The reply
 * either posts Success, passes the remaining count on to UsePointCoroutine, or posts Failed. The
 * class also keeps the selected and previous index values.
 */
package app.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cc.dravevex.cheerup2.R
import app.api.ApiClient
import app.livedata.EventQueue
import app.model.Error
import app.model.ResultState
import app.model.UsePointResult
import app.options.PreferenceStore
import app.ui.isAllDigits
import app.ui.parseTabFields
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PointViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        const val DEFAULT_TAG_ID = 0
    }

    private val application : Application = application
    val context: Context get() = application

    /**
     * 서버에 연결하는 인스턴스 생성
     */
    val pointRepository = ApiClient.holder.getInstance()
    val secureStorage = PreferenceStore(1)

    private val unusedLiveData = MutableLiveData<Unit>()

    /**
     * 포인트 상태
     */
    var pointStatus = EventQueue<ResultState>()

    // message point (type 9), search point (type 1) and message-unlimited point (type 14); -1 until loaded
    var _index = 0
    @JvmField
    var selectedIndex = -1
    var _previousIndex = -1
    val index get() = _index
    val previousIndex get() = _previousIndex


    fun consumePoint(pointType : Int, pointId : Int)
    {
        // While a request is in flight, further calls do nothing, so at most one request runs at a
        // time.
        if (pointStatus.value == ResultState.Loading.INSTANCE) {
            return
        }

        // Loading is set before the coroutine starts, so a repeated call on the same thread
        // already sees it.
        pointStatus.value = ResultState.Loading.INSTANCE
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                runCatching {
                    val onetimeKey = secureStorage.getString(application, "ONETIME_KEY")

                    pointRepository.api.getTargetActionPoint(onetimeKey, pointType, pointId)
                }.onSuccess {
                    // A body of "SUCCESS\t3" gives remaining 3 and goes on to UsePointCoroutine.
                    // "SUCCESS\t0" posts Success at once. "FAILED\tmsg" posts msg as the error.
                    // Any other reply gets the common error. toInt runs only after isAllDigits
                    // passes.
                    val fields = parseTabFields(it.body())
                    if (fields.size > 1 && fields[0] == "SUCCESS" && fields[1].isAllDigits()) {

                        val remaining = fields[1].toInt()

                        if (remaining != 0) {
                            viewModelScope.launch {
                                UsePointCoroutine(pointType, remaining, pointId)
                            }
                        }
                        else {
                            // postValue is used here because this code runs on an IO thread.
                            pointStatus.postValue(ResultState.Success(UsePointResult(pointType)))
                        }
                    }
                    else if (fields.size > 1 && fields[0] == "FAILED") {
                        pointStatus.postValue(ResultState.Failed(Error(fields[1], false)))
                    }
                    else {
                        pointStatus.postValue(ResultState.Failed(Error(application.getString(R.string.error_common), false)))
                    }
                }.onFailure {
                    // Any exception from reading the key or from the call lands here and is shown
                    // as a network error.
                    pointStatus.postValue(ResultState.Failed(Error(application.getString(R.string.error_network), false)))
                }
            }
        }
    }
}
