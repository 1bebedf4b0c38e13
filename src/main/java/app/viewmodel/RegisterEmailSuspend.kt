package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Moves the e-mail registration off the main thread.
suspend fun PermissionViewModel.registerEmailSuspend(email: String, password: String) {
    // Network work runs on the IO pool; the caller waits until it finishes.
    withContext(Dispatchers.IO) {
        registerEmailWorker(email, password)
    }
}
