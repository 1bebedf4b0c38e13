package app.listener

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls onLoadMore whenever a scroll leaves the last item visible. It does not track pending
 * requests, so callers guard against loading twice. GridLayoutManager is a LinearLayoutManager too.
 */
abstract class EndlessScrollListener(private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {

    abstract fun onLoadMore()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // A layout pass reports (0, 0); only a real scroll asks for more.
        if (dx == 0 && dy == 0) return
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1) {
            onLoadMore()
        }
    }
}
