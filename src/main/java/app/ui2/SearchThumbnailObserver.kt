/*
 * Feeds SearchViewModel changes into SearchThumbnailFragment: kind 0 reads a ResultState, and any
 * other kind reads a list of users for the adapter.
 */
package app.ui2

import androidx.lifecycle.Observer
import app.dialog.MessageDialogFragment
import app.model.Error
import app.model.ResultState
import app.model.User
import cc.dravevex.cheerup2.view.ui.MainActivity

class SearchThumbnailObserver(owner: SearchThumbnailFragment, kind: Int) : Observer<Any> {
    private val owner: SearchThumbnailFragment
    private val kind: Int

    init {
        this.owner = owner
        this.kind = kind
    }

    override fun onChanged(value: Any) {
        when (kind) {
            0 -> {
                val state: ResultState = value as ResultState
                if (state is ResultState.Loading) {
                    // Only the first page shows the progress overlay, so pages loaded by scrolling
                    // (page 1 and up) are fetched without it. Success changes nothing here.
                    if (owner.searchViewModel.page == 0) {
                        (owner.activity as MainActivity).showProgress()
                    }
                } else if (state is ResultState.Idle) {
                    (owner.activity as MainActivity).hideProgress()
                } else if (state is ResultState.Failed) {
                    (owner.activity as MainActivity).hideProgress()
                    val error: Error = state.error
                    // Point errors go to the activity's own handler instead of the message dialog.
                    if (error.isPointError) {
                        (owner.activity as MainActivity).showPointError()
                    } else {
                        MessageDialogFragment.newInstance(error.message)
                            .show(owner.parentFragmentManager, "")
                    }
                }
            }
            else -> {
                val users: List<User> = value as List<User>
                // Each emission replaces every row, so earlier pages stay on screen only if the
                // emitted list still holds them.
                owner.searchThumbnailAdapter.thumbnailUsers.clear()
                owner.searchThumbnailAdapter.thumbnailUsers.addAll(users)
                owner.searchThumbnailAdapter.notifyDataSetChanged()
            }
        }
    }
}
