/*
 * Reads a search point for the point screen: it sends the one-time key with 1 on the IO dispatcher
 * and, on a valid reply, stores the number in selectedIndex.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.ui.isAllDigits
import app.ui.parseTabFields
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun PointViewModel.setSearchPoint() = viewModelScope.launch {
    withContext(Dispatchers.IO) {
        runCatching {
            val oneTimeKey = secureStorage.getString(context, "ONETIME_KEY")
            pointRepository.api.getActionPoint(oneTimeKey, 1)
        }.onSuccess {
            with(it) {
                val fields = parseTabFields(body())
                // For a reply of "SUCCESS", a tab and 7, selectedIndex becomes 7; a non-digit
                // second field is skipped before toInt sees it.
                if (fields.size > 1 && fields[0] == "SUCCESS" && fields[1].isAllDigits()) {
                    selectedIndex = fields[1].toInt()
                }
            }
        }.onFailure {
            // Describes the failure; nothing further is done with it
            val tag = "b0" + " setSearchPoint"
            val message = "onFailure: " + it.message
        }
    }
}
