/*
 * Loads the campaign banner URL on the IO dispatcher with the stored one-time key and posts it to
 * campaignBannerUrl.
 */
package app.viewmodel

import android.app.Application
import android.text.TextUtils
import android.webkit.URLUtil
import app.ui2.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LoginViewModel.loadCampaignBanner() {
    withContext(Dispatchers.IO) {

        runCatching {
            val oneTimeKey = preferences.getString(getApplication<Application>(), "ONETIME_KEY")
            repository.api.getCampaignBanner(oneTimeKey)
        }.onSuccess { response ->
            fun getUrl(): String? {
                val fields = response.body()?.let {
                    val list = ArrayList<String>()
                    if (!TextUtils.isEmpty(it)) {
                        it.split("\t").map { field ->
                            list.add(
                                field.trim().replace("||", "\n")
                            )
                        }
                    }
                    list.toList()
                }

                // Exactly two fields are required, status "SUCCESS" then a valid URL; a third
                // field, any other status or a malformed URL yields null.
                return if (fields?.size == 2 && fields[0] == "SUCCESS" && URLUtil.isValidUrl(fields[1]))
                    fields[1]
                else null
            }

            // A rejected body posts an empty string, which clears any earlier banner; postValue is
            // used because this runs off the main thread.
            campaignBannerUrl.postValue(getUrl() ?: "")
        }.onFailure {
            // On failure, campaignBannerUrl is left unchanged.
            Logger.d("${LoginViewModel.TAG} getCampaignBanner", it.message.orEmpty())
        }
    }
}
