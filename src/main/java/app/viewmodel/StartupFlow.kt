/*
 * Runs the splash startup sequence against SplashViewModel, where each step returns a Boolean and
 * a false result ends the sequence early without posting success. It first gets the advertising
 * ID, which is stored only when ad tracking is not limited, and the Android ID, both on the IO
 * dispatcher. When uid is empty, it seeds default location prefs and then runs inspectStartUp
 * followed by activate. When USER_REGIST_CD is non-zero, it runs checkUserStatus then
 * authenticate. Finally, the review, reject and version checks run concurrently, and
 * viewModel.flags is posted to uiState only when all three pass.
 */
package app.viewmodel

import android.provider.Settings
import app.model.ResultState
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import app.ui2.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * 기동 후 등록/인증/리뷰/공지/버전 체크 처리
 */
internal class StartupFlow(private val viewModel: SplashViewModel) {

    suspend operator fun invoke() {
        coroutineScope {
            // 광고ID 추출
            val uid = withContext(Dispatchers.IO) { viewModel.context.let { context ->
                try {
                    // This is a blocking Play services call, which is why the block runs on
                    // Dispatchers.IO.
                    AdvertisingIdClient.getAdvertisingIdInfo(context).let {
                        if (!it.isLimitAdTrackingEnabled) {
                            it.id?.also { id ->
                                viewModel.prefs.putString(context, "ADVERTISING_ID", id)
                            }
                        }
                    }
                } catch (th: GooglePlayServicesNotAvailableException) {
                    // Only a missing Play services error is caught here, and startup then
                    // continues without storing an advertising ID.
                    Logger.d(SplashViewModel.TAG, "AdId Exception: ${th.message}")
                }
                // 안드로이드ID
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                    .orEmpty()
            } }.also { Logger.d(SplashViewModel.TAG, "Android ID: $it") }

            // The system HTTP agent string is logged only for diagnostics.
            Logger.d(SplashViewModel.TAG, "Agent: ${System.getProperty("http.agent")}")

            /**
             * 1. UID 조회 및 등록 또는 인증 체크
             */
            if (viewModel.uid.isEmpty()) {
                // Defaults of "0.0" are written only when no latitude is stored, so saved
                // coordinates are never overwritten.
                if (!viewModel.prefs.contains(viewModel.context, "USER_LATITUDE")) {
                    viewModel.prefs.putString(viewModel.context, "USER_LATITUDE", "0.0")
                    viewModel.prefs.putString(viewModel.context, "USER_LONGITUDE", "0.0")
                }
                // inspectStartUp must pass before activate runs, and a false from either one stops
                // the whole sequence.
                if (!viewModel.inspectStartUp()) return@coroutineScope
                if (!viewModel.activate()) return@coroutineScope
            }

            // ユーザー状態取得:USER_REGIST_CD
            val isRegistered = viewModel.prefs.getInt(viewModel.context, "USER_REGIST_CD") != 0
            // Any non-zero USER_REGIST_CD counts as registered.
            if (isRegistered) {
                viewModel.flags.isRegistered = true
                /**
                 * 2. 認証 결과체크
                 */
                if (!viewModel.checkUserStatus()) return@coroutineScope
                // authenticate runs only after checkUserStatus succeeds.
                if (!viewModel.authenticate()) return@coroutineScope
            }

            // 리뷰, 거부, 버전체크 병렬처리
            val isReviewResult = async { viewModel.getIsReview() }
            // All three checks start before any await, so they run at the same time instead of one
            // after another.
            val isRejectResult = async { viewModel.getIsReject() }
            val checkVersionResult = async { viewModel.checkVersion() }
            // 結果のハンドリング
            if (!isReviewResult.await()) return@coroutineScope
            if (!isRejectResult.await()) return@coroutineScope
            // When the version check returns false, nothing is posted here.
            if (checkVersionResult.await()) viewModel.uiState.postValue(ResultState.Success(viewModel.flags))
        }
    }
}
