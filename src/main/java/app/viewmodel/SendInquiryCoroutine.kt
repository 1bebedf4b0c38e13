/*
 * Submits a free-text inquiry and reports the result through viewModel.userProfile, which the
 * other request classes here also post to. invoke reads the one-time key and passes it to
 * sendInquiry with inquiryText, on Dispatchers.IO. The tab-separated reply is parsed the same way
 * as in those classes. A success posts an InquiryResult, and nothing is stored locally.
 */
package app.viewmodel

import app.ui2.Logger
import android.text.TextUtils
import cc.dravevex.cheerup2.R
import app.model.Error
import app.model.InquiryResult
import app.model.ResultState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * inquiryText is passed to sendInquiry as given.
 */
class SendInquiryCoroutine(
        private val viewModel : PermissionViewModel,
        private val inquiryText : String
) {

    suspend operator fun invoke(eventScope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            kotlin.runCatching {
                val onetimeKey = this@SendInquiryCoroutine.viewModel.preferences.getString(viewModel.myApplication, "ONETIME_KEY")
                viewModel.repository.api.sendInquiry(onetimeKey, inquiryText) }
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
                            viewModel.userProfile.postValue(ResultState.Success(InquiryResult()))
                        } else if (list.size > 1 && list[0] == "FAILED") {
                            val message = list[1]
                            viewModel.userProfile.postValue(ResultState.Failed(Error(message, false)))
                        } else {
                            viewModel.userProfile.postValue(ResultState.Failed(Error(viewModel.myApplication.getString(R.string.error_common), false)))
                        }
                    }.onFailure {
                        Logger.d("a0 sendInquiry", "onFailure ${it.message}")
                        // Any exception from the key read or from the request ends up here.
                        viewModel.userProfile.postValue(ResultState.Failed(Error(viewModel.myApplication.getString(R.string.error_network), false)))
                    }
                }
            }
}
