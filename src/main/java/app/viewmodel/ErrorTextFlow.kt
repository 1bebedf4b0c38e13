/*
 * Fetches an inspection text from the API on the IO dispatcher and publishes the result to the
 * view model's userProfile LiveData. The reply body is split into trimmed, tab-separated fields.
 * The first field picks the result: Success with an Inspection, Failed with the server's message,
 * or a common error. An exception from the call posts a network error instead.
 */
package app.viewmodel

import android.app.Application
import android.text.TextUtils
import app.model.Error
import app.model.Inspection
import app.model.ResultState
import app.ui2.Logger
import cc.dravevex.cheerup2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ErrorTextFlow(
    private val viewModel: ItemListViewModel,
    private val forceRefresh: Boolean
) {
    suspend fun load(): Unit = withContext(Dispatchers.IO) {
        runCatching {
            // forceRefresh is sent as 1 when true and 0 otherwise. Only an exception thrown inside
            // this block goes to onFailure.
            viewModel.repository.api.inspectNothing(if (forceRefresh) 1 else 0)
        }.onSuccess { data ->
            // The body holds tab-separated fields; "||" stands for a line break
            val body = data.body()
            val cols = ArrayList<String>()
            // A null or empty body leaves cols empty, so neither status matches and the common
            // error is posted.
            if (!TextUtils.isEmpty(body) && body != null) {
                for (field in body.split("\t")) {
                    cols.add(field.trim().replace("||", "\n"))
                }
            }
            when {
                cols.isNotEmpty() && cols[0] == "SUCCESS" -> {
                    val inspection = Inspection(cols[1].trim())
                    viewModel.userProfile.postValue(ResultState.Success(inspection))
                }
                cols.isNotEmpty() && cols[0] == "FAILED" -> {
                    val err = Error(cols[1], false)
                    viewModel.userProfile.postValue(ResultState.Failed(err))
                }
                else -> {
                    val err = Error(viewModel.getApplication<Application>().getString(R.string.error_common), false)
                    viewModel.userProfile.postValue(ResultState.Failed(err))
                }
            }
        }.onFailure {
            Logger.d(ItemListViewModel.TAG + " getErrorText", "onFailure " + it.message)

            val err = Error(viewModel.getApplication<Application>().getString(R.string.error_network), false)
            viewModel.userProfile.postValue(ResultState.Failed(err))
        }
        // The block ends in Unit so that withContext yields the declared Unit, not the Result
        // returned by onFailure.
        Unit
    }
}
