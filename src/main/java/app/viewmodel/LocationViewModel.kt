/*
 * Backs a location screen. checkAddress and getCities set uiState to Loading, then run a
 * repository call on the IO dispatcher inside viewModelScope. The call's parsed result is posted
 * back to uiState as Success or Failed. Every failure path posts the same common error message.
 * saveUserLocation writes coordinates to the preference store, apart from uiState.
 */
package app.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.ApiClient
import app.model.Cities
import app.model.CheckCityResult
import app.model.Error
import app.model.ResultState
import app.ui.parseTable
import app.options.PreferenceStore
import cc.dravevex.cheerup2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocationViewModel(myApplication: Application) : AndroidViewModel(myApplication) {

    companion object {
        const val DEFAULT_CODE = 0
    }

    private val repository = ApiClient.holder.getInstance()

    @JvmField
    val preferences = PreferenceStore(1)

    @JvmField
    val application: Application = myApplication

    val uiState = MutableLiveData<ResultState>()

    fun checkAddress(address: String) {
        // Loading acts as a busy flag, so a call made while a fetch is in flight returns without
        // starting another.
        if (uiState.value == ResultState.Loading.INSTANCE) {
            return
        }

        // Set directly, before launch, so an immediate second call already sees Loading; this
        // needs the main thread, while the fetches use postValue.
        uiState.value = ResultState.Loading.INSTANCE

        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                fetchCheckCity(address)
            }
        }
    }

    fun getCities(code: Int) {
        if (uiState.value == ResultState.Loading.INSTANCE) {
            return
        }

        uiState.value = ResultState.Loading.INSTANCE

        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                fetchCities(code)
            }
        }
    }

    private suspend fun fetchCities(code: Int) {
        val response = runCatching { repository.api.getCities(code) }

        response.onSuccess {
            @Suppress("UNCHECKED_CAST")
            val table = parseTable(it.body()) as ArrayList<List<String>>

            // A null or empty table, or FAILED in the first cell, counts as failure.
            if (table.isNullOrEmpty() || table[0][0] == "FAILED") {
                uiState.postValue(ResultState.Failed(Error(getApplication<Application>().getString(R.string.error_common), false)))
                return@onSuccess
            }

            // Keys are row indexes in table order, e.g. rows [["A"],["B"]] give {0=A, 1=B}; only
            // the first column is kept.
            val cities = linkedMapOf<Int, String>()

            for (i in table.indices) {
                cities[i] = table[i][0]
            }

            uiState.postValue(ResultState.Success(Cities(cities)))
        }

        response.onFailure {
            uiState.postValue(ResultState.Failed(Error(getApplication<Application>().getString(R.string.error_common), false)))
        }
    }

    private suspend fun fetchCheckCity(address: String) {
        val list = arrayListOf<String>()
        val response = runCatching { repository.api.checkCity(address) }

        response.onSuccess {
            val body = it.body()
            // The body is tab-separated; the first field holds the status
            if (!TextUtils.isEmpty(body) && body != null) {
                // For example, the body "SUCCESS\tx||y" gives [SUCCESS, x\ny].
                for (field in body.split("\t")) {
                    val newString = field.trim().replace("||", "\n")
                    list.add(newString)
                }
            }
            // An empty body leaves the list empty, which is handled like any non-SUCCESS status.
            if (list.isNullOrEmpty() || list[0] != "SUCCESS") {
                uiState.postValue(ResultState.Failed(Error(getApplication<Application>().getString(R.string.error_common),
                    false)))
                return@onSuccess
            }
            uiState.postValue(ResultState.Success(CheckCityResult()))
        }

        response.onFailure {
            uiState.postValue(ResultState.Failed(Error(getApplication<Application>().getString(R.string.error_common),
                false)))
        }
    }

    /**
     * Each coordinate goes under its own key, so a reader must fetch both.
     */
    fun saveUserLocation(latitude: String, longitude: String) {
        preferences.putString(getApplication(), "USER_LATITUDE", latitude)
        preferences.putString(getApplication(), "USER_LONGITUDE", longitude)
    }
}
