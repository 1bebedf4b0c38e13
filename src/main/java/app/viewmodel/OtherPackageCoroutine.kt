package app.viewmodel

import app.model.Error
import app.model.IntroduceApplication
import app.model.IntroduceApplications
import app.model.ResultState
import app.ui.parseTable
import cc.dravevex.cheerup2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RegistrationDeniedViewModel.otherPackageCoroutine() {
    withContext(Dispatchers.IO) {

        runCatching {
            repository.api.getOtherPackageDestination(1)
        }.onSuccess { item ->
            val list = item.data.parseTable()
                .takeIf {
                    // No rows or a first cell of "FAILED" gives an empty list, still reported as
                    // Success.
                    it.isNotEmpty() && it[0][0] != "FAILED"
                }?.map {
                    // Each row needs at least two columns. The third (introduce) is optional and
                    // defaults to empty.
                    IntroduceApplication(
                        packageDestinationId = it[0].trim(),
                        packageNameKor = it[1].trim(),
                        introduce = if (it.size > 2) it[2].trim() else ""

                    )
                } ?: listOf()

            userProfile.value = ResultState.Success(data = IntroduceApplications(list = list))
        }.onFailure {
            d("$TAG getOtherPackageDestination", "onFailure ${it.message}")
            userProfile.value = ResultState.Failed(Error(message = application.getString(R.string.error_network), false))
        }
    }
}
