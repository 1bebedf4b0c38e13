/*
 * Attaches a ContainerLayoutListener to the activity's R.id.container view at construction. The
 * base onKeyboardVisibilityChanged throws, so subclasses must override it.
 */
package app.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import cc.dravevex.cheerup2.R

open class KeyboardLayoutWatcher(val activity: Activity) {
    init {
        ((activity.findViewById<View>(R.id.container) as ViewGroup).apply {
            viewTreeObserver.addOnGlobalLayoutListener(ContainerLayoutListener(this@KeyboardLayoutWatcher, this))
        })
    }

    open fun onKeyboardVisibilityChanged(visible: Boolean) {
        throw NullPointerException()
    }
}
