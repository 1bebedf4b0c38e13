/*
 * Forwards debug messages to Log.d and logs a null message as an empty string.
 */
package app.ui2

import android.util.Log

/**
 * The app's debug log.
 */
object Logger {
    @JvmStatic
    fun d(tag: String, message: String?) {
        Log.d(tag, message ?: "")
    }
}
