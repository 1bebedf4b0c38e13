package app.viewmodel

import android.app.Application
import android.provider.Settings
import app.model.Error
import app.model.IntroduceApplication
import app.model.ResultState
import app.ui.parseTabFields
import cc.dravevex.cheerup2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Inspection code 3 on the denied screen: asks inspectSelfTransition for the text to show and this
 * app's store URL, which arrive as an IntroduceApplication like code 2's (the dialog then opens the URL).
 */
suspend fun ItemListViewModel.inspectCodeThreeTask() = withContext(Dispatchers.IO) {
    runCatching {
        val androidId = Settings.Secure.getString(getApplication<Application>().contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        repository.api.inspectSelfTransition(1, androidId, getApplication<Application>().packageName)
    }.onSuccess { data ->
        val cols = parseTabFields(data.body())
        when {
            cols.size > 2 && cols[0] == "SUCCESS" -> userProfile.postValue(ResultState.Success(IntroduceApplication(getApplication<Application>().packageName, cols[1].trim(), cols[2].trim())))
            cols.size > 1 && cols[0] == "FAILED" -> userProfile.postValue(ResultState.Failed(Error(cols[1], false)))
            else -> userProfile.postValue(ResultState.Failed(Error(getApplication<Application>().getString(R.string.error_common), false)))
        }
    }.onFailure {
        userProfile.postValue(ResultState.Failed(Error(getApplication<Application>().getString(R.string.error_network), false)))
    }
}
