/*
 * Sends the detailed profile as a multipart request and posts the outcome to userProfile as a
 * ResultState. The one-time key from preferences and each text or number field go as text/plain
 * parts, and the optional picture and movie parts are passed as given. A thrown call posts the
 * network error message.
 */
package app.viewmodel

import android.text.TextUtils
import app.model.Error
import app.model.ModifyUserResult
import app.model.ResultState
import cc.dravevex.cheerup2.R
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.ArrayList

suspend fun PermissionViewModel.registerDetailedProfileWorker(
    selfIntroduction: String,
    height: Int,
    prof1: Int,
    prof2: Int,
    prof3: Int,
    prof4: Int,
    picture: MultipartBody.Part?,
    movie: MultipartBody.Part?
) {
    runCatching {
        // Numbers are sent as their decimal strings; for example, height 170 becomes the part
        // "170".
        repository.api.registProfile(
            preferences.getString(myApplication, "ONETIME_KEY").toRequestBody("text/plain".toMediaTypeOrNull()),
            selfIntroduction.toRequestBody("text/plain".toMediaTypeOrNull()),
            height.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
            prof1.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
            prof2.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
            prof3.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
            prof4.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
            picture,
            movie,
        )
    }.onSuccess { data ->
        // The body is a tab-separated status line; "||" marks line breaks.
        val results = ArrayList<String>()
        val body = data.body()
        // TextUtils.isEmpty is true for both null and "", so then no tokens are added; for
        // example, "FAILED\tToo||long" gives ["FAILED", "Too\nlong"].
        if (!TextUtils.isEmpty(body) && body != null) {
            body.split("\t")
                .forEach {
                    val str = it.trim().replace("||", "\n")
                    results.add(str)
                }
        }

        // Only the first token decides the outcome. An empty body or any other first token falls
        // through to the common error message.
        if (results.isNotEmpty() && results[0] == "SUCCESS") {
            userProfile.postValue(ResultState.Success(ModifyUserResult()))
        } else if (results.isNotEmpty() && results[0] == "FAILED") {
            userProfile.postValue(ResultState.Failed(Error(results[1], false)))
        } else {
            userProfile.postValue(ResultState.Failed(Error(myApplication.getString(R.string.error_common), false)))
        }
    }.onFailure {
        ErrorReporter.logError(it, "onFailure ", "a0 registerDetailedProfile")
        userProfile.postValue(ResultState.Failed(Error(myApplication.getString(R.string.error_network), false)))
    }
}
