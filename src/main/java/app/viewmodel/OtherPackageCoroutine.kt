/*
 * Requests the introductions of other apps, maps each parsed row to an IntroduceApplication and
 * publishes the list through userProfile. A thrown exception posts a Failed state with the network
 * error string instead.
 */
package app.viewmodel

import android.app.Application
import app.model.Error
import app.model.IntroduceApplication
import app.model.IntroduceApplications
import app.model.ResultState
import app.ui.parseTable
import app.ui2.Logger
import cc.dravevex.cheerup2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ItemListViewModel.loadOtherPackages() {
    withContext(Dispatchers.IO) {

        runCatching {
            repository.api.inspectOtherTransition(1)
        }.onSuccess { item ->
            val list = parseTable(item.body())
                .takeIf {
                    // An empty or "FAILED" table still posts Success, but with an empty list.
                    it.isNotEmpty() && it[0][0] != "FAILED"
                }?.map {
                    // The third column is optional and defaults to an empty string.
                    IntroduceApplication(
                        it[0].trim(),
                        it[1].trim(),
                        if (it.size > 2) it[2].trim() else ""

                    )
                } ?: listOf()

            userProfile.postValue(ResultState.Success(IntroduceApplications(list)))
        }.onFailure {
            // Only the exception message is logged; the posted error carries just the generic
            // network text.
            Logger.d("${ItemListViewModel.TAG} getOtherPackageDestination", "onFailure ${it.message}")
            userProfile.postValue(ResultState.Failed(Error(getApplication<Application>().getString(R.string.error_network), false)))
        }
    }
}
