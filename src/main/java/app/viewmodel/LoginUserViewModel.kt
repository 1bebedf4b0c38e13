/*
 * Loads the logged-in user's profile with the stored one-time key and exposes it through two
 * LiveData: userData holds the parsed LoginUser and loginResult holds the request state.
 * loginResult also serves as a busy flag. It is set to Loading before the IO coroutine starts and
 * replaced by Idle or Failed once the reply has been handled.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.ApiClient
import app.model.Error
import app.model.LoginUser
import app.model.ResultState
import app.ui.isAllDigits
import app.ui.parseTabFields
import app.options.PreferenceStore
import app.ui2.Logger
import cc.dravevex.cheerup2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginUserViewModel(private val myApplication: Application) : AndroidViewModel(myApplication) {

    companion object {
        val CLASS_NAME: String = LoginUserViewModel::class.java.simpleName
    }

    internal val repository = ApiClient.holder.getInstance()

    internal val preferences = PreferenceStore(1)

    val loginResult = MutableLiveData<ResultState>()
    val userData = MutableLiveData<LoginUser>()

    fun loadLoginUserData() {
        if (loginResult.value == ResultState.Loading.INSTANCE)
            return
        // This uses setValue, so the caller must be on the main thread. The value changes at once,
        // before the coroutine runs, so a second call straight after returns at the guard above.
        loginResult.value = ResultState.Loading.INSTANCE

        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                runCatching {
                    val oneTimeKey = preferences.getString(myApplication, "ONETIME_KEY")
                    repository.api.getLoginUserData(oneTimeKey, 1)
                }.onSuccess { data ->
                    val fields = parseTabFields(data.body())
                    // The SUCCESS branch reads indices up to 17, so it expects at least 18 fields.
                    // Fields 4 and 5 are not read.
                    if (fields.isNotEmpty() && fields[0] == "SUCCESS") {
                        val user = LoginUser()
                        user.nickname = fields[1]
                        // A blank nickname gives registCd 1 and also stores 1 under
                        // USER_REGIST_CD. Any other nickname gives 2, which is not stored.
                        user.registCd = if (user.nickname.isBlank()) {
                            preferences.putInt(myApplication, "USER_REGIST_CD", 1)
                            1
                        } else {
                            2
                        }
                        // Numeric fields are converted only when isAllDigits accepts them;
                        // otherwise the LoginUser keeps its default. For example, a height field
                        // of "165" sets height to 165, while "abc" leaves it unchanged.
                        if (fields[2].isAllDigits()) user.sexCd = fields[2].toInt()
                        user.address = fields[3]
                        user.birthday = fields[6]
                        user.mailAddress = fields[7]
                        user.password = fields[8]
                        user.selfIntroduction = fields[9]
                        if (fields[10].isAllDigits()) user.height = fields[10].toInt()
                        if (fields[11].isAllDigits()) user.profileParam1 = fields[11].toInt()
                        if (fields[12].isAllDigits()) user.profileParam2 = fields[12].toInt()
                        if (fields[13].isAllDigits()) user.profileParam3 = fields[13].toInt()
                        if (fields[14].isAllDigits()) user.profileParam4 = fields[14].toInt()
                        user.imageUrl = fields[15]
                        user.videoUrl = fields[16]
                        if (fields[17].isAllDigits()) user.point = fields[17].toInt()
                        userData.postValue(user)
                        // This is posted after userData. When it is applied on the main thread, it
                        // also clears the busy flag checked at the top.
                        loginResult.postValue(ResultState.Idle.INSTANCE)
                    } else {
                        // Any reply other than SUCCESS takes field 1 as the error message; an empty
                        // reply or one without field 1 gives the common error.
                        val err = Error(fields.getOrElse(1) { myApplication.getString(R.string.error_common) }, false)
                        loginResult.postValue(ResultState.Failed(err))
                    }
                }.onFailure { e ->
                    Logger.d(
                        CLASS_NAME + " getLoginUserData",
                        "onFailure ${e.message}"
                    )

                    // Only exceptions from reading the key or making the call reach here, because
                    // the reply is parsed in onSuccess.
                    val err = Error(myApplication.getString(R.string.error_network), false)
                    loginResult.postValue(ResultState.Failed(err))
                }
            }
        }
    }
}
