package app.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import cc.dravevex.cheerup2.R
import app.api.ApiClient
import app.livedata.EventQueue
import app.model.Error
import app.model.FavoriteResult
import app.model.ResultState
import app.model.User
import app.options.PreferenceStore
import app.ui.calculateAge
import app.ui.isAllDigits
import app.ui.parseTabFields
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shares one state stream across profile loads and favorite changes, so a pending request of
 * either kind blocks the guarded calls below.
 */
class ProfileViewModel @Throws(
    KeyManagementException::class,
    KeyStoreException::class,
    NoSuchAlgorithmException::class,
    NoSuchProviderException::class
) constructor(val myApplication: Application) : AndroidViewModel(myApplication) {

    companion object {
        const val LOG_LEVEL = 0
        val CLASS_NAME: String = ProfileViewModel::class.java.simpleName
    }

    val repository = ApiClient.holder.getInstance()
    var uiState = EventQueue<ResultState>()

    val preferences = PreferenceStore(1)

    fun getUserData(userId: Int) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Any exception thrown by the call is caught here and reported as a network error
                // in onFailure, never as a parse result.
                val result = runCatching {
                    // The key is read from preferences on every request rather than being held in
                    // a field.
                    repository.api.getUserData(
                        preferences.getString(myApplication, "ONETIME_KEY"),
                        userId, 1
                    )
                }

                if (result.isSuccess) {
                    val dataList = parseTabFields(result.getOrNull()?.body())
                    // An empty or missing body yields no first field, which falls through to the
                    // common error.
                    when (dataList.getOrNull(0)) {
                        "SUCCESS" -> {
                            // A SUCCESS reply must carry at least 18 fields; index 11 is never
                            // read.
                            val user = User()
                            user.userId = userId
                            user.nickname = dataList[1]
                            // Numeric fields are set only when every character is a digit, so a
                            // blank or malformed field leaves the User default in place.
                            if (dataList[2].isAllDigits()) {
                                user.sexCd = dataList[2].toInt()
                            }
                            user.address = dataList[3]
                            user.age = calculateAge(dataList[4])
                            user.selfIntroduction = dataList[5]
                            if (dataList[6].isAllDigits()) {
                                user.height = dataList[6].toInt()
                            }
                            if (dataList[7].isAllDigits()) {
                                user.profileParam1 = dataList[7].toInt()
                            }
                            if (dataList[8].isAllDigits()) {
                                user.profileParam2 = dataList[8].toInt()
                            }
                            if (dataList[9].isAllDigits()) {
                                user.profileParam3 = dataList[9].toInt()
                            }
                            if (dataList[10].isAllDigits()) {
                                user.profileParam4 = dataList[10].toInt()
                            }
                            user.imageUrl = dataList[12]
                            user.thumbnailUrl = dataList[13]
                            user.videoUrl = dataList[14]
                            user.isFavorite = dataList[15] == "1"
                            user.isUnlimited = dataList[16] == "1"
                            user.isReport = dataList[17] == "1"
                            uiState.postValue(ResultState.Success(user))
                        }
                        "FAILED" -> {
                            // The second flag is true only when the third field is exactly
                            // "GERROR".
                            uiState.postValue(
                                ResultState.Failed(Error(dataList[1], dataList[2] == "GERROR")))
                        }
                        else -> {
                            uiState.postValue(
                                ResultState.Failed(Error(myApplication.getString(R.string.error_common), false)))
                        }
                    }
                }
                result.onFailure {
                    uiState.postValue(
                        ResultState.Failed(Error(myApplication.getString(R.string.error_network), false)))
                }
            }
        }
    }

    fun removeFavorite(userId: Int) {
        // Drops the call while an earlier request is still pending. Loading is cleared only when a
        // result or failure is posted.
        if (uiState.value == ResultState.Loading.INSTANCE) return
        uiState.value = ResultState.Loading.INSTANCE
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val result = runCatching {
                    repository.api.removeFavorite(
                        preferences.getString(myApplication, "ONETIME_KEY"),
                        userId
                    )
                }

                if (result.isSuccess) {
                    // Tab-separated fields; "||" stands for a line break
                    val body = result.getOrNull()?.body()
                    val dataList = ArrayList<String>()
                    // TextUtils.isEmpty already rejects null; the explicit null check lets body be
                    // smart-cast for split. For example, "SUCCESS\tA||B" gives ["SUCCESS",
                    // "A\nB"].
                    if (!TextUtils.isEmpty(body) && body != null) {
                        for (field in body.split("\t")) {
                            dataList.add(field.trim().replace("||", "\n"))
                        }
                    }
                    when (dataList.getOrNull(0)) {
                        "SUCCESS" -> {
                            uiState.postValue(
                                ResultState.Success(FavoriteResult(false, true, 0)))
                        }
                        "FAILED" -> {
                            // Unlike getUserData, this reads only the message field, so a FAILED
                            // reply needs just two fields.
                            uiState.postValue(ResultState.Failed(Error(dataList[1], false)))
                        }
                        else -> {
                            uiState.postValue(
                                ResultState.Failed(Error(myApplication.getString(R.string.error_common), false)))
                        }
                    }
                }
                result.onFailure {
                    uiState.postValue(
                        ResultState.Failed(Error(myApplication.getString(R.string.error_network), false)))
                }
            }
        }
    }

    fun addFavorite(userId: Int) {
        if (uiState.value == ResultState.Loading.INSTANCE) return
        uiState.value = ResultState.Loading.INSTANCE
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val result = runCatching {
                    repository.api.registFavorite(
                        preferences.getString(myApplication, "ONETIME_KEY"),
                        userId
                    )
                }

                if (result.isSuccess) {
                    // Tab-separated fields; "||" stands for a line break
                    val body = result.getOrNull()?.body()
                    val dataList = ArrayList<String>()
                    if (!TextUtils.isEmpty(body) && body != null) {
                        for (field in body.split("\t")) {
                            dataList.add(field.trim().replace("||", "\n"))
                        }
                    }
                    when (dataList.getOrNull(0)) {
                        "SUCCESS" -> {
                            uiState.postValue(
                                ResultState.Success(FavoriteResult(true, false, 0)))
                        }
                        "FAILED" -> {
                            uiState.postValue(ResultState.Failed(Error(dataList[1], false)))
                        }
                        else -> {
                            uiState.postValue(
                                ResultState.Failed(Error(myApplication.getString(R.string.error_common), false)))
                        }
                    }
                }
                result.onFailure {
                    uiState.postValue(
                        ResultState.Failed(Error(myApplication.getString(R.string.error_network), false)))
                }
            }
        }
    }

    fun loadData(userId: Int, messageId: Int) {
        // Sets Loading before either branch. getUserData itself neither sets nor checks Loading,
        // so calling it directly skips this guard.
        if (uiState.value == ResultState.Loading.INSTANCE) return
        uiState.value = ResultState.Loading.INSTANCE
        // A user id of 0 with a positive message id takes the message path. Any other combination,
        // including 0 and 0, goes straight to getUserData.
        if (userId == 0 && messageId > 0) {
            viewModelScope.launch {
                MessageUserIdCoroutine(this@ProfileViewModel, messageId).fetch()
            }
        } else {
            getUserData(userId)
        }
    }

}
