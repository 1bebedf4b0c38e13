package app.viewmodel

import android.app.Application
import app.model.NewsWindow
import app.model.ResultState
import app.ui.parseTabFields
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Asks checkInformations whether unseen news exists ("SUCCESS\t1"). NewsWindow reaches
 * MainObserver kind 4 through userProfile, which opens the news window when isShow is set. Any
 * other reply or a failure shows nothing.
 */
suspend fun LoginViewModel.loadNewsWindow() = withContext(Dispatchers.IO) {
    runCatching {
        val oneTimeKey = preferences.getString(getApplication<Application>(), "ONETIME_KEY")
        repository.api.checkInformations(oneTimeKey)
    }.onSuccess {
        val fields = parseTabFields(it.body())
        if (fields.size > 1 && fields[0] == "SUCCESS") {
            userProfile.postValue(ResultState.Success(NewsWindow(fields[1] == "1")))
        }
    }
}
