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

/**
 * Sends the open-profile visibility choices to the server. On success it stores them locally, so
 * later reads match what the server accepted.
 */
class RegisterOpenProfileCoroutine(
        private val viewModel : PermissionViewModel,
        private val masterCode: Int,
        private val openNickname: Boolean,
        private val saveProfile: Boolean,
        private val nicknameHidden: Boolean,
        private val addressHidden: Boolean,
        private val ageHidden: Boolean,
        private val heightHidden: Boolean,
        private val prof1Hidden: Boolean,
        private val prof2Hidden: Boolean,
        private val prof3Hidden: Boolean,
        private val prof4Hidden: Boolean
) {

    suspend operator fun invoke(eventScope: CoroutineScope) {
        // The network call and the preference reads run on the IO dispatcher. Results leave
        // through postValue, which can be called from this background thread.
        withContext(Dispatchers.IO) {
            kotlin.runCatching {
                val onetimeKey = this@RegisterOpenProfileCoroutine.viewModel.permissionChecker.getString(viewModel.myApplication, "ONETIME_KEY")
                // Each code comes from openNickname paired with one flag. A null code is passed
                // into the request as it is.
                val hNickname: Int? = PermissionViewModel.resultCode(viewModel, openNickname, saveProfile)
                val hAddress: Int? = PermissionViewModel.resultCode(viewModel, openNickname, nicknameHidden)
                val hAges: Int? = PermissionViewModel.resultCode(viewModel, openNickname, addressHidden)
                val hStature: Int? = PermissionViewModel.resultCode(viewModel, openNickname, ageHidden)
                val hPropaganda1: Int? = PermissionViewModel.resultCode(viewModel, openNickname, heightHidden)
                val hPropaganda2: Int? = PermissionViewModel.resultCode(viewModel, openNickname, prof1Hidden)
                val hPropaganda3: Int? = PermissionViewModel.resultCode(viewModel, openNickname, prof2Hidden)
                val hPropaganda4: Int? = PermissionViewModel.resultCode(viewModel, openNickname, prof3Hidden)
                val hImage: Int? = PermissionViewModel.resultCode(viewModel, openNickname, prof4Hidden)
                viewModel.repository.api.registProfileOpenCds(onetimeKey, masterCode, hNickname, hAddress, hAges, hStature, hPropaganda1, hPropaganda2, hPropaganda3, hPropaganda4, hImage, null)
            }.onSuccess {
                val body = it.body()
                // Response fields are tab-separated; "||" stands for a line break
                val list = ArrayList<String>()
                // A null or empty body leaves the list empty, so it falls through to the common
                // error below.
                if (!TextUtils.isEmpty(body) && body != null) {
                    for (item in body.split("\t")) {
                        // Example: "SUCCESS\tline1||line2" becomes ["SUCCESS", "line1\nline2"].
                        list.add(item.trim().replace("||", "\n"))
                    }
                }
                if (list.isNotEmpty() && list[0] == "SUCCESS") {
                    viewModel.userProfile.postValue(ResultState.Success(ModifyUserResult()))
                    // The master code is stored on every success. The per-field values below are
                    // stored only when openNickname is true; otherwise the earlier stored field
                    // values stay.
                    viewModel.permissionChecker.putInt(viewModel.myApplication, "OPEN_PROFILE_MASTER", masterCode)
                    if (openNickname) {
                        // Each value is stored as 0 when its flag is true and 1 when it is false.
                        viewModel.permissionChecker.putInt(viewModel.myApplication, "OPEN_PROFILE_NICKNAME", if (saveProfile) 0 else 1)
                        viewModel.permissionChecker.putInt(viewModel.myApplication, "OPEN_PROFILE_ADDRESS", if (nicknameHidden) 0 else 1)
                        viewModel.permissionChecker.putInt(viewModel.myApplication, "OPEN_PROFILE_AGE", if (addressHidden) 0 else 1)
                        viewModel.permissionChecker.putInt(viewModel.myApplication, "OPEN_PROFILE_HEIGHT", if (ageHidden) 0 else 1)
                        viewModel.permissionChecker.putInt(viewModel.myApplication, "OPEN_PROFILE_PROF1", if (heightHidden) 0 else 1)
                        viewModel.permissionChecker.putInt(viewModel.myApplication, "OPEN_PROFILE_PROF2", if (prof1Hidden) 0 else 1)
                        viewModel.permissionChecker.putInt(viewModel.myApplication, "OPEN_PROFILE_PROF3", if (prof2Hidden) 0 else 1)
                        viewModel.permissionChecker.putInt(viewModel.myApplication, "OPEN_PROFILE_PROF4", if (prof3Hidden) 0 else 1)
                        viewModel.permissionChecker.putInt(viewModel.myApplication, "OPEN_PROFILE_IMAGE", if (prof4Hidden) 0 else 1)
                    }
                } else if (list.isNotEmpty() && list[0] == "FAILED") {
                    // The second field carries the server's message, which is shown as it is.
                    val message = list[1]
                    viewModel.userProfile.postValue(ResultState.Failed(Error(message, false)))
                } else {
                    viewModel.userProfile.postValue(ResultState.Failed(Error(viewModel.myApplication.getString(R.string.error_common), false)))
                }
            }.onFailure {
                // Any exception thrown by the request, including connection failures, ends here
                // and is reported as a network error rather than the common one.
                Logger.d("a0 registerOpenProfile", "onFailure ${it.message}")
                viewModel.userProfile.postValue(ResultState.Failed(Error(viewModel.myApplication.getString(R.string.error_network), false)))
            }
        }
    }
}
