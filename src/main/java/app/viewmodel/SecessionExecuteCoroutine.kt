/*
 * Asks the server to carry out account secession with the given code, authenticated by the
 * one-time key from preferences, and posts the outcome to the SecessionViewModel's userProfile.
 * The outer class switches to Dispatchers.IO and delegates to the nested class, which makes the
 * call and parses the tab-separated reply. On SUCCESS, USER_REGIST_CD is set to 1 and a
 * SecessionResult is posted. FAILED with a message posts that message, a thrown call posts
 * error_network, and any other reply posts error_common.
 */
package app.viewmodel

import android.util.Log
import app.model.Error
import app.model.ResultState
import app.model.SecessionResult
import retrofit2.Response
import cc.dravevex.cheerup2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SecessionExecuteCoroutine(
    private val viewModel: SecessionViewModel,
    private val code: Int
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            SecessionExecuteResultCoroutine(viewModel, code).invoke()
        }
    }

    class SecessionExecuteResultCoroutine(
        private val viewModel: SecessionViewModel,
        private val code: Int
    ) {
        suspend operator fun invoke() {
            runCatching {
                val onetimeKey = viewModel.preferences.getString(viewModel.myApplication, "ONETIME_KEY")
                viewModel.repository.api.executeSecession(onetimeKey, code)
            }.onSuccess {
                handleResponse(it)
            }.onFailure {
                Log.e(SecessionViewModel::class.java.simpleName + " registration", "onFailure ", it)
                viewModel.userProfile.postValue(ResultState.Failed(Error(viewModel.myApplication.getString(R.string.error_network), false)))
            }
        }

        // The body is tab-separated; "||" inside a field stands for a line break
        private fun handleResponse(response: Response<*>) {
            val body = response.body() as String?
            val results = mutableListOf<String>()
            if (!body.isNullOrEmpty()) {
                for (field in body.split("\t")) {
                    results.add(field.trim().replace("||", "\n"))
                }
            }

            if (results.isNotEmpty() && results[0] == "SUCCESS") {
                viewModel.preferences.putInt(viewModel.myApplication, "USER_REGIST_CD", 1)
                viewModel.userProfile.postValue(ResultState.Success(SecessionResult()))
            } else if (results.size > 1 && results[0] == "FAILED") {
                viewModel.userProfile.postValue(ResultState.Failed(Error(results[1], false)))
            } else {
                viewModel.userProfile.postValue(ResultState.Failed(Error(viewModel.myApplication.getString(R.string.error_common), false)))
            }
        }
    }
}
