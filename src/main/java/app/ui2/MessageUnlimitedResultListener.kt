/*
 * Handles a fragment result for UserProfileFragment. It shows progress and, unless a profile
 * request is already loading, runs MessageUnlimitedFlow for the profile's user and the point view
 * model's previousIndex in the profile view model's scope.
 */
package app.ui2

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.model.ResultState
import app.viewmodel.MessageUnlimitedFlow
import cc.dravevex.cheerup2.view.ui.MainActivity
import kotlinx.coroutines.launch

/**
 * Fragment result listener. key and bundle are unused; a call only triggers the re-post.
 */
class MessageUnlimitedResultListener(private val fragment: UserProfileFragment) : (String, Bundle) -> Unit {
    override fun invoke(key: String, bundle: Bundle) {
        // show progress
        (fragment.activity as MainActivity).showProgress()

        // re-post unlimited, unless a request is still running
        val viewModel = fragment.profileViewModel
        val userId = fragment.user.userId
        // Read when the call happens, so the page re-posted is whatever previousIndex holds at
        // that moment.
        val page = fragment.pointViewModel.previousIndex
        if (viewModel.uiState.value != ResultState.Loading.INSTANCE) {
            // Loading is set before launch, so a repeated call skips the request. Progress is
            // shown either way.
            viewModel.uiState.value = ResultState.Loading.INSTANCE
            viewModel.viewModelScope.launch {
                // Runs in viewModelScope, so it is cancelled only when the profile view model is
                // cleared.
                MessageUnlimitedFlow(viewModel, page, userId).load()
            }
        }
    }
}
