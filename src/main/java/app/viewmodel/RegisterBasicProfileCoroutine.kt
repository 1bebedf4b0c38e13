/*
 * Registers a nickname, birthday and gender with the server on an IO dispatcher, using the
 * one-time key saved in preferences, and reports the result through userProfile. The outer class
 * switches to Dispatchers.IO and delegates to the nested class. That class calls registUser with
 * the fixed values "JP", "0.0" and "0.0" alongside the caller's data. A reply whose first field is
 * SUCCESS sets USER_REGIST_CD to 2. FAILED posts the server's second field as the message, a
 * thrown call posts error_network, and anything else posts error_common.
 */
package app.viewmodel

import android.util.Log
import app.model.Error
import app.model.ModifyUserResult
import app.model.ResultState
import retrofit2.Response
import cc.dravevex.cheerup2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RegisterBasicProfileCoroutine(
    private val viewModel: PermissionViewModel,
    private val nickname: String,
    private val birthday: String,
    private val gender: String
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            RegisterBasicProfileResultCoroutine(viewModel, nickname, birthday, gender).invoke()
        }
    }

    class RegisterBasicProfileResultCoroutine(
        private val viewModel: PermissionViewModel,
        private val nickname: String,
        private val birthday: String,
        private val gender: String
    ) {
        suspend operator fun invoke() {
            runCatching {
                // The key is read inside runCatching, so an exception from preferences is also
                // reported as a network error.
                val onetimeKey = viewModel.preferences.getString(viewModel.myApplication, "ONETIME_KEY")
                viewModel.repository.api.registUser(onetimeKey, nickname, birthday, "JP", gender, "0.0", "0.0")
            }.onSuccess {
                handleResponse(it)
            }.onFailure {
                Log.e(PermissionViewModel::class.java.simpleName + " registration", "onFailure ", it)
                viewModel.userProfile.postValue(ResultState.Failed(Error(viewModel.myApplication.getString(R.string.error_network), false)))
            }
        }

        // The body is tab-separated; "||" inside a field stands for a line break
        private fun handleResponse(response: Response<*>) {
            // The cast accepts a null body, so an empty body or a non-2xx response falls through
            // to the error_common branch.
            val body = response.body() as String?
            val results = mutableListOf<String>()
            if (!body.isNullOrEmpty()) {
                for (field in body.split("\t")) {
                    results.add(field.trim().replace("||", "\n"))
                }
            }

            if (results.isNotEmpty() && results[0] == "SUCCESS") {
                viewModel.preferences.putInt(viewModel.myApplication, "USER_REGIST_CD", 2)
                viewModel.userProfile.postValue(ResultState.Success(ModifyUserResult()))
            } else if (results.isNotEmpty() && results[0] == "FAILED") {
                viewModel.userProfile.postValue(ResultState.Failed(Error(results[1], false)))
            } else {
                viewModel.userProfile.postValue(ResultState.Failed(Error(viewModel.myApplication.getString(R.string.error_common), false)))
            }
        }
    }
}
