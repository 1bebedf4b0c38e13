/*
 * Fetches a point value off the main thread and stores it in the view model: execute only moves to
 * Dispatchers.IO, and the inner work reads the "ONETIME_KEY" token, calls getActionPoint with 14,
 * and on a "SUCCESS" reply writes the number into _previousIndex.
 */
package app.viewmodel

import app.ui.isAllDigits
import app.ui.parseTabFields
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetMessageUnlimitedPointJob(
    private val viewModel: PointViewModel,
) {
    suspend fun execute() = withContext(Dispatchers.IO) {
        SetMessageUnlimitedPointWork(viewModel).execute()
    }

    private class SetMessageUnlimitedPointWork(private val viewModel: PointViewModel) {
        suspend fun execute() {
            // A thrown storage or request error becomes a failure result here, so _previousIndex
            // keeps its old value.
            val result = runCatching {
                val token = run {
                    val secureStorage = viewModel.secureStorage
                    val context = viewModel.context
                    secureStorage.getString(context, "ONETIME_KEY")
                }
                viewModel.pointRepository.api.getActionPoint(token, 14)
            }
            result.onSuccess { response ->
                val fields = parseTabFields(response.body())
                // Example: fields ["SUCCESS", "7"] set _previousIndex to 7, while a shorter or
                // non-numeric reply is ignored.
                if (fields.size > 1 && fields[0] == "SUCCESS" && fields[1].isAllDigits()) {
                    viewModel._previousIndex = fields[1].toInt()
                }
            }
            result.onFailure {
                // The failure is not logged; only its tag and message are built.
                val tag = "${PointViewModel::class.java.simpleName} setMessageUnlimitedPoint"
                val message = "onFailure: ${it.message}"
            }
        }
    }
}
