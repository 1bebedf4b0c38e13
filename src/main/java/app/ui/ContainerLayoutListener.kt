package app.ui

import android.graphics.Rect
import android.view.ViewGroup
import android.view.ViewTreeObserver

/**
 * Watches the container's layout and tells the watcher when the soft keyboard comes up or goes:
 * the keyboard is taken to be up while it hides more than a quarter of the window.
 */
class ContainerLayoutListener(private val watcher: KeyboardLayoutWatcher, private val container: ViewGroup) :
    ViewTreeObserver.OnGlobalLayoutListener {
    private var visible = false

    override fun onGlobalLayout() {
        val frame = Rect()
        container.getWindowVisibleDisplayFrame(frame)
        val windowHeight = container.rootView.height
        val nowVisible = windowHeight - frame.height() > windowHeight / 4
        if (nowVisible != visible) {
            visible = nowVisible
            watcher.onKeyboardVisibilityChanged(nowVisible)
        }
    }
}
