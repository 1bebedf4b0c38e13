/*
 * Fetches a point value off the main thread and stores it in the view model: execute only moves to
 * Dispatchers.IO, and the inner work reads the "ONETIME_KEY" token, calls getTargetActionPoint
 * with 9 and the amount, and on a "SUCCESS" reply writes the number into _index.
 */
package app.viewmodel

import app.ui.isAllDigits
import app.ui.parseTabFields
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetMessagePointJob(
    private val viewModel: PointViewModel,
    private val amount: Int,
) {
    suspend fun execute() = withContext(Dispatchers.IO) {
        SetMessagePointWork(viewModel, amount).execute()
    }

    private class SetMessagePointWork(private val viewModel: PointViewModel, private val amount: Int) {
        suspend fun execute() {
            // runCatching turns a thrown storage or request error into a failure result, so _index
            // is left unchanged in that case.
            val result = runCatching {
                val token = run {
                    val secureStorage = viewModel.secureStorage
                    val context = viewModel.context
                    secureStorage.getString(context, "ONETIME_KEY")
                }
                viewModel.pointRepository.api.getTargetActionPoint(token, 9, amount)
            }
            result.onSuccess { response ->
                val fields = parseTabFields(response.body())
                // Example: fields ["SUCCESS", "120"] set _index to 120, while a lone "SUCCESS" or
                // a non-digit second field changes nothing.
                if (fields.size > 1 && fields[0] == "SUCCESS" && fields[1].isAllDigits()) {
                    viewModel._index = fields[1].toInt()
                }
            }
            result.onFailure {
                // The failure is not logged; only its tag and message are built.
                val tag = "${PointViewModel::class.java.simpleName} setMessagePoint"
                val message = "onFailure: ${it.message}"
            }
        }
    }
}
