package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

// Moves the detailed profile registration off the main thread.
suspend fun PermissionViewModel.registerDetailedProfileSuspend(
    displayName: String,
    height: Int,
    weight: Int,
    age: Int,
    targetWeight: Int,
    waist: Int,
    frontImages: MultipartBody.Part?,
    backImages: MultipartBody.Part?
) {
    // Runs the blocking network call on the IO pool; the caller resumes only after the worker has
    // posted its result.
    withContext(Dispatchers.IO) {
        registerDetailedProfileWorker(displayName, height, weight, age, targetWeight, waist, frontImages, backImages)
    }
}
