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
        // Skips a second request while one is marked Loading; every outcome below leaves Loading,
        // which allows a retry.
        if (loginResult.value == ResultState.Loading.INSTANCE)
            return
        loginResult.value = ResultState.Loading.INSTANCE

        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                runCatching {
                    val at = preferences.getString(myApplication, "ONETIME_KEY")
                    repository.api.getLoginUserData(at, 1)
                }.onSuccess { data ->
                    val tArray = parseTabFields(data.body())
                    // A SUCCESS reply is read up to index 17, so it needs at least 18 fields;
                    // fields 4 and 5 are not read.
                    if (tArray.isNotEmpty() && tArray[0] == "SUCCESS") {
                        val user = LoginUser()
                        user.nickname = tArray[1]
                        // A blank nickname gives registCd 1, which is also stored under
                        // USER_REGIST_CD; otherwise 2, which is not stored.
                        user.registCd = if (user.nickname.isBlank()) {
                            preferences.putInt(myApplication, "USER_REGIST_CD", 1)
                            1
                        } else {
                            2
                        }
                        // Numeric fields are set only when isAllDigits accepts them; otherwise
                        // they keep their LoginUser defaults.
                        if (tArray[2].isAllDigits()) user.sexCd = tArray[2].toInt()
                        user.address = tArray[3]
                        user.birthday = tArray[6]
                        user.mailAddress = tArray[7]
                        user.password = tArray[8]
                        user.selfIntroduction = tArray[9]
                        if (tArray[10].isAllDigits()) user.height = tArray[10].toInt()
                        if (tArray[11].isAllDigits()) user.profileParam1 = tArray[11].toInt()
                        if (tArray[12].isAllDigits()) user.profileParam2 = tArray[12].toInt()
                        if (tArray[13].isAllDigits()) user.profileParam3 = tArray[13].toInt()
                        if (tArray[14].isAllDigits()) user.profileParam4 = tArray[14].toInt()
                        user.imageUrl = tArray[15]
                        user.videoUrl = tArray[16]
                        if (tArray[17].isAllDigits()) user.point = tArray[17].toInt()
                        userData.postValue(user)
                        // The user goes out through userData, so loginResult returns to Idle
                        // rather than Success.
                        loginResult.postValue(ResultState.Idle.INSTANCE)
                    } else {
                        // Any reply other than SUCCESS takes field 1 as the error message; an empty
                        // reply or one without field 1 gives the common error.
                        val err = Error(tArray.getOrElse(1) { myApplication.getString(R.string.error_common) }, false)
                        loginResult.postValue(ResultState.Failed(err))
                    }
                }.onFailure { e ->
                    Logger.d(
                        CLASS_NAME + " getLoginUserData",
                        "onFailure ${e.message}"
                    )

                    val err = Error(myApplication.getString(R.string.error_network), false)
                    loginResult.postValue(ResultState.Failed(err))
                }
            }
        }
    }
}
