package app.viewmodel

import app.model.ResultState
import kotlinx.coroutines.coroutineScope

suspend fun SplashViewModel.registrationLoginRoutine() = coroutineScope {
    // Each step returns early on failure, so Success is set only after both pass. The steps set
    // uiState themselves, so this runs on the caller's (main) dispatcher like StartupFlow.
    if (!checkUserStatus()) return@coroutineScope

    // 로그인 진행
    if (!authenticate()) return@coroutineScope

    uiState.value = ResultState.Success(flags)
}
