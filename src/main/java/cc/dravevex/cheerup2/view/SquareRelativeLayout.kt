/*
 * Keeps a RelativeLayout square by measuring it with the width spec in both directions.
 */
package cc.dravevex.cheerup2.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * RelativeLayout whose height always equals its width, for square thumbnails in a grid.
 */
class SquareRelativeLayout(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Passing the width spec as height gives both sides the same mode and size, so an exact
        // 120px width yields a 120px height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
