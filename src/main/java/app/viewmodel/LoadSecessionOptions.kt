package app.viewmodel

import app.model.Error
import app.model.ResultState
import app.model.SecessionOption
import app.model.SecessionOptions
import app.ui.parseTable
import cc.dravevex.cheerup2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Rows whose first column is a non-empty number become options (code, text).
// A first row starting with "FAILED" carries the error message in its second column.
internal suspend fun loadSecessionOptions(viewModel: SecessionViewModel) {
    withContext(Dispatchers.IO) {
        // A failure reading the key or calling the API is always reported as a network error,
        // whichever it was.
        val result = runCatching {
            val oneTimeKey = viewModel.preferences.getString(viewModel.myApplication, "ONETIME_KEY")
            viewModel.repository.api.getSecessionOptions(oneTimeKey)
        }
        result.onSuccess { response ->
            val table = parseTable(response.body())

            viewModel.userProfile.postValue(
                if (table.isNotEmpty() && table[0][0] == "FAILED") {
                    ResultState.Failed(Error(table[0].getOrElse(1) { viewModel.myApplication.getString(R.string.error_common) }, false))
                } else {
                    // A row counts only when it has a second column and its first column is all
                    // digits. "12" passes, while "-1", "1a" and "" are dropped silently, like
                    // header rows.
                    val options = table.filter {
                        it.size >= 2
                                && it[0].isNotEmpty()
                                && it[0].all { ch -> ch.isDigit() }
                    }.map {
                        SecessionOption(it[0].toInt(), it[1].trim())
                    }
                    ResultState.Success(SecessionOptions(options))
                }
            )
        }
        result.onFailure {
            viewModel.userProfile.postValue(
                ResultState.Failed(Error(viewModel.myApplication.getString(R.string.error_network), false))
            )
        }
    }
}
