/*
 * Fetches the favorites list on the IO dispatcher using the stored one-time key. It publishes the
 * result on uiState, either as a Success holding a Users list built from the parsed table rows or
 * as a Failed error. An exception from the call posts the network error string, and a reply whose
 * first cell is FAILED posts the server's own message.
 */
package app.viewmodel

import app.model.Error
import app.model.ResultState
import app.model.User
import app.model.Users
import app.ui.parseTable
import cc.dravevex.cheerup2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ProfileViewModel.loadFavorites() {
    withContext(Dispatchers.IO) {
        runCatching {
            repository.api.getFavorites(preferences.getString(myApplication, "ONETIME_KEY"))
        }
            .onSuccess {
                // An empty table skips the FAILED check and yields Success with an empty Users
                // list.
                val result = parseTable(it.body())
                if(result.isNotEmpty() && result[0][0] == "FAILED"){
                    uiState.postValue(
                        ResultState.Failed(Error(result[0][1], false)))
                }else {
                    uiState.postValue(ResultState.Success(
                        Users(
                            result.map {
                                User().apply {
                                    // Columns map by position: 0 id, 1 nickname, 3 address, 4
                                    // introduction, 5 thumbnail and 6 sex code, while column 2 is
                                    // not read.
                                    userId = it[0].toInt()
                                    sexCd = it[6].toInt()
                                    nickname = it[1].trim()
                                    address = it[3].trim()
                                    selfIntroduction = it[4].trim()
                                    thumbnailUrl = it[5].trim()
                                }
                            }
                        )
                    ))
                }

            }
            .onFailure {
                uiState.postValue(
                    ResultState.Failed(Error(myApplication.getString(R.string.error_network), false)))

            }
    }
}
