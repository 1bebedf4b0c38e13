/*
 * Declares the HTTP endpoints that Retrofit turns into a working client. Each call becomes a
 * request on a path relative to the base URL. Every function suspends until the reply arrives and
 * returns Response<String>, so a non-2xx status does not throw. The caller checks the status and
 * parses the raw body text itself, while network failures surface as exceptions thrown from the
 * call. Most calls are GETs whose arguments become query parameters, and a few send form fields or
 * multipart parts. A nullable argument is left out of the request when it is null, while a
 * non-null Int is always sent.
 */
package app.api

import retrofit2.Response

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

import okhttp3.MultipartBody
import okhttp3.RequestBody


/**
 * The paths have no leading slash, so they resolve under the base URL's path instead of replacing
 * it.
 */
interface ApiService {

    /**
     * os_type is a plain Int and so is always in the URL. Any of the nullable strings beside it,
     * such as the advertising id, simply drops out of the query when null.
     */
    @GET("inspects/inspectInit")
    suspend fun inspectInit(
            @Query("uid") uid: String?,
            @Query("identification_id") identificationId: String?,
            @Query("os_type") osType: Int,
            @Query("app_cd") appCd: String?,
            @Query("user_agent") userAgent: String?,
            @Query("android_advertising_id") advertisingId: String?
        ): Response<String>

    /**
     * Takes the same parameters as inspectInit minus uid.
     */
    @GET("inspects/inspectStartUp")
    suspend fun inspectStartUp(
            @Query("identification_id") identificationId: String?,
            @Query("os_type") osType: Int,
            @Query("app_cd") appCd: String?,
            @Query("user_agent") userAgent: String?,
            @Query("android_advertising_id") advertisingId: String?
        ): Response<String>

    @GET("inspects/inspectNothing")
    suspend fun inspectNothing(
            @Query("type") type: Int
        ): Response<String>

    /**
     * Takes no arguments, so the request is the bare path with no query string.
     */
    @GET("inspects/inspectImageList")
    suspend fun inspectImageList(): Response<String>

    /**
     * Retrofit appends query values in parameter order, so os_type comes first in the URL.
     */
    @GET("inspects/inspectSelfTransition")
    suspend fun inspectSelfTransition(
            @Query("os_type") osType: Int,
            @Query("identification_id") identificationId: String?,
            @Query("app_cd") appCd: String?
        ): Response<String>

    @GET("inspects/inspectOtherTransition")
    suspend fun inspectOtherTransition(
            @Query("os_type") osType: Int
        ): Response<String>

    /**
     * open_flag is always sent, even when a null id drops the id key.
     */
    @GET("users/getLoginUserData")
    suspend fun getLoginUserData(
            @Query("id") id: String?,
            @Query("open_flag") openFlag: Int
        ): Response<String>

    @GET("users/getUserData")
    suspend fun getUserData(
            @Query("id") id: String?,
            @Query("target_user_id") targetUserId: Int,
            @Query("type") type: Int
        ): Response<String>


    /**
     * Every filter except gold and order is a nullable string, so a null filter is omitted rather
     * than sent empty. An empty string is still sent, giving for example min_age= with nothing
     * after it.
     */
    @GET("users/search")
    suspend fun searchUsers(
            @Query("id") id: String?,
            @Query("gold") gold: Int,
            @Query("order") order: Int,
            @Query("sex") sex: String?,
            @Query("min_age") minAge: String?,
            @Query("max_age") maxAge: String?,
            @Query("round") round: String?,
            @Query("min_height") minHeight: String?,
            @Query("max_height") maxHeight: String?,
            @Query("prof1") prof1: String?,
            @Query("prof2") prof2: String?,
            @Query("prof3") prof3: String?,
            @Query("prof4") prof4: String?,
            @Query("attachment") attachment: String?,
            @Query("word") word: String?,
            @Query("latitude") latitude: String?,
            @Query("longitude") longitude: String?,
            @Query("search_latitude") searchLatitude: String?,
            @Query("search_longitude") searchLongitude: String?
        ): Response<String>

    /**
     * Takes the filters of searchUsers, but search_latitude and search_longitude are replaced by
     * an offset that is always sent.
     */
    @GET("users/thumbnailSearch")
    suspend fun thumbnailSearch(
            @Query("id") id: String?,
            @Query("gold") gold: Int,
            @Query("order") order: Int,
            @Query("sex") sex: String?,
            @Query("min_age") minAge: String?,
            @Query("max_age") maxAge: String?,
            @Query("round") round: String?,
            @Query("min_height") minHeight: String?,
            @Query("max_height") maxHeight: String?,
            @Query("prof1") prof1: String?,
            @Query("prof2") prof2: String?,
            @Query("prof3") prof3: String?,
            @Query("prof4") prof4: String?,
            @Query("attachment") attachment: String?,
            @Query("word") word: String?,
            @Query("latitude") latitude: String?,
            @Query("longitude") longitude: String?,
            @Query("offset") offset: Int
        ): Response<String>

    /**
     * user and offset always appear in the URL, while latitude and longitude drop out when null.
     */
    @GET("users/provisionalSearch")
    suspend fun provisionalSearch(
            @Query("id") id: String?,
            @Query("user") user: Int,
            @Query("latitude") latitude: String?,
            @Query("longitude") longitude: String?,
            @Query("offset") offset: Int
        ): Response<String>

    @GET("homes/isReject")
    suspend fun isReject(): Response<String>

    /**
     * Both values are nullable, so with both null the request carries no query string at all.
     */
    @GET("homes/android")
    suspend fun getAndroidHome(
            @Query("version") version: String?,
            @Query("app_cd") appCd: String?
        ): Response<String>

    /**
     * Both values become query parameters, encoded by Retrofit before they are added to the URL,
     * and a null one is left out.
     */
    @GET("users/preLoginSucceed")
    suspend fun preLoginSucceed(
            @Query("mail_address") mailAddress: String?,
            @Query("password") password: String?
        ): Response<String>

    /**
     * Takes the same credential pair as preLoginSucceed plus id.
     */
    @GET("users/succeed")
    suspend fun succeed(
            @Query("id") id: String?,
            @Query("mail_address") mailAddress: String?,
            @Query("password") password: String?
        ): Response<String>

    @GET("users/registMailAddress")
    suspend fun registMailAddress(
            @Query("id") id: String?,
            @Query("mail_address") mailAddress: String?,
            @Query("password") password: String?
        ): Response<String>

    /**
     * os_type is the only Int and is always sent, while each of the seven strings drops out when
     * null.
     */
    @GET("users/activate")
    suspend fun activate(
            @Query("language") language: String?,
            @Query("country") country: String?,
            @Query("os_type") osType: Int,
            @Query("os_version") osVersion: String?,
            @Query("app_cd") appCd: String?,
            @Query("identification_id") identificationId: String?,
            @Query("user_agent") userAgent: String?,
            @Query("android_advertising_id") androidAdvertisingId: String?
        ): Response<String>

    /**
     * birth_day, latitude and longitude are strings, so the caller formats them, and a null value
     * omits its key.
     */
    @GET("users/regist")
    suspend fun registUser(
            @Query("id") id: String?,
            @Query("nick_name") nickName: String?,
            @Query("address") address: String?,
            @Query("country") country: String?,
            @Query("birth_day") birthDay: String?,
            @Query("latitude") latitude: String?,
            @Query("longitude") longitude: String?
        ): Response<String>

    @GET("users/checkCity")
    suspend fun checkCity(
            @Query("address") address: String?
        ): Response<String>

    /**
     * prefecture_cd is a non-null Int, so a value is always sent, with zero sent as 0.
     */
    @GET("cities/getCities")
    suspend fun getCities(
            @Query("prefecture_cd") prefectureCd: Int
        ): Response<String>

    @FormUrlEncoded
    @POST("users/registAll")
    suspend fun registAll(
            @Field("id") id: String?,
            @Field("sex") sex: Int,
            @Field("identification_id") identificationId: String?,
            @Field("nick_name") nickName: String?,
            @Field("age") age: Int,
            @Field("address") address: String?,
            @Field("country") country: String?,
            @Field("latitude") latitude: String?,
            @Field("longitude") longitude: String?,
            @Field("invitation_code") invitationCode: String?,
            @Field("os_version") osVersion: String?
        ): Response<String>

    /**
     * Carries much of the device data that activate sends as a query, but here it goes in a form
     * body.
     */
    @FormUrlEncoded
    @POST("users/init")
    suspend fun init(
            @Field("onetime_password") onetimePassword: String?,
            @Field("latitude") latitude: String?,
            @Field("longitude") longitude: String?,
            @Field("language") language: String?,
            @Field("identification_id") identificationId: String?,
            @Field("version") version: String?,
            @Field("user_agent") userAgent: String?,
            @Field("os_version") osVersion: String?,
            @Field("app_cd") appCd: String?,
            @Field("android_advertising_id") advertisingId: String?
        ): Response<String>

    /**
     * Each named part wraps a RequestBody that the caller builds with its own media type. The two
     * file parts carry no name here because a MultipartBody.Part holds its own headers. A null
     * part is skipped, so a profile can go without a picture or movie.
     */
    @Multipart
    @POST("users/registProfile")
    suspend fun registProfile(
            @Part("id") id: RequestBody?,
            @Part("self_introduction") selfIntroduction: RequestBody?,
            @Part("height") height: RequestBody?,
            @Part("prof1") prof1: RequestBody?,
            @Part("prof2") prof2: RequestBody?,
            @Part("prof3") prof3: RequestBody?,
            @Part("prof4") prof4: RequestBody?,
            @Part pictureFile: MultipartBody.Part?,
            @Part movieFile: MultipartBody.Part?
        ): Response<String>

    /**
     * Apart from profile_open_cd, every flag is a nullable Int and is sent only when non-null. For
     * example, passing only picture = 1 yields profile_open_cd plus picture=1 and no other flag
     * keys.
     */
    @GET("users/registProfileOpenCds")
    suspend fun registProfileOpenCds(
            @Query("id") id: String?,
            @Query("profile_open_cd") profileOpenCd: Int,
            @Query("nick_name") nickName: Int?,
            @Query("area") area: Int?,
            @Query("age") age: Int?,
            @Query("height") height: Int?,
            @Query("prof1") prof1: Int?,
            @Query("prof2") prof2: Int?,
            @Query("prof3") prof3: Int?,
            @Query("prof4") prof4: Int?,
            @Query("picture") picture: Int?,
            @Query("movie") movie: Int?
        ): Response<String>

    /**
     * Uses the same multipart layout as registProfile: each text value arrives as a RequestBody,
     * and either file part may be null and is then left out.
     */
    @Multipart
    @POST("messages/sendMessage")
    suspend fun sendMessage(
            @Part("id") id: RequestBody?,
            @Part("user_id") userId: RequestBody?,
            @Part("type") type: RequestBody?,
            @Part("gold") gold: RequestBody?,
            @Part("message") message: RequestBody?,
            @Part("board_id") boardId: RequestBody?,
            @Part pictureFile: MultipartBody.Part?,
            @Part movieFile: MultipartBody.Part?
        ): Response<String>

    /**
     * message_id, type and offset are plain Ints and always sent, so every caller must choose a
     * number for each.
     */
    @GET("messages/getMessage")
    suspend fun getMessage(
            @Query("id") id: String?,
            @Query("message_id") messageId: Int,
            @Query("type") type: Int,
            @Query("offset") offset: Int
        ): Response<String>

    /**
     * reload is an Int rather than a Boolean, so the caller picks the exact number that goes on
     * the wire.
     */
    @GET("messages/getAllMessages")
    suspend fun getAllMessages(
            @Query("id") id: String?,
            @Query("reload") reload: Int
        ): Response<String>

    @GET("messages/getMessageUserId")
    suspend fun getMessageUserId(
            @Query("id") id: String?,
            @Query("message_id") messageId: Int,
            @Query("type") type: Int
        ): Response<String>

    @GET("messages/deleteMessages")
    suspend fun deleteMessages(
            @Query("id") id: String?,
            @Query("message_id") messageId: Int,
            @Query("type") type: Int
        ): Response<String>

    @GET("messages/getMessageId")
    suspend fun getMessageId(
            @Query("id") id: String?,
            @Query("user_id") userId: Int
        ): Response<String>

    @GET("messages/getUnreadCount")
    suspend fun getUnreadCount(
            @Query("id") id: String?
        ): Response<String>


    /**
     * Calls the same path as getActionPoint and differs only in the added target_user_id value.
     */
    @GET("points/getActionPoint")
    suspend fun getTargetActionPoint(
            @Query("id") id: String?,
            @Query("type") type: Int,
            @Query("target_user_id") targetUserId: Int
        ): Response<String>

    /**
     * Sends no target_user_id key at all, unlike getTargetActionPoint.
     */
    @GET("points/getActionPoint")
    suspend fun getActionPoint(
            @Query("id") id: String?,
            @Query("type") type: Int
        ): Response<String>

    /**
     * Sends all three Ints every time along with id.
     */
    @GET("points/usePoint")
    suspend fun usePoint(
            @Query("id") id: String?,
            @Query("type") type: Int,
            @Query("gold") gold: Int,
            @Query("target_user_id") targetUserId: Int
        ): Response<String>

    /**
     * Takes the same arguments as removeFavorite, so only the path decides the action.
     */
    @GET("favorites/regist")
    suspend fun registFavorite(
            @Query("id") id: String?,
            @Query("target_user_id") targetUserId: Int
        ): Response<String>

    @GET("favorites/remove")
    suspend fun removeFavorite(
            @Query("id") id: String?,
            @Query("target_user_id") targetUserId: Int
        ): Response<String>

    @GET("favorites/getFavorites")
    suspend fun getFavorites(
            @Query("id") id: String?
        ): Response<String>

    @GET("visitLogs/getVisitLogs")
    suspend fun getVisitLogs(
            @Query("id") id: String?
        ): Response<String>

    /**
     * content travels in the query string, so longer text makes a longer URL.
     */
    @GET("inquiries/sendInquiry")
    suspend fun sendInquiry(
            @Query("id") id: String?,
            @Query("content") content: String?
        ): Response<String>

    @GET("settlements/getProductIds")
    suspend fun getProductIds(
            @Query("id") id: String?
        ): Response<String>

    /**
     * original_json and signature are form fields, URL-encoded in the body, so their text reaches
     * the server unchanged once decoded.
     */
    @FormUrlEncoded
    @POST("settlements/androidConsumable")
    suspend fun androidConsumable(
            @Field("id") id: String?,
            @Field("original_json") originalJson: String?,
            @Field("signature") signature: String?
        ): Response<String>

    @GET("settlements/getInformalPaymentUrl")
    suspend fun getInformalPaymentUrl(
            @Query("id") id: String?
        ): Response<String>

    @GET("articles/getHelpContents")
    suspend fun getHelpContents(
            @Query("id") id: String?
        ): Response<String>

    @GET("articles/checkInformations")
    suspend fun checkInformations(
            @Query("id") id: String?
        ): Response<String>

    /**
     * One of the few calls with no id, sending only language and type.
     */
    @GET("articles/unAuthGetArticle")
    suspend fun unAuthGetArticle(
            @Query("language") language: String?,
            @Query("type") type: Int
        ): Response<String>

    @GET("campaigns/getCampaignBanner")
    suspend fun getCampaignBanner(
            @Query("id") id: String?
        ): Response<String>

    /**
     * location and coord are always sent together with id.
     */
    @GET("users/registSettings")
    suspend fun registSettings(
            @Query("id") id: String?,
            @Query("location") location: Int,
            @Query("coord") coord: Int
        ): Response<String>

    /**
     * A null notification_id leaves only id in the query.
     */
    @GET("users/registNotification")
    suspend fun registNotification(
            @Query("id") id: String?,
            @Query("notification_id") notificationId: String?
        ): Response<String>

    @GET("users/sendWarning")
    suspend fun sendWarning(
            @Query("id") id: String?,
            @Query("target_user_id") targetUserId: Int
        ): Response<String>

    @GET("users/sendFreeUser")
    suspend fun sendFreeUser(
            @Query("id") id: String?,
            @Query("gold") gold: Int,
            @Query("target_user_id") targetUserId: Int
        ): Response<String>

    @GET("users/userBlock")
    suspend fun blockUser(
            @Query("id") id: String?,
            @Query("target_user_id") targetUserId: Int
        ): Response<String>

    @GET("secessions/getOptions")
    suspend fun getSecessionOptions(
            @Query("id") id: String?
        ): Response<String>

    /**
     * reason is a plain Int and is always sent.
     */
    @GET("secessions/execute")
    suspend fun executeSecession(
            @Query("id") id: String?,
            @Query("reason") reason: Int
        ): Response<String>

    /**
     * Takes no arguments, so the request is the bare path.
     */
    @GET("users/checkVersion")
    suspend fun checkVersion(): Response<String>

}
