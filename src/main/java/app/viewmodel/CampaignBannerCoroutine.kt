package app.viewmodel

import android.app.Application
import android.text.TextUtils
import android.webkit.URLUtil
import app.ui2.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LoginViewModel.campaignBannerCoroutine() {
    withContext(Dispatchers.IO) {

        runCatching {
            val userId = preferences.getString(getApplication<Application>(), "ONETIME_KEY")
            repository.api.getCampaignBanner(userId)
        }.onSuccess { item ->
            fun getUrl(): String? {
                val table = item.body()?.let {
                    val rows = ArrayList<String>()
                    if (!TextUtils.isEmpty(it)) {
                        it.split("\t").map { row ->
                            rows.add(
                                row.trim().replace("||", "\n")
                            )
                        }
                    }
                    rows.toList()
                }

                return if (table?.size == 2 && table[0] == "SUCCESS" && URLUtil.isValidUrl(table[1]))
                    table[1]
                else null
            }

            // Any other response sets an empty string, not null.
            message.postValue(getUrl() ?: "")
        }.onFailure {
            // On failure, message is left unchanged.
            Logger.d("${LoginViewModel.TAG} getCampaignBanner", it.message.orEmpty())
        }
    }
}
