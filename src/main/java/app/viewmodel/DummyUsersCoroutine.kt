/*
 * Runs the repository's image-list request on the IO dispatcher, makes one User per parsed row
 * with the first column as its thumbnail URL, and posts that list to the view model's items
 * LiveData.
 */
package app.viewmodel

import app.model.User
import app.ui.parseTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadDummyUsers(viewModel: ItemListViewModel) {
    withContext(Dispatchers.IO) {
        fetchDummyUsers(viewModel)
    }
}

private suspend fun fetchDummyUsers(viewModel: ItemListViewModel) {
    // Failures are swallowed; the list is left unchanged
    val response = runCatching { viewModel.repository.api.inspectImageList() }

    response.onSuccess {
        @Suppress("UNCHECKED_CAST")
        val table = parseTable(it.body()) as ArrayList<List<String>>

        val fetchedItems = mutableListOf<User>()
        // An empty table, or FAILED in the first cell, still posts an empty list, replacing any
        // earlier items.
        if (!table.isNullOrEmpty() && table[0][0] != "FAILED") {
            for (entry in table) {
                fetchedItems.add(User().apply {
                    thumbnailUrl = entry[0].trim()
                    })
            }
        }
        viewModel.items.postValue(fetchedItems)
    }
}
