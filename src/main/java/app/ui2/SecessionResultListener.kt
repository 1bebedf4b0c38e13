/*
 * On any KEY_SECESSION result, ignores both key and bundle and calls the fragment's
 * showNextScreen.
 */
package app.ui2

import android.os.Bundle

/**
 * Listens on KEY_SECESSION: once the account is deleted, the search screen follows.
 */
class SecessionResultListener(private val fragment: SecessionExecuteFragment) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, bundle: Bundle) {
        fragment.showNextScreen()
    }
}
