/*
 * Saves two location settings on the server and, after a successful reply, in local preferences.
 * invoke reads the one-time key on Dispatchers.IO and sends each flag through registSettings as 1
 * for true and 0 for false. It then splits the tab-separated reply. A "SUCCESS" reply stores both
 * flags and then posts a success to viewModel.userProfile. A "FAILED" reply posts the server's
 * message, any other reply posts the error_common text, and a request that throws posts the
 * error_network text.
 */
package app.viewmodel

import app.ui2.Logger
import android.text.TextUtils
import cc.dravevex.cheerup2.R
import app.model.Error
import app.model.ModifyUserResult
import app.model.ResultState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RegisterOtherSettingCoroutine(
        private val viewModel : PermissionViewModel,
        private val openLocation : Boolean,
        private val fixedLocation : Boolean
) {

    suspend operator fun invoke(eventScope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            kotlin.runCatching {
                val onetimeKey = this@RegisterOtherSettingCoroutine.viewModel.preferences.getString(viewModel.myApplication, "ONETIME_KEY")
                // For example, openLocation = true with fixedLocation = false is sent as 1 and 0.
                viewModel.repository.api.registSettings(onetimeKey, if (this@RegisterOtherSettingCoroutine.openLocation) 1 else 0, if (this@RegisterOtherSettingCoroutine.fixedLocation) 1 else 0 ) }
                    .onSuccess {
                        val body = it.body()
                        // Response fields are tab-separated; "||" stands for a line break
                        val list = ArrayList<String>()
                        if (!TextUtils.isEmpty(body) && body != null) {
                            for (item in body.split("\t")) {
                                list.add(item.trim().replace("||", "\n"))
                            }
                        }
                        if (list.isNotEmpty() && list[0] == "SUCCESS") {
                            // The flags are stored as booleans, not as the 1 and 0 sent to the
                            // server. They are written before the success is posted, and nothing
                            // is stored on any other reply.
                            viewModel.preferences.putBoolean(viewModel.myApplication, "USER_OPEN_LOCATION", this@RegisterOtherSettingCoroutine.openLocation)
                            viewModel.preferences.putBoolean(viewModel.myApplication, "USER_FIXED_LOCATION", this@RegisterOtherSettingCoroutine.fixedLocation)
                            viewModel.userProfile.postValue(ResultState.Success(ModifyUserResult()))
                        } else if (list.isNotEmpty() && list[0] == "FAILED") {
                            val message = list[1]
                            viewModel.userProfile.postValue(ResultState.Failed(Error(message, false)))
                        } else {
                            viewModel.userProfile.postValue(ResultState.Failed(Error(viewModel.myApplication.getString(R.string.error_common), false)))
                        }
                    }.onFailure {
                        // Only the exception message is logged; the text posted to the user does
                        // not include it.
                        Logger.d("a0 registerOtherSetting", "onFailure ${it.message}")
                        viewModel.userProfile.postValue(ResultState.Failed(Error(viewModel.myApplication.getString(R.string.error_network), false)))
                    }
                }
            }
}
