/*
 * Runs the app's startup checks against a remote API: registering or restoring a user id, getting
 * a one-time key, checking for a required update, and reading reject, review and inspection
 * status. Each suspend method sends one request through the shared repository and parses the
 * plain-text reply as tab-separated fields. It returns true when the reply lets the next step
 * proceed. Before every false return it posts to uiState, either Success carrying the shared
 * Startup flags or Failed with a network or common error message. The methods share uid, prefs and
 * flags, so what one step writes is read by later steps and by the observer of uiState.
 */
package app.viewmodel

import android.app.Application
import android.provider.Settings
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.api.ApiClient
import app.model.Error
import app.model.ResultState
import app.model.Startup
import app.options.PreferenceStore
import app.ui.generateRandomToken
import app.ui.getAndroidId
import app.ui.getLanguageTag
import app.ui.isAllDigits
import app.ui.parseTabFields
import app.ui2.Logger
import cc.dravevex.cheerup2.R
import java.util.Locale

/**
 * Holds per-launch startup state; uiState is updated with setValue, so these suspend methods must
 * be called from the main thread.
 */
class SplashViewModel(private val myApplication: Application) : AndroidViewModel(myApplication) {
    companion object {
        const val INITIAL_STEP = 0
        /**
         * Used as the log tag prefix, with the calling method's name appended in most log calls.
         */
        internal val TAG = SplashViewModel::class.java.simpleName
    }

    private val repository = ApiClient.holder.getInstance()
    /**
     * Persists UID, USER_REGIST_CD, ONETIME_KEY and IS_FORCE_LOCATION across launches and supplies
     * stored values such as ADVERTISING_ID and the user's coordinates.
     */
    internal val prefs = PreferenceStore(1)

    /**
     * Observers see only the outcome that ends the flow: Success means a flag in flags needs
     * handling, and Failed means a network or reply error.
     */
    var uiState = MutableLiveData<ResultState?>()
    /**
     * One Startup instance is mutated by several methods and handed as-is to ResultState.Success,
     * so observers see every flag set so far.
     */
    internal val flags = Startup()

    /**
     * Read once at construction; activate replaces it and checkUserStatus sends it, while
     * authenticate reads UID from prefs instead.
     */
    internal var uid: String = prefs.getString(myApplication, "UID")

    internal val context: Application get() = myApplication

    /**
     * Registers the device and returns true for two reply shapes: "SUCCESS\t<digits>" stores a new
     * UID with USER_REGIST_CD 0, while a four-field reply whose second field is PREVIOUS_ID
     * restores an earlier UID.
     */
    suspend fun activate(): Boolean {
        // runCatching, onSuccess and onFailure are inline, so the returns inside their lambdas
        // exit activate itself; only a reply matching neither shape reaches the common-error post
        // at the end.
        runCatching {
            // Japanese and Chinese keep the device language, Chinese gets a script suffix for CN and TW;
            // every other language is sent as "en".
            val language =
                    if (Locale.getDefault().language == "ja") {
                        Locale.getDefault().language
                    } else if (Locale.getDefault().language == "zh") {
                        // A zh locale from any other country, such as HK, falls to the else branch
                        // and sends plain "zh".
                        when (Locale.getDefault().country) {
                            "CN" -> Locale.getDefault().language + "-Hans"
                            "TW" -> Locale.getDefault().language + "-Hant"
                            else -> Locale.getDefault().language
                        }
                    } else {
                        "en"
                    }
            val os = android.os.Build.VERSION.RELEASE
            val packageName = myApplication.packageName
            // A missing ANDROID_ID is sent as an empty string rather than null.
            val androidId = Settings.Secure.getString(myApplication.contentResolver,
                    Settings.Secure.ANDROID_ID) ?: ""
            val userAgent = System.getProperty("http.agent") ?: ""
            val adId = prefs.getString(myApplication, "ADVERTISING_ID")
            repository.api.activate(language, "JP", 1, os
                    , packageName, androidId, userAgent, adId)
        }.onSuccess {
            val response = parseTabFields(it.body())
            // Field counts are checked before indexing, so the index accesses below cannot go out
            // of range.
            if (response.size == 2 && response[0] == "SUCCESS" &&
                    response[1].isAllDigits()) {
                uid = response[1]
                prefs.putString(myApplication, "UID", uid ?:"")
                prefs.putInt(myApplication, "USER_REGIST_CD", 0)
                return true
            } else if (response.size == 4 && response[1] == "PREVIOUS_ID" && response[2].isAllDigits() &&
                    response[3].isAllDigits()) {
                // Example: fields SUCCESS, PREVIOUS_ID, 42, 1 store UID 42 and set USER_REGIST_CD
                // to 2; a last field of 0 gives 1.
                uid = response[2]
                prefs.putString(myApplication, "UID", uid ?:"")
                if (response[3] == "1") {
                    prefs.putInt(myApplication, "USER_REGIST_CD", 2)
                } else {
                    prefs.putInt(myApplication, "USER_REGIST_CD", 1)
                }
                prefs.putBoolean(myApplication, "IS_FORCE_LOCATION", true)
                return true
            }
        }.onFailure {
            Logger.d(TAG + " activate", "onFailure " + it.message)
            // Only exceptions thrown while building and sending the request reach this branch; a
            // bad reply is reported through the common error below.
            uiState.value = ResultState.Failed(Error(myApplication.getString(R.string.error_network), false))
            return false
        }
        uiState.value = ResultState.Failed(Error(myApplication.getString(R.string.error_common), false))
        return false
    }

    /**
     * Requests a session and stores the returned one-time key; the one-time password is derived
     * from the UID in prefs, so activate or an earlier launch must have stored it.
     */
    suspend fun authenticate(): Boolean {
        runCatching {
            val onetimePassword = generateRandomToken(prefs.getString(myApplication, "UID"))
            val lat = prefs.getString(myApplication, "USER_LATITUDE")
            val lng = prefs.getString(myApplication, "USER_LONGITUDE")
            val language = getLanguageTag()
            val androidId = getAndroidId(myApplication)
            val userAgent = System.getProperty("http.agent") ?: ""
            val os = android.os.Build.VERSION.RELEASE
            val packageName = myApplication.packageName
            val adId = prefs.getString(myApplication, "ADVERTISING_ID")
            repository.api.init(onetimePassword, lat, lng, language, androidId
                    , "1.0.1.0", userAgent, os, packageName, adId)
        }.onSuccess {
            val response: MutableList<String>
            val responseString = it.body()
            val list: MutableList<String> = ArrayList()
            // A null or empty body leaves the list empty, which fails the check below and posts
            // the common error.
            if (!TextUtils.isEmpty(responseString) && responseString != null) {
                responseString.split("\t")
                        .forEach { field ->
                            list.add(field.trim().replace("||", "\n"))
                        }
            }
            response = list

            // Needs at least two fields; example: SUCCESS, abc, x, B stores ONETIME_KEY abc and
            // sets loginBonus to B, while a two-field reply leaves loginBonus unchanged.
            if (response.isNotEmpty() && response[0] == "SUCCESS" && response.getOrNull(1) != null) {
                prefs.putString(myApplication, "ONETIME_KEY", response[1])
                response.getOrNull(3)?.let { flags.loginBonus = it }
                return true
            }
        }.onFailure {
            Logger.d(TAG + " authentication", "onFailure " + it.message)
            uiState.value = ResultState.Failed(Error(myApplication.getString(R.string.error_network), false))
            return false
        }
        uiState.value = ResultState.Failed(Error(myApplication.getString(R.string.error_common), false))
        return false
    }

    /**
     * Returns false, not true, when an update is required: it sets the version-up flags and posts
     * Success so the observer can show the update text.
     */
    suspend fun checkVersion(): Boolean {
        runCatching {
            repository.api.checkVersion()
        }.onSuccess {
            val response: MutableList<String>
            val responseString = it.body()
            val list: MutableList<String> = java.util.ArrayList()
            if (!TextUtils.isEmpty(responseString) && responseString != null) {
                responseString.split("\t")
                        .forEach { field ->
                            list.add(field.trim().replace("||", "\n"))
                        }
            }
            response = list
            if (response.size >= 2 && response[0] == "SUCCESS" && response[1].isNotEmpty()) {
                flags.apply {
                    isVersionUp = true
                    versionUpText = response[1]
                    // The destination URL is taken only when there are exactly three fields; with
                    // four or more it is left unset.
                    if (response.size == 3 && response[2].isNotEmpty()) {
                        destinationUrl = response[2]
                    }
                }
                uiState.value = ResultState.Success(flags)
                return false
            } else if (response.isNotEmpty() && response[0] == "SUCCESS") {
                return true
            }

        }.onFailure {
            Logger.d(TAG + " checkVersion", "onFailure " + it.message)
            uiState.value = ResultState.Failed(Error(myApplication.getString(R.string.error_network), false))
            return false
        }
        uiState.value = ResultState.Failed(Error(myApplication.getString(R.string.error_common), false))
        return false
    }

    /**
     * Reads the reject flag; unlike activate and authenticate, onFailure here does not return, so
     * a network error posts once and then falls through to the final return false.
     */
    suspend fun getIsReject(): Boolean {
        runCatching {
            repository.api.isReject()
        }.onSuccess {
            val response: MutableList<String>
            val responseString = it.body()
            val list: MutableList<String> = java.util.ArrayList()
            if (!TextUtils.isEmpty(responseString) && responseString != null) {
                responseString.split("\t")
                        .forEach { field ->
                            list.add(field.trim().replace("||", "\n"))
                        }
            }
            response = list
            if (response.size == 2 && response[0] == "SUCCESS") {
                // Any second field other than "1" still returns true but leaves isReject as it
                // was, so a flag set earlier is never cleared here.
                if (response[1] == "1") {
                    flags.isReject = true
                }
                return true
            }
            uiState.value = ResultState.Failed(Error(myApplication.getString(R.string.error_common), false))
            return false
        }.onFailure {
            Logger.d(TAG + " getIsReject", "onFailure " + it.message)
            uiState.value = ResultState.Failed(Error(myApplication.getString(R.string.error_network), false))
        }
        // Reached only after a request exception, because every path through onSuccess returns.
        return false
    }

    /**
     * Reads the review state from the home endpoint with a fixed version string; a second field of
     * "0" sets isReview, the reverse of getIsReject, where "1" sets the flag.
     */
    suspend fun getIsReview(): Boolean {
        runCatching {
            repository.api.getAndroidHome("1.0.1.0", myApplication.packageName)
        }.onSuccess {
            val response: MutableList<String>
            val responseString = it.body()
            val list: MutableList<String> = java.util.ArrayList()
            if (!TextUtils.isEmpty(responseString) && responseString != null) {
                responseString.split("\t")
                        .forEach { field ->
                            list.add(field.trim().replace("||", "\n"))
                        }
            }

            response = list
            if (response.size == 2 && response[0] == "SUCCESS") {
                if (response[1] == "0") {
                    flags.isReview = true
                }
                return true
            }

            uiState.value = ResultState.Failed(Error(myApplication.getString(R.string.error_common), false))
            return false
        }.onFailure {
            Logger.d(TAG + " getIsReview", "onFailure " + it.message)
            uiState.value = ResultState.Failed(Error(myApplication.getString(R.string.error_network), false))
        }
        return false
    }

    /**
     * Sends the current uid and maps the status code in the second field: "0" lets startup
     * continue, while "1" to "3" are stored in inspectCd and posted as Success for the observer to
     * handle.
     */
    suspend fun checkUserStatus(): Boolean {
        runCatching {
            val androidId = Settings.Secure.getString(myApplication.contentResolver,
                    Settings.Secure.ANDROID_ID) ?: ""
            val packageName = myApplication.packageName
            val userAgent = System.getProperty("http.agent") ?: ""
            val adId = prefs.getString(myApplication, "ADVERTISING_ID")
            repository.api.inspectInit(uid, androidId, 1, packageName
                    , userAgent, adId)
        }.onSuccess {
            val response: MutableList<String>
            val responseString = it.body()
            val list: MutableList<String> = java.util.ArrayList()
            if (!TextUtils.isEmpty(responseString) && responseString != null) {
                responseString.split("\t")
                        .forEach { field ->
                            list.add(field.trim().replace("||", "\n"))
                        }
            }
            response = list
            // Fields beyond the second are ignored, so "SUCCESS\t2\textra" is handled like
            // "SUCCESS\t2".
            if (response.size >= 2 && response[0] == "SUCCESS") {
                when (response[1]) {
                    "0" -> {
                        flags.inspectCd = 0
                        return true
                    }
                    "1" -> {
                        flags.inspectCd = 1
                        uiState.value = ResultState.Success(flags)
                    }
                    "2" -> {
                        flags.inspectCd = 2
                        uiState.value = ResultState.Success(flags)
                    }
                    "3" -> {
                        flags.inspectCd = 3
                        uiState.value = ResultState.Success(flags)
                    }
                    else -> {
                        uiState.value = ResultState.Failed(Error(myApplication.getString(R.string.error_common), false))
                    }
                }
            } else {
                uiState.value = ResultState.Failed(Error(myApplication.getString(R.string.error_common), false))
            }
            // Every non-"0" path ends here with false after a post, so the caller stops the
            // startup sequence.
            return false
        }.onFailure {
            // Logs under the bare TAG, without the method suffix the other methods add.
            Logger.d(TAG, "onFailure " + it.message)
            uiState.value = ResultState.Failed(Error(myApplication.getString(R.string.error_network), false))
        }
        return false
    }


    /**
     * Applies the same status mapping and posting as checkUserStatus, but the request carries no
     * uid.
     */
    suspend fun inspectStartUp(): Boolean {
        runCatching {
            val androidId = Settings.Secure.getString(myApplication.contentResolver,
                    Settings.Secure.ANDROID_ID) ?: ""
            val packageName = myApplication.packageName
            val userAgent = System.getProperty("http.agent") ?: ""
            val adId = prefs.getString(myApplication, "ADVERTISING_ID")
            repository.api.inspectStartUp(androidId, 1, packageName
                    , userAgent, adId)
        }.onSuccess {
            val response: MutableList<String>
            val responseString = it.body()
            val list: MutableList<String> = java.util.ArrayList()
            if (!TextUtils.isEmpty(responseString) && responseString != null) {
                responseString.split("\t")
                        .forEach { field ->
                            list.add(field.trim().replace("||", "\n"))
                        }
            }
            response = list
            // An unknown code or a reply with fewer than two fields posts the common error and
            // leaves inspectCd as it was.
            if (response.size >= 2 && response[0] == "SUCCESS") {
                when (response[1]) {
                    "0" -> {
                        flags.inspectCd = 0
                        return true
                    }
                    "1" -> {
                        flags.inspectCd = 1
                        uiState.value = ResultState.Success(flags)
                    }
                    "2" -> {
                        flags.inspectCd = 2
                        uiState.value = ResultState.Success(flags)
                    }
                    "3" -> {
                        flags.inspectCd = 3
                        uiState.value = ResultState.Success(flags)
                    }
                    else -> {
                        uiState.value = ResultState.Failed(Error(myApplication.getString(R.string.error_common), false))
                    }
                }
            } else {
                uiState.value = ResultState.Failed(Error(myApplication.getString(R.string.error_common), false))
            }
            return false
        }.onFailure {
            Logger.d(TAG + " inspectStartUp", "onFailure " + it.message)
            uiState.value = ResultState.Failed(Error(myApplication.getString(R.string.error_network), false))
        }
        return false
    }


}
