package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import okhttp3.MultipartBody

// Moves the detailed profile registration off the main thread.
suspend fun PermissionViewModel.registerDetailedProfileSuspend(
    displayName: String,
    height: Int,
    weight: Int,
    age: Int,
    targetWeight: Int,
    waist: Int,
    frontImages: Ref.ObjectRef<MultipartBody.Part>,
    backImages: Ref.ObjectRef<MultipartBody.Part>
) {
    // Runs the blocking network call on the IO pool; the caller resumes only after the worker has
    // posted its result.
    withContext(Dispatchers.IO) {
        registerDetailedProfileWorker(displayName, height, weight, age, targetWeight, waist, frontImages, backImages)
    }
}
