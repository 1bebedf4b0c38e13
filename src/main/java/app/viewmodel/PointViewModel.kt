package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cc.dravevex.cheerup2.R
import app.api.ApiClient
import app.eventloop.EventQueue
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

    /**
     * 서버에 연결하는 인스턴스 생성
     */
    private val pointRepository = ApiClient.holder.getInstance()
    private val secureStorage = PreferenceStore(1)

    private val unusedLiveData = MutableLiveData<Unit>()

    /**
     * 포인트 상태
     */
    private var pointStatus = EventQueue<ResultState<UsePointResult>>()

    var pointCount = 0
    var selectedPointType = -1
    var selectedPointId = -1


    fun consumePoint(pointType : Int, pointId : Int)
    {
        // A request still in flight leaves the status Loading, so repeated calls are dropped until
        // it resolves.
        if (pointStatus.value == ResultState.Loading) {
            return
        }

        pointStatus.value = ResultState.Loading
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                runCatching {
                    val onetimeKey = secureStorage.get(application, "ONETIME_KEY")

                    pointRepository.api.consume(onetimeKey, pointType = pointType, pointId = pointId)
                }.onSuccess {
                    val fields = parseTabFields(it.body())
                    // With fields SUCCESS and 3, the remaining count is 3; the digit check runs
                    // before toInt.
                    if (fields.size > 1 && fields[0] == "SUCCESS" && fields[1].isAllDigits()) {

                        val remaining = fields[1].toInt()

                        // A nonzero count hands off to usePointCoroutine and leaves the status
                        // Loading here.
                        if (remaining != 0) {
                            viewModelScope.launch {
                                usePointCoroutine(this@PointViewModel, pointType, remaining, pointId)
                            }
                        }
                        else {
                            pointStatus.value = ResultState.Success(UsePointResult(pointType = pointType))
                        }
                    }
                    else if (fields.size > 1 && fields[0] == "FAILED") {
                        pointStatus.value = ResultState.Failed(Error(fields[1]))
                    }
                    else {
                        pointStatus.value = ResultState.Failed(Error(application.getString(R.string.error_common), false))
                    }
                }.onFailure {
                    // Exceptions from reading the key or sending the request land here and report
                    // a network error.
                    pointStatus.value = ResultState.Failed(Error(application.getString(R.string.error_network), false))
                }
            }
        }
    }
}
