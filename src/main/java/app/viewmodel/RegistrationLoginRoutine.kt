package app.viewmodel

import app.model.ResultState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SplashViewModel.registrationLoginRoutine() = withContext(Dispatchers.IO)
{
    // Each step returns early on failure, so Success is set only after both pass.
    if (!checkUserStatus()) return@withContext

    // 로그인 진행
    if (!authenticate()) return@withContext

    uiState.postValue(ResultState.Success(flags))
}
