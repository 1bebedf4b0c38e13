/*
 * Handles touches on clickable spans in a TextView. Press selects the touched span; release opens
 * a valid URL through the hosting fragment or clicks any other span. Touches outside spans clear
 * the selection and go to LinkMovementMethod.
 */
package app.ui

import android.content.Intent
import android.net.Uri
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.webkit.URLUtil
import android.widget.TextView
import app.ui2.InformationFragment

/**
 * Selects a clickable span on press; on release opens URL spans in a viewer and clicks any other span.
 */
open class UrlLinkMovementMethod : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.action
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            val x = event.x.toInt()
            val y = event.y.toInt()
            // Converts the touch point to layout coordinates by removing padding and adding
            // scroll, so offsets stay right in scrolled text.
            val bufferX = x - widget.totalPaddingLeft
            val bufferY = y - widget.totalPaddingTop
            val layoutX = bufferX + widget.getScrollX()
            val layoutY = bufferY + widget.getScrollY()
            val layout = widget.layout
            val line = layout.getLineForVertical(layoutY)
            val offset = layout.getOffsetForHorizontal(line, layoutX.toFloat())
            // Only the first span at the offset is used when spans overlap.
            val spans = buffer.getSpans(offset, offset, ClickableSpan::class.java)
            if (spans.isNotEmpty()) {
                if (action == MotionEvent.ACTION_UP) {
                    if (spans[0] is URLSpan) {
                        val urlSpan = spans[0] as URLSpan
                        val uri = Uri.parse(urlSpan.url)
                        // A URL span is opened only through InformationFragment.UrlMovementMethod; any
                        // other instance throws ClassCastException here.
                        val method = this as InformationFragment.UrlMovementMethod
                        // Invalid URLs are silently ignored, yet the touch is still consumed.
                        if (URLUtil.isValidUrl(uri.toString())) {
                            method.fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))
                        }
                    } else {
                        spans[0].onClick(widget)
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                        buffer.getSpanStart(spans[0]),
                        buffer.getSpanEnd(spans[0]))
                }
                // Consuming the event here keeps LinkMovementMethod from handling the same span
                // again.
                return true
            } else {
                Selection.removeSelection(buffer)
            }
        }
        // Other actions, such as move or cancel, and touches outside spans get the default
        // handling.
        return super.onTouchEvent(widget, buffer, event)
    }
}
