/*
 * Drives RegisterFragment's screens in StartupActivity, with one instance per observed stream.
 * Type 0 follows city checks and lookups: a checked address goes into the title, and a city list
 * is stored and opens a radio bottom sheet. Type 1 follows registration: success sends two Adjust
 * events and starts the login routine on the signup view model. Any other type follows startup: a
 * nonzero inspectCd shows the denial screen, a login bonus shows a dialog, and otherwise
 * MainActivity starts in a fresh task. In every type Loading shows the activity's progress, and
 * Failed hides it.
 */
package app.ui2

import android.content.Intent
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.dialog.MessageDialogFragment
import dialog.RadioDialogFragment
import app.model.CheckCityResult
import app.model.Cities
import app.model.RegistrationResult
import app.model.ResultState
import app.model.SerializableMap
import app.model.Startup
import app.viewmodel.registrationLoginRoutine
import cc.dravevex.cheerup2.R
import cc.dravevex.cheerup2.view.ui.MainActivity
import cc.dravevex.cheerup2.view.ui.StartupActivity
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import kotlinx.coroutines.launch

/**
 * observerType picks the branch: 0 handles city checks, 1 handles registration, anything else
 * handles startup. Every value must be a ResultState or the cast throws.
 */
class RegisterEventObserver(
    private val fragment: RegisterFragment,
    private val observerType : Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when(observerType){
            0 -> {
                // A null value or one that is not a ResultState throws here before any UI change.
                when (val uiState = value as ResultState) {
                    is ResultState.Loading -> {
                        (fragment.activity as StartupActivity).showProgress()
                    }
                    is ResultState.Success -> {
                        (fragment.activity as StartupActivity).hideProgress()
                        // Only CheckCityResult and Cities are handled. Any other model just leaves
                        // progress hidden.
                        when(val data = uiState.model) {
                            is CheckCityResult -> {
                                // Removes every comma from the address, so "a,b" becomes "ab".
                                fragment.binding.titleText.text = fragment.address.replace(",","")
                            }
                            is Cities -> {
                                // The cities are stored on the fragment before the bottom sheet
                                // opens.
                                fragment.choices = data
                                // 지역선택 바텀시트 열기
                                RadioDialogFragment.newInstance("KEY_CITY", fragment.getString(R.string.dialog_title_select_city), SerializableMap(data.cities, 0)).show(fragment.parentFragmentManager,"") //(KEY, TITLE, DATA)
                            }
                        }
                    }
                    is ResultState.Failed -> {
                        (fragment.activity as StartupActivity).hideProgress()
                        // Every failed city check or lookup gives the same address error, without
                        // the error's message.
                        fragment.showAddressError()
                    }
                }
            }

            // Success here does not hide the progress shown on Loading. It stays up while the
            // login routine that follows runs.
            1 -> {
                when (val uiState = value as ResultState) {
                    is ResultState.Loading -> {
                        (fragment.activity as StartupActivity).showProgress()
                    }
                    is ResultState.Success -> {
                        // 가입 완료 Adjust 이벤트 전송
                        Adjust.trackEvent(AdjustEvent("YOUR_EVENT_TOKEN_1"))
                        // Each successful registration sends both events.
                        Adjust.trackEvent(AdjustEvent("YOUR_EVENT_TOKEN_2"))
                        //로그인 처리
                        when(val data = uiState.model) {
                            is RegistrationResult -> {
                                // The model is matched only by type. Nothing inside
                                // RegistrationResult is read.
                                val signupViewModel = fragment.signupViewModel
                                // Loading is posted before the routine starts, so observers of
                                // uiState see it first.
                                signupViewModel.uiState.value = ResultState.Loading.INSTANCE
                                // The routine runs in viewModelScope, so it is cancelled only when
                                // that ViewModel is cleared, not when the fragment's view goes
                                // away.
                                signupViewModel.viewModelScope.launch { signupViewModel.registrationLoginRoutine() }
                            }
                        }
                    }
                    is ResultState.Failed -> {
                        (fragment.activity as StartupActivity).hideProgress()
                        // Failure hides progress and shows the error's message in a dialog with an
                        // empty tag. The form stays on screen.
                        MessageDialogFragment.newInstance(uiState.error.message).show(fragment.parentFragmentManager,"")
                    }
                }
            }

            else -> {
                // Any observerType other than 0 and 1 lands here, for example 2.
                when(val uiState = value as ResultState) {
                    is ResultState.Loading -> {
                        (fragment.activity as StartupActivity).showProgress()
                    }
                    is ResultState.Success -> {
                        // A Success whose model is not Startup is ignored.
                        when(val data = uiState.model){
                            is Startup -> {
                                (fragment.activity as StartupActivity).hideProgress()
                                // A nonzero inspectCd replaces the screen with the denial screen
                                // and stops here; only 0 continues.
                                if(data.inspectCd != 0) {
                                    (fragment.activity as StartupActivity).hideProgress()
                                    // Not added to the back stack, so Back does not restore the
                                    // registration screen through this transaction.
                                    fragment.parentFragmentManager.commit {
                                        replace(R.id.container, RegistrationDeniedFragment.newInstance(data.inspectCd))
                                    }
                                } else {
                                    // A blank bonus, whether empty or only whitespace, skips the
                                    // dialog and goes straight to the main screen.
                                    if(data.loginBonus.isNotBlank()) {
                                        // On this path MainActivity is not started here. The
                                        // dialog gets KEY_LOGIN_BONUS as its key.
                                        MessageDialogFragment.newInstanceWithKey("KEY_LOGIN_BONUS", data.loginBonus).show(fragment.parentFragmentManager,"")
                                    } else {
                                        //로그인 성공 메인화면으로 화면 전환
                                        val intent = Intent(fragment.activity, MainActivity::class.java)
                                        // Clearing the task means Back from MainActivity does not
                                        // return to the startup screens.
                                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        // Started through the fragment, so the fragment must still
                                        // be attached when Success arrives, or this throws.
                                        fragment.startActivity(intent)
                                    }
                                }
                            }
                        }
                    }
                    is ResultState.Failed -> {
                        (fragment.activity as StartupActivity).hideProgress()
                        // Same handling as a registration failure: progress is hidden and the
                        // error's message is shown in a dialog.
                        MessageDialogFragment.newInstance(uiState.error.message).show(fragment.parentFragmentManager,"")
                    }
                }
            }

        }
    }
}
