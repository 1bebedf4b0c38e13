/*
 * Handles a fragment result for UserProfileFragment by showing the activity's progress indicator
 * and reloading the current user's data through the fragment's profileViewModel.
 */
package app.ui2

import android.os.Bundle
import app.model.ResultState
import androidx.lifecycle.viewModelScope
import cc.dravevex.cheerup2.view.ui.MainActivity
import kotlinx.coroutines.launch

class SucceedResultHandler(private val fragment: UserProfileFragment) : Function2<String, Bundle, Unit> {

    override fun invoke(requestKey: String, bundle: Bundle) {
        (fragment.activity as MainActivity).showProgress()
        var viewModel = fragment.profileViewModel
        var user = fragment.user
        val userId = user.userId
        // start a new request only when none is running
        if (viewModel.uiState.value != ResultState.Loading.INSTANCE) {
            // Loading is set before the launch, so a second result that arrives meanwhile skips
            // the request. Progress is still shown in either case.
            viewModel.uiState.value = ResultState.Loading.INSTANCE
            viewModel.viewModelScope.launch {
                viewModel.getUserData(userId)
            }
        }
    }
}
