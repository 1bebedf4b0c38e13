/*
 * Drives the search screen from one of two LiveData streams, chosen by the type given at
 * construction. With type 0, each value is a ResultState that toggles MainActivity's progress view
 * and reports failures. With any other type, each value is a user list that replaces the owner's
 * adapter contents.
 */
package app.ui2

import androidx.lifecycle.Observer
import app.dialog.MessageDialogFragment
import app.model.ResultState
import app.model.User
import cc.dravevex.cheerup2.view.ui.MainActivity

class SearchResultObserver(
    private val owner: ProvisionalSearchFragment,
    private val type: Int
) : Observer<Any> {

    override fun onChanged(value: Any) {
        when (type) {
            0 -> {
                when (val state = value as ResultState?) {
                    is ResultState.Loading -> {
                        // Progress is shown only while page 0 loads, so later pages load without
                        // it. Idle and Failed still hide it in every case.
                        if (owner.viewModel.page == 0) {
                            (owner.activity as MainActivity).showProgress()
                        }
                    }
                    is ResultState.Idle -> {
                        (owner.activity as MainActivity).hideProgress()
                    }
                    is ResultState.Failed -> {
                        (owner.activity as MainActivity).hideProgress()
                        val error = state.error
                        // Point errors go to the activity's handler. Every other error is shown in
                        // a message dialog.
                        if (error.isPointError) {
                            (owner.activity as MainActivity).showPointError()
                        } else {
                            MessageDialogFragment.newInstance(error.message)
                                .show(owner.childFragmentManager, "")
                        }
                    }
                }
            }
            else -> {
                val users = value as List<User>
                owner.adapter.run {
                    // Clearing first makes each emission replace the thumbnails rather than add to
                    // them.
                    thumbnailUsers.clear()
                    thumbnailUsers.addAll(users)
                    notifyDataSetChanged()
                }
            }
        }
    }
}
