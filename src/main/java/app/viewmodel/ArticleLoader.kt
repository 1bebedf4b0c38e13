/*
 * Fetches one article on the IO dispatcher and posts the outcome to the view model's userProfile
 * live data as a ResultState. The response body is split into fields: the first field picks
 * success or failure, and the second carries the article text or the error message. Any other body
 * posts a generic error string. A thrown call posts a network error string.
 */
package app.viewmodel

import android.app.Application
import android.text.TextUtils
import app.model.Article
import app.model.Error
import app.model.ResultState
import app.ui2.Logger
import cc.dravevex.cheerup2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ArticleLoader(
        private val viewModel: UserViewModel,
        private val articleId: Int
) {

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            runCatching {
                // Any exception thrown by this request is caught by runCatching and routed to
                // onFailure. Exceptions thrown inside onSuccess are not caught.
                viewModel.repository.api.unAuthGetArticle("ja", articleId)
            }.onSuccess {
                val list: MutableList<String> = mutableListOf()
                val body = it.body()
                // 탭 구분 응답, "||"는 줄바꿈
                if (!TextUtils.isEmpty(body) && body != null) {
                    // Each field is trimmed before the replace, so the newlines produced by the
                    // replace are kept. For example, "SUCCESS\tLine one||Line two" becomes
                    // ["SUCCESS", "Line one\nLine two"].
                    body.split("\t").forEach { field -> list.add(field.trim().replace("||", "\n")) }
                }
                when {
                    list.isNotEmpty() && list[0] == "SUCCESS" -> {
                        // postValue is used because this code runs on an IO thread rather than the
                        // main thread.
                        viewModel.userProfile.postValue(
                            ResultState.Success(Article(list[1])))
                    }
                    list.isNotEmpty() && list[0] == "FAILED" -> {
                        viewModel.userProfile.postValue(
                            ResultState.Failed(Error(list[1], false)))
                    }
                    else -> {
                        // This branch covers a null or empty body, which leaves the list empty,
                        // and any first field other than SUCCESS or FAILED.
                        viewModel.userProfile.postValue(ResultState.Failed(
                                Error(
                                        viewModel.getApplication<Application>().getString(R.string.error_common),
                                        false)))
                    }
                }
            }.onFailure {
                // The failure is logged, and the user sees only the generic network message.
                Logger.d("${UserViewModel.TAG} getArticle", "onFailure: ${it.message}")
                viewModel.userProfile.postValue(ResultState.Failed(
                        Error(
                                viewModel.getApplication<Application>().getString(R.string.error_network),
                                false)))
            }
        }
    }
}
