/*
 * Sends the email and password to the pre-login endpoint on an IO dispatcher, parses the
 * tab-separated reply and reports the outcome through the view model's userProfile. The outer
 * class only switches dispatcher and hands its arguments to the nested class, which makes the call
 * and parses the reply. A SUCCESS reply stores the returned UID and a USER_REGIST_CD of 1 or 2 in
 * preferences before posting success. A FAILED reply posts the server's second field as the
 * message, a thrown call posts error_network, and anything else posts error_common.
 */
package app.viewmodel

import android.app.Application
import android.util.Log
import app.model.Error
import app.model.ModifyUserResult
import app.model.ResultState
import retrofit2.Response
import cc.dravevex.cheerup2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PreLoginSucceedCoroutine(
    private val viewModel: PermissionViewModel,
    private val email: String,
    private val password: String
) {
    suspend operator fun invoke() {
        // withContext suspends until the nested invoke finishes, so the blocking API call runs off
        // the caller's thread and this returns only after the result is posted.
        withContext(Dispatchers.IO) {
            PreLoginSucceedResultCoroutine(viewModel, email, password).invoke()
        }
    }

    class PreLoginSucceedResultCoroutine(
        private val viewModel: PermissionViewModel,
        private val email: String,
        private val password: String
    ) {
        suspend operator fun invoke() {
            runCatching {
                viewModel.repository.api.preLoginSucceed(email, password)
            }.onSuccess {
                handleResponse(it)
            }.onFailure {
                Log.e(PermissionViewModel::class.java.simpleName + " succeed", "onFailure ", it)
                viewModel.userProfile.postValue(ResultState.Failed(Error(viewModel.getApplication<Application>().getString(R.string.error_network), false)))
            }
        }

        // The body is tab-separated; "||" inside a field stands for a line break
        private fun handleResponse(response: Response<String>) {
            val body = response.body()
            val results = mutableListOf<String>()
            if (!body.isNullOrEmpty()) {
                for (field in body.split("\t")) {
                    results.add(field.trim().replace("||", "\n"))
                }
            }

            // Four fields are required because the fourth is read below. For example
            // "SUCCESS\tu42\tx\t1" stores UID "u42" and USER_REGIST_CD 2, while a fourth field of
            // "0" would store 1.
            if (results.isNotEmpty() && results[0] == "SUCCESS" && results.size >= 4) {
                viewModel.preferences.putString(viewModel.getApplication<Application>(), "UID", results[1])
                if (results[3] == "1") {
                    viewModel.preferences.putInt(viewModel.getApplication<Application>(), "USER_REGIST_CD", 2)
                } else {
                    viewModel.preferences.putInt(viewModel.getApplication<Application>(), "USER_REGIST_CD", 1)
                }
                viewModel.userProfile.postValue(ResultState.Success(ModifyUserResult()))
            } else if (results.isNotEmpty() && results[0] == "FAILED") {
                viewModel.userProfile.postValue(ResultState.Failed(Error(results[1], false)))
            } else {
                // Covers a null or empty body, which is also what Retrofit gives for a non-2xx
                // response, and a SUCCESS reply with fewer than four fields.
                viewModel.userProfile.postValue(ResultState.Failed(Error(viewModel.getApplication<Application>().getString(R.string.error_common), false)))
            }
        }
    }
}
