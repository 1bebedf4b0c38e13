/*
 * Loads product types and titles for the main screen: the request runs on the IO dispatcher,
 * parseTable turns the body into rows of columns, and the built list is posted to categories.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.model.ProductId
import app.ui.parseTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun MainViewModel.getProductIds() = viewModelScope.launch {
    withContext(Dispatchers.IO) {
        runCatching {
            val oneTimeKey = permissionChecker.getString(getApplication(), "ONETIME_KEY")
            repository.api.getProductIds(oneTimeKey)
        }.onSuccess {
            with(it) {
                val tables = parseTable(body())
                // A first row whose first column is "FAILED" marks an error reply, and then
                // categories keeps its previous value.
                if (tables.isNotEmpty() && tables[0][0] != "FAILED") {
                    val list = mutableListOf<ProductId>()
                    // Each row, the first included, becomes one ProductId built from its first two
                    // columns after trimming.
                    tables.forEach { columns ->
                        val type = columns[0].trim()
                        val title = columns[1].trim()
                        list += ProductId(type, title)
                    }
                    categories.postValue(list)
                }
            }
        }.onFailure {
            // Describes the failure; nothing further is done with it
            val tag = "g" + " getProductIds"
            val message = "onFailure: " + it.message
        }
    }
}
