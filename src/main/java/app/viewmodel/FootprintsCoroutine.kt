/*
 * Loads the visit log for the signed-in user on the IO dispatcher and publishes it to the profile
 * view model's uiState. The request uses the one-time key stored in preferences, and the
 * tab-separated reply is parsed into rows. A first cell of "FAILED" becomes a Failed state; any
 * other table becomes a Users list wrapped in Success. A thrown request becomes a network-error
 * Failed state.
 */
package app.viewmodel

import cc.dravevex.cheerup2.R
import app.model.Error
import app.model.ResultState
import app.model.User
import app.model.Users
import app.ui.parseTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FootprintsCoroutine(private val viewModel: ProfileViewModel) {
    suspend fun fetch() {
        withContext(Dispatchers.IO) {
            // Only the key lookup and the request run inside runCatching. A result is either a
            // success or holds an exception, so only one of the two posting branches below runs.
            val result = runCatching {
                val onetimeKey = viewModel.preferences.getString(viewModel.myApplication, "ONETIME_KEY")
                viewModel.repository.api.getVisitLogs(onetimeKey)
            }

            if (result.isSuccess) {
                val body = result.getOrNull()!!.body()
                val table = parseTable(body)

                // The second cell of a FAILED row holds the message. If that cell is missing, the
                // common error string is used instead.
                if (table.isNotEmpty() && table[0][0] == "FAILED") {
                    val errorMessage = table[0].getOrElse(1) { viewModel.myApplication.getString(R.string.error_common) }
                    viewModel.uiState.postValue(ResultState.Failed(Error(errorMessage, false)))
                } else {
                    // Each row is read by column position: 0 id, 1 nickname, 3 address, 4 self
                    // introduction, 5 visit time, 6 thumbnail, 7 sex code; column 2 is not read.
                    // An empty table posts Success with an empty list.
                    val users = ArrayList<User>()
                    for (row in table) {
                        val user = User().apply {
                            userId = row[0].toInt()
                            sexCd = row[7].toInt()
                            nickname = row[1].trim()
                            address = row[3].trim()
                            thumbnailUrl = row[6].trim()
                            selfIntroduction = row[4].trim()
                            visitDateTime = row[5].trim() }

                        users.add(user)
                    }
                    val footprintsData = Users(users)
                    viewModel.uiState.postValue(ResultState.Success(footprintsData))
                }
            }
            val exception = result.exceptionOrNull()
            if(exception != null) {
                viewModel.uiState.postValue(ResultState.Failed(
                        Error(viewModel.myApplication.getString(R.string.error_network), false)))
            }
        }
    }
}
