/*
 * Opens the screen a push snackbar points to when its action is tapped, choosing ChatFragment or
 * InformationFragment from the stored type and showing it in R.id.container.
 */
package ui

import android.view.View
import app.ui2.ChatFragment
import app.ui2.InformationFragment
import cc.dravevex.cheerup2.R
import cc.dravevex.cheerup2.view.ui.MainActivity

/**
 * Action of the push snackbar: type 0 opens the chat of messageId, type 1 the information
 * message, as a tap on the thread in the message list would.
 */
class SnackbarActionListener(
    private val activity: MainActivity,
    private val messageId: Int,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val fragment = if (type == 0) ChatFragment.create(messageId) else InformationFragment.newInstance(messageId, 0)
        // The transaction is not added to the back stack, so the replaced fragment is destroyed.
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }
}
