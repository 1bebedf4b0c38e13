/*
 * Updates which profile fields other users may see, then reports the outcome and caches the
 * choices on the device. invoke works on Dispatchers.IO. It reads the stored one-time key, builds
 * nine field codes and sends them with masterCode through registProfileOpenCds. The first field of
 * the tab-separated reply decides what is posted to viewModel.userProfile: a success, the server's
 * message, or a generic error. A request that throws posts the network error instead, and
 * preferences are written only after a "SUCCESS" reply.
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

/**
 * Holds the settings for one request, where each flag is true when that field is to be shown;
 * nothing is sent until invoke is called.
 */
class RegisterOpenProfileCoroutine(
        private val viewModel : PermissionViewModel,
        private val masterCode: Int,
        private val isCustom: Boolean,
        private val nicknameOpen: Boolean,
        private val addressOpen: Boolean,
        private val ageOpen: Boolean,
        private val heightOpen: Boolean,
        private val prof1Open: Boolean,
        private val prof2Open: Boolean,
        private val prof3Open: Boolean,
        private val prof4Open: Boolean,
        private val imageOpen: Boolean
) {

    /**
     * Suspends until the request, the posting and the storing are all done; eventScope is not read
     * here.
     */
    suspend operator fun invoke(eventScope: CoroutineScope) {
        // Keeps the preference read, the network call and the preference writes off the caller's
        // thread.
        withContext(Dispatchers.IO) {
            kotlin.runCatching {
                // The key is read on each call, so a key stored after this object was built is
                // still the one used.
                val onetimeKey = this@RegisterOpenProfileCoroutine.viewModel.preferences.getString(viewModel.myApplication, "ONETIME_KEY")
                // Each code comes from isCustom paired with one flag. A null code is passed
                // into the request as it is.
                val hNickname: Int? = PermissionViewModel.openCode(viewModel, isCustom, nicknameOpen)
                val hAddress: Int? = PermissionViewModel.openCode(viewModel, isCustom, addressOpen)
                val hAges: Int? = PermissionViewModel.openCode(viewModel, isCustom, ageOpen)
                val hStature: Int? = PermissionViewModel.openCode(viewModel, isCustom, heightOpen)
                val hProf1: Int? = PermissionViewModel.openCode(viewModel, isCustom, prof1Open)
                val hProf2: Int? = PermissionViewModel.openCode(viewModel, isCustom, prof2Open)
                val hProf3: Int? = PermissionViewModel.openCode(viewModel, isCustom, prof3Open)
                val hProf4: Int? = PermissionViewModel.openCode(viewModel, isCustom, prof4Open)
                val hImage: Int? = PermissionViewModel.openCode(viewModel, isCustom, imageOpen)
                // The last argument is always null here. Any exception thrown up to and including
                // this call is caught and handled in onFailure.
                viewModel.repository.api.registProfileOpenCds(onetimeKey, masterCode, hNickname, hAddress, hAges, hStature, hProf1, hProf2, hProf3, hProf4, hImage, null)
            }.onSuccess {
                // A null or empty body leaves the list empty, which falls through to the generic
                // error below.
                val body = it.body()
                // Response fields are tab-separated; "||" stands for a line break
                val list = ArrayList<String>()
                if (!TextUtils.isEmpty(body) && body != null) {
                    for (item in body.split("\t")) {
                        list.add(item.trim().replace("||", "\n"))
                    }
                }
                // Only the first field is compared, exactly; any fields after "SUCCESS" are
                // ignored.
                if (list.isNotEmpty() && list[0] == "SUCCESS") {
                    viewModel.userProfile.postValue(ResultState.Success(ModifyUserResult()))
                    // The master code is stored on every success. The per-field values below are
                    // stored only when isCustom is true; otherwise the earlier stored field
                    // values stay.
                    viewModel.preferences.putInt(viewModel.myApplication, "OPEN_PROFILE_MASTER", masterCode)
                    if (isCustom) {
                        // Stored values are inverted: an open field is stored as 0 and a hidden
                        // one as 1, so nicknameOpen = true writes 0.
                        viewModel.preferences.putInt(viewModel.myApplication, "OPEN_PROFILE_NICKNAME", if (nicknameOpen) 0 else 1)
                        viewModel.preferences.putInt(viewModel.myApplication, "OPEN_PROFILE_ADDRESS", if (addressOpen) 0 else 1)
                        viewModel.preferences.putInt(viewModel.myApplication, "OPEN_PROFILE_AGE", if (ageOpen) 0 else 1)
                        viewModel.preferences.putInt(viewModel.myApplication, "OPEN_PROFILE_HEIGHT", if (heightOpen) 0 else 1)
                        viewModel.preferences.putInt(viewModel.myApplication, "OPEN_PROFILE_PROF1", if (prof1Open) 0 else 1)
                        viewModel.preferences.putInt(viewModel.myApplication, "OPEN_PROFILE_PROF2", if (prof2Open) 0 else 1)
                        viewModel.preferences.putInt(viewModel.myApplication, "OPEN_PROFILE_PROF3", if (prof3Open) 0 else 1)
                        viewModel.preferences.putInt(viewModel.myApplication, "OPEN_PROFILE_PROF4", if (prof4Open) 0 else 1)
                        viewModel.preferences.putInt(viewModel.myApplication, "OPEN_PROFILE_IMAGE", if (imageOpen) 0 else 1)
                    }
                } else if (list.isNotEmpty() && list[0] == "FAILED") {
                    // The second field is the server's message with line breaks already restored;
                    // for example "FAILED\tToo long||Retry" posts "Too long\nRetry".
                    val message = list[1]
                    viewModel.userProfile.postValue(ResultState.Failed(Error(message, false)))
                } else {
                    // Any other first field, or an empty reply, posts the shared error_common
                    // text.
                    viewModel.userProfile.postValue(ResultState.Failed(Error(viewModel.myApplication.getString(R.string.error_common), false)))
                }
            }.onFailure {
                Logger.d("a0 registerOpenProfile", "onFailure ${it.message}")
                // The exception message only goes to the log; the user sees the fixed
                // error_network text.
                viewModel.userProfile.postValue(ResultState.Failed(Error(viewModel.myApplication.getString(R.string.error_network), false)))
            }
        }
    }
}
