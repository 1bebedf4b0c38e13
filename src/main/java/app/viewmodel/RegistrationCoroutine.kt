/*
 * Registers the device's user profile and reports the outcome through the settings view model's
 * userProfile. On the IO dispatcher it gathers the stored UID, the device's ANDROID_ID and the OS
 * release, then sends them with the gender, nickname, age and birthday passed to the constructor.
 * A first reply field of "SUCCESS" stores a registration code and posts Success. Any other reply
 * posts a common error, and a thrown request posts a network error.
 */
package app.viewmodel

import android.app.Application
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import cc.dravevex.cheerup2.R
import app.model.Error
import app.model.RegistrationResult
import app.model.ResultState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RegistrationCoroutine(
    private val viewModel: SettingsViewModel,
    private val gender: Int,
    private val nickname: String,
    private val age: Int,
    private val birthday: String
) {
    suspend fun register() {
        withContext(Dispatchers.IO) {
            val result = runCatching {
                val uid = viewModel.preferences.getString(viewModel.getApplication<Application>(), "UID")
                // A null ANDROID_ID is sent as an empty string, so the request is still made.
                val androidId = Settings.Secure.getString(viewModel.getApplication<Application>().contentResolver, Settings.Secure.ANDROID_ID) ?: ""
                val osVersion = Build.VERSION.RELEASE
                viewModel.repository.api.registAll(
                    uid, gender, androidId, nickname, age, birthday,
                    "JP", "0.0", "0.0", "", osVersion)
            }

            if (result.isSuccess) {
                // A null response or body leaves responses empty, which takes the common-error
                // branch.
                val body = result.getOrNull()?.body()
                val responses = mutableListOf<String>()
                if(!TextUtils.isEmpty(body) && body != null) {
                    val split = body.split("\t")
                    for (str in split) {
                        // Each tab field is trimmed and has "||" turned into a newline. For
                        // example, "SUCCESS\ta||b" becomes ["SUCCESS", "a\nb"].
                        val parsed = str.trim().replace("||", "\n")
                        responses.add(parsed)
                    }
                }
                if (responses.isNotEmpty() && responses[0] == "SUCCESS") {
                    // The registration code is saved before Success is posted, so it is already
                    // stored when the success value is queued.
                    viewModel.preferences.putInt(viewModel.getApplication<Application>(),
                        "USER_REGIST_CD", 2)
                    viewModel.userProfile.postValue(ResultState.Success(RegistrationResult()))
                } else {
                    viewModel.userProfile.postValue(ResultState.Failed(
                        Error(viewModel.getApplication<Application>().getString(R.string.error_common), false)))
                }
            }
            val exception = result.exceptionOrNull()
            if(exception != null) {
                viewModel.userProfile.postValue(ResultState.Failed(
                        Error(viewModel.getApplication<Application>().getString(R.string.error_network), false)))
            }
        }
    }
}
