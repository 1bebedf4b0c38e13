/*
 * Runs user searches against the API and hands the results to the UI through LiveData. Each of the
 * three search methods posts Loading to the shared searchState and calls the API on the IO
 * dispatcher. It then turns the reply body into rows with parseTable and posts either a Failed
 * state or a list of User objects followed by Idle. Before the full and thumbnail searches,
 * loadSearchParams copies filter values from PreferenceStore into fields; the provisional search
 * sends only the stored key, the location and the page. Callers drive paging through the public
 * page, endReached and searching fields: page 0 starts a fresh list, and a later page appends to
 * the last posted one.
 */
package app.viewmodel

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cc.dravevex.cheerup2.R
import app.api.ApiClient
import app.model.Error
import app.model.ResultState
import app.model.User
import app.options.PreferenceStore
import app.ui.isAllDigits
import app.ui.parseTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Extends AndroidViewModel so the Application is at hand for preference reads and string
 * resources.
 */
class SearchViewModel(myApplication: Application) : AndroidViewModel(myApplication) {

    /**
     * Taken from the constructor argument; passed to every preference read and used for the
     * generic error string.
     */
    private val application: Application
    private val repository: ApiClient
    val preferences: PreferenceStore
    /**
     * Returns the same Application, typed as a Context, on each access.
     */
    val context: Context get() = application
    //-----------------------------------------------------------------------------
    // Search parameters
    //-----------------------------------------------------------------------------
    private var searchOrder = DEFAULT_ORDER
    /**
     * These filter fields are strings or null, and only loadSearchParams writes them; null means
     * the stored preference was zero or less, and it is passed to the API as null.
     */
    private var sex: String? = null
    private var minAge: String? = null
    private var maxAge: String? = null
    private var area: String? = null
    private var minHeight: String? = null
    private var maxHeight: String? = null
    private var prof1: String? = null
    private var prof2: String? = null
    private var prof3: String? = null
    private var prof4: String? = null
    private var attachment: String? = null
    /**
     * Offset sent by provisionalSearch and searchThumbnail; page 0 replaces results instead of
     * appending. No method in this class changes it, so callers set it before each call.
     */
    var page = 0
    //-----------------------------------------------------------------------------
    var endReached = false
    /**
     * Set for the duration of provisionalSearch and searchThumbnail; search does not touch it.
     */
    var searching = false

    /**
     * A [LiveData] instance of the resultState.
     */
    val searchState = MutableLiveData<ResultState>()

    /**
     * A [LiveData] instance of the search results.
     */
    val thumbnailResults = MutableLiveData<List<User>>()
    /**
     * Holds the results of search; each success replaces the whole list, since that search does
     * not page.
     */
    val searchResults = MutableLiveData<List<User>>()


    /**
     * A [LiveData] instance of the results of [provisionalSearch].
     */
    val provisionalResults = MutableLiveData<List<User>>()

    /**
     * Initialize the class.
     */
    init {
        application = myApplication
        repository = ApiClient.holder.getInstance()
        preferences = PreferenceStore()
    }

    /**
     * Launch a coroutine to run a provisional search.
     */
    fun provisionalSearch() {
        // All three searches share this one state, so while any of them is Loading, a new call of
        // any kind returns at once.
        if (searchState.value == ResultState.Loading.INSTANCE) {
            return
        }
        searchState.postValue(ResultState.Loading.INSTANCE)
        searching = true
        // viewModelScope ties the request to the ViewModel's lifetime. The call and every
        // postValue run on the IO dispatcher, which is why postValue is used and not setValue.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Only the preference reads and the API call sit inside runCatching; an exception
                // thrown from the onSuccess block is not passed to onFailure.
                runCatching {
                    val oneTimeKey = preferences.getString(application, "ONETIME_KEY")
                    val provisional = 1
                    val latitude = preferences.getString(application, "USER_LATITUDE")
                    val longitude = preferences.getString(application, "USER_LONGITUDE")
                    // No filter values are sent and loadSearchParams is not called; user is fixed
                    // at 1, and only the key, the stored location and page go out.
                    repository.api.provisionalSearch(
                        id = oneTimeKey,
                        user = provisional,
                        latitude = latitude,
                        longitude = longitude,
                        offset = page
                    )
                }
                    .onSuccess {
                        // The raw body goes to parseTable, which yields rows of string cells; each
                        // row below is read by fixed column index.
                        val body = it.body()
                        //----------------------------------------------------------------
                        // Parse table
                        //----------------------------------------------------------------
                        val table = parseTable(body)
                        //----------------------------------------------------------------
                        // Check result code
                        //----------------------------------------------------------------
                        if (table.isNotEmpty() && table[0][0] == "FAILED") {
                            // A failure reply puts FAILED in the first cell of the first row and
                            // the message in the second; here the Error's second argument is
                            // always false.
                            searchState.postValue(ResultState.Failed(Error(table[0][1], false)))
                        } else { // SUCCESS
                            // Page 0 starts empty. A later page copies the last posted results
                            // into a new ArrayList, so rows are appended without changing the list
                            // observers already hold. For example, 20 shown rows plus 20 new rows
                            // post a 40-row list.
                            val list = if (page == 0) {
                                ArrayList<User>()
                            } else {
                                ArrayList(provisionalResults.value ?: ArrayList<User>())
                            }
                            // An empty table is the end of paging. On page 0 the empty list is posted,
                            // so an earlier query's rows are cleared; on a later page nothing is
                            // posted, so the rows already shown stay.
                            if (table.isEmpty()) {
                                endReached = true
                                if (page == 0) provisionalResults.postValue(list)
                            } else {
                                //------------------------------------------------------------
                                // Read output
                                //------------------------------------------------------------
                                val len = table.size
                                for (n in 0 until len) {
                                    val newUser = User()
                                    // Provisional rows use column 0 for the thumbnail URL and
                                    // column 2 for the user id; column 1 is not read.
                                    newUser.thumbnailUrl = table[n][0]
                                    val userIdText = table[n][2]
                                    // The id is parsed only when the text is non-empty and all
                                    // digits; otherwise the User keeps its default id.
                                    if (userIdText.isAllDigits() && userIdText.isNotEmpty()) {
                                        newUser.userId = userIdText.toInt()
                                    }
                                    list.add(newUser)
                                }
                                provisionalResults.postValue(list)
                            }
                            // Idle is posted for both an empty and a non-empty table; a FAILED
                            // reply skips this and leaves Failed.
                            searchState.postValue(ResultState.Idle.INSTANCE)
                        }
                        // searching is cleared on this path, after a parsed response, and in
                        // onFailure, so a failed page does not block paging.
                        searching = false
                    }
                    .onFailure {
                        // Request or preference failures arrive here without a server message, so
                        // the generic error string resource is shown.
                        Log.e("$TAG provisionalSearch", "onFailure: ${it.message}")
                        searching = false
                        searchState.postValue(
                            ResultState.Failed(Error(application.getString(R.string.error_common), false))
                        )
                    }
            }
        }
    }

    /**
     * Launch a coroutine to find users.
     *
     * @param target is the searching target.
     */
    fun search(target: Int) {
        if (searchState.value == ResultState.Loading.INSTANCE) {
            return
        }
        searchState.postValue(ResultState.Loading.INSTANCE)
        // Filters are reread from preferences on every call, so a change saved between searches
        // takes effect on the next one.
        loadSearchParams()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                runCatching {
                    val oneTimeKey = preferences.getString(application, "ONETIME_KEY")
                    // word, searchLatitude and searchLongitude are always null; the user's stored
                    // location goes out as latitude and longitude.
                    repository.api.searchUsers(
                        id = oneTimeKey,
                        gold = target,
                        order = searchOrder,
                        sex = sex,
                        minAge = minAge,
                        maxAge = maxAge,
                        round = area,
                        minHeight = minHeight,
                        maxHeight = maxHeight,
                        prof1 = prof1,
                        prof2 = prof2,
                        prof3 = prof3,
                        prof4 = prof4,
                        attachment = attachment,
                        word = null,
                        latitude = preferences.getString(application, "USER_LATITUDE"),
                        longitude = preferences.getString(application, "USER_LONGITUDE"),
                        searchLatitude = null,
                        searchLongitude = null
                    )
                }
                    .onSuccess {
                        val body = it.body()
                        //----------------------------------------------------------------
                        // Parse table
                        //----------------------------------------------------------------
                        val table = parseTable(body)
                        //----------------------------------------------------------------
                        // Check result code
                        //----------------------------------------------------------------
                        if (table.isNotEmpty() && table[0][0] == "FAILED") {
                            // The Error's second argument is true only when the third cell of the
                            // FAILED row is exactly GERROR.
                            searchState.postValue(ResultState.Failed(Error(table[0][1], table[0][2] == "GERROR")))
                        } else { // SUCCESS
                            // Always a new list, so each success replaces searchResults entirely;
                            // an empty table posts an empty list.
                            val list = ArrayList<User>()
                            //------------------------------------------------------------
                            // Read output
                            //------------------------------------------------------------
                            val len = table.size
                            for (n in 0 until len) {
                                val newUser = User()
                                // Integer columns are parsed only when isAllDigits passes and
                                // otherwise stay at their defaults.
                                if (table[n][0].isAllDigits()) {
                                    newUser.userId = table[n][0].toInt()
                                }
                                newUser.nickname = table[n][1]
                                if (table[n][2].isAllDigits()) {
                                    newUser.sexCd = table[n][2].toInt()
                                }
                                newUser.thumbnailUrl = table[n][3]
                                newUser.selfIntroduction = table[n][4]
                                if (table[n][5].isAllDigits()) {
                                    newUser.age = table[n][5].toInt()
                                }
                                newUser.latitude = table[n][6].toDouble()
                                newUser.longitude = table[n][7].toDouble()
                                newUser.distance = table[n][8].toDouble()
                                // True only for the exact text 1; any other cell, including an
                                // empty one, gives false.
                                newUser.isOpenLocation = (table[n][9] == "1")
                                // Each row must have at least 11 cells, since column 10 is the
                                // last one read.
                                newUser.address = table[n][10]
                                //-------------------------------------------------------
                                list.add(newUser)
                            }
                            // The list is posted before Idle, so an observer that reacts to Idle
                            // can already read the new results.
                            searchResults.postValue(list)
                            searchState.postValue(ResultState.Idle.INSTANCE)
                        }
                    }
                    .onFailure {
                        Log.e("$TAG search", "onFailure: ${it.message}")
                        searchState.postValue(
                            ResultState.Failed(Error(application.getString(R.string.error_common), false))
                        )
                    }
            }
        }
    }

    /**
     * Launch a coroutine to find users' thumbnails, page by page.
     *
     * @param target is the searching target.
     */
    fun searchThumbnail(target: Int) {
        if (searchState.value == ResultState.Loading.INSTANCE) {
            return
        }
        searchState.postValue(ResultState.Loading.INSTANCE)
        // Set before the request starts; cleared below on both the success and the failure path.
        searching = true
        // The same refresh as in search, so both requests send the same filter values.
        loadSearchParams()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                runCatching {
                    val oneTimeKey = preferences.getString(application, "ONETIME_KEY")
                    repository.api.thumbnailSearch(
                        id = oneTimeKey,
                        gold = target,
                        order = searchOrder,
                        sex = sex,
                        minAge = minAge,
                        maxAge = maxAge,
                        round = area,
                        minHeight = minHeight,
                        maxHeight = maxHeight,
                        prof1 = prof1,
                        prof2 = prof2,
                        prof3 = prof3,
                        prof4 = prof4,
                        attachment = attachment,
                        word = null,
                        latitude = preferences.getString(application, "USER_LATITUDE"),
                        longitude = preferences.getString(application, "USER_LONGITUDE"),
                        offset = page
                    )
                }
                    .onSuccess {
                        val body = it.body()
                        //----------------------------------------------------------------
                        // Parse table
                        //----------------------------------------------------------------
                        val table = parseTable(body)
                        //----------------------------------------------------------------
                        // Check result code
                        //----------------------------------------------------------------
                        if (table.isNotEmpty() && table[0][0] == "FAILED") {
                            // Same failure format as search: the message is in the second cell,
                            // and GERROR in the third sets the flag.
                            searchState.postValue(ResultState.Failed(Error(table[0][1], table[0][2] == "GERROR")))
                        } else { // SUCCESS
                            // An empty table marks the end of paging. On page 0 an empty list
                            // clears the earlier thumbnails; on a later page nothing is posted and
                            // the shown thumbnails stay.
                            if (table.isEmpty()) {
                                endReached = true
                                if (page == 0) {
                                    thumbnailResults.postValue(ArrayList())
                                }
                            } else {
                                // The list is built only when rows arrived, unlike
                                // provisionalSearch, which builds it before the empty check.
                                val list = if (page == 0) {
                                    ArrayList<User>()
                                } else {
                                    // Copies the current thumbnails so the new page is appended;
                                    // if nothing was posted yet, the copy starts empty. For
                                    // example, 30 shown and 15 new rows post 45.
                                    ArrayList(thumbnailResults.value ?: ArrayList<User>())
                                }
                                //------------------------------------------------------------
                                // Read output
                                //------------------------------------------------------------
                                val len = table.size
                                for (n in 0 until len) {
                                    val newUser = User()
                                    // Thumbnail rows carry three columns: id, sex code and URL.
                                    // The id and sex code keep their defaults when their text is
                                    // not all digits.
                                    if (table[n][0].isAllDigits()) {
                                        newUser.userId = table[n][0].toInt()
                                    }
                                    if (table[n][1].isAllDigits()) {
                                        newUser.sexCd = table[n][1].toInt()
                                    }
                                    newUser.thumbnailUrl = table[n][2]
                                    list.add(newUser)
                                }
                                thumbnailResults.postValue(list)
                            }
                            searchState.postValue(ResultState.Idle.INSTANCE)
                        }
                        // Cleared after any parsed reply, FAILED included, so the next page
                        // request is not held back by this flag.
                        searching = false
                    }
                    .onFailure {
                        Log.e("$TAG searchThumbnail", "onFailure: ${it.message}")
                        searching = false
                        searchState.postValue(ResultState.Failed(Error(application.getString(R.string.error_common), false)))
                    }
            }
        }
    }

    //-------------------------------------------------------------------------
    // SUBROUTINE - loadSearchParams
    //-------------------------------------------------------------------------
    /**
     * Load search parameters
     */
    private fun loadSearchParams() {
        // The order is copied without the greater-than-zero check used below, so a stored 0 is
        // sent as order 0 and not omitted.
        searchOrder = preferences.getInt(application, "SEARCH_PARAM_ORDER")
        // A stored value above zero means the filter is set. Sex, prof1 to prof4 and attachment
        // send the stored value minus one: a stored 1 becomes "0" and a stored 3 becomes "2". Zero
        // or less gives null.
        sex = if (preferences.getInt(application, "SEARCH_PARAM_SEX") > 0) {
            (preferences.getInt(application, "SEARCH_PARAM_SEX") - 1).toString()
        } else {
            null
        }
        // Age, area and height values are sent unchanged: a stored 25 becomes "25", while a stored
        // 0 becomes null.
        minAge = if (preferences.getInt(application, "SEARCH_PARAM_MIN_AGE") > 0) {
            preferences.getInt(application, "SEARCH_PARAM_MIN_AGE").toString()
        } else {
            null
        }
        maxAge = if (preferences.getInt(application, "SEARCH_PARAM_MAX_AGE") > 0) {
            preferences.getInt(application, "SEARCH_PARAM_MAX_AGE").toString()
        } else {
            null
        }
        area = if (preferences.getInt(application, "SEARCH_PARAM_AREA") > 0) {
            preferences.getInt(application, "SEARCH_PARAM_AREA").toString()
        } else {
            null
        }
        minHeight = if (preferences.getInt(application, "SEARCH_PARAM_MIN_HEIGHT") > 0) {
            preferences.getInt(application, "SEARCH_PARAM_MIN_HEIGHT").toString()
        } else {
            null
        }
        maxHeight = if (preferences.getInt(application, "SEARCH_PARAM_MAX_HEIGHT") > 0) {
            preferences.getInt(application, "SEARCH_PARAM_MAX_HEIGHT").toString()
        } else {
            null
        }
        // Same minus-one rule as sex: a stored 2 becomes "1".
        prof1 = if (preferences.getInt(application, "SEARCH_PARAM_PROF1") > 0) {
            (preferences.getInt(application, "SEARCH_PARAM_PROF1") - 1).toString()
        } else {
            null
        }
        prof2 = if (preferences.getInt(application, "SEARCH_PARAM_PROF2") > 0) {
            (preferences.getInt(application, "SEARCH_PARAM_PROF2") - 1).toString()
        } else {
            null
        }
        prof3 = if (preferences.getInt(application, "SEARCH_PARAM_PROF3") > 0) {
            (preferences.getInt(application, "SEARCH_PARAM_PROF3") - 1).toString()
        } else {
            null
        }
        prof4 = if (preferences.getInt(application, "SEARCH_PARAM_PROF4") > 0) {
            (preferences.getInt(application, "SEARCH_PARAM_PROF4") - 1).toString()
        } else {
            null
        }
        // Same minus-one rule; a stored 0 leaves attachment null, and the API receives null.
        attachment = if (preferences.getInt(application, "SEARCH_PARAM_ATTACHMENT") > 0) {
            (preferences.getInt(application, "SEARCH_PARAM_ATTACHMENT") - 1).toString()
        } else {
            null
        }
    }

    companion object {
        // Tag prefix for log messages
        private val TAG: String = SearchViewModel::class.java.simpleName
        /**
         * Value of searchOrder until loadSearchParams first runs; provisionalSearch never sends
         * it.
         */
        private const val DEFAULT_ORDER = 0
    }
}
