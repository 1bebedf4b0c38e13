/*
 * Extension that runs registerDetailedProfileWorker on the IO dispatcher, passing every argument
 * through unchanged and returning once the worker has posted its result.
 */
package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

// Moves the detailed profile registration off the main thread.
suspend fun PermissionViewModel.registerDetailedProfileSuspend(
    selfIntroduction: String,
    height: Int,
    prof1: Int,
    prof2: Int,
    prof3: Int,
    prof4: Int,
    picture: MultipartBody.Part?,
    movie: MultipartBody.Part?
) {
    withContext(Dispatchers.IO) {
        registerDetailedProfileWorker(selfIntroduction, height, prof1, prof2, prof3, prof4, picture, movie)
    }
}
