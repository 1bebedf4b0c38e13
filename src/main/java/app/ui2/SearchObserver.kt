/*
 * Routes LiveData values for a SearchListFragment by the constructor's kind. Kind 0 casts the
 * value to ResultState and drives MainActivity's progress indicator and error display. Any other
 * kind casts it to a list of User, replaces the fragment adapter's searchResults with it and
 * redraws the whole list.
 */
package app.ui2

import androidx.lifecycle.Observer
import cc.dravevex.cheerup2.view.ui.MainActivity
import app.dialog.MessageDialogFragment
import app.model.ResultState
import app.model.User

class SearchObserver(private val fragment: SearchListFragment,
                     private val kind: Int) : Observer<Any> {

    override fun onChanged(data: Any) {

        // kind 0 handles the request state, any other kind receives the search results
        when (kind) {
            0 -> {
                val resultState = data as ResultState

                // A Success state matches none of these branches and leaves the progress indicator
                // as it is.
                if (resultState is ResultState.Loading) {
                    (fragment.activity as MainActivity).showProgress()
                } else if (resultState is ResultState.Idle) {
                    (fragment.activity as MainActivity).hideProgress()
                } else if (resultState is ResultState.Failed) {
                    (fragment.activity as MainActivity).hideProgress()

                    // Point errors go to MainActivity's own handler instead of a message dialog
                    // with the error text.
                    if (resultState.error.isPointError) {
                        (fragment.activity as MainActivity).showPointError()
                    } else {
                        MessageDialogFragment
                            .create(resultState.error.message)
                            .show(fragment.parentFragmentManager, "")
                    }
                }
            }
            else -> {
                val users = data as List<User>

                fragment.adapter.searchResults = users

                fragment.adapter.notifyDataSetChanged()
            }
        }


    }

}
