/*
 * On the report-result signal, shows progress. Then, unless the profile view model is already
 * Loading, it sets Loading and launches sendReport for the displayed user's id in the view model's
 * scope.
 */
package app.ui2

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.model.ResultState
import app.viewmodel.sendReport
import cc.dravevex.cheerup2.view.ui.MainActivity
import kotlinx.coroutines.launch

/**
 * Same trigger and guard as MessageUnlimitedResultListener, but this one re-posts a report for the shown
 * user.
 */
class ReportResultListener(private val fragment: UserProfileFragment) : (String, Bundle) -> Unit {
    override fun invoke(key: String, bundle: Bundle) {
        // show progress
        (fragment.activity as MainActivity).showProgress()

        // re-post report, unless a request is still running
        val viewModel = fragment.profileViewModel
        val userId = fragment.user.userId
        // Loading is set before the launch, so a second result that arrives during the request
        // skips this branch.
        if (viewModel.uiState.value != ResultState.Loading.INSTANCE) {
            viewModel.uiState.value = ResultState.Loading.INSTANCE
            viewModel.viewModelScope.launch {
                viewModel.sendReport(userId)
            }
        }
    }
}
