package app.api;

import retrofit2.Response;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import kotlin.coroutines.Continuation;

public interface ApiService {

    @GET("inspects/inspectInit")
    Object inspectInit(
            @Query("uid") String uid,
            @Query("identification_id") String identificationId,
            @Query("os_type") int osType,
            @Query("app_cd") String appCd,
            @Query("user_agent") String userAgent,
            @Query("android_advertising_id") String advertisingId,
            Continuation<? super Response<String>> callback);

    @GET("inspects/inspectStartUp")
    Object inspectStartUp(
            @Query("identification_id") String identificationId,
            @Query("os_type") int osType,
            @Query("app_cd") String appCd,
            @Query("user_agent") String userAgent,
            @Query("android_advertising_id") String advertisingId,
            Continuation<? super Response<String>> callback);

    @GET("inspects/inspectNothing")
    Object inspectNothing(
            @Query("type") int type,
            Continuation<? super Response<String>> callback);

    @GET("inspects/inspectImageList")
    Object inspectImageList(Continuation<? super Response<String>> callback);

    @GET("inspects/inspectSelfTransition")
    Object inspectSelfTransition(
            @Query("os_type") int osType,
            @Query("identification_id") String identificationId,
            @Query("app_cd") String appCd,
            Continuation<? super Response<String>> callback);

    @GET("inspects/inspectOtherTransition")
    Object inspectOtherTransition (
            @Query("os_type") int osType,
            Continuation<? super Response<String>> callback);

    @GET("users/getLoginUserData")
    Object getLoginUserData(
            @Query("id") String id,
            @Query("open_flag") int openFlag,
            Continuation<? super Response<String>> callback);

    @GET("users/getUserData")
    Object getUserData(
            @Query("id") String id,
            @Query("target_user_id") int targetUserId,
            @Query("type") int type,
            Continuation<? super Response<String>> callback);


    @GET("users/search")
    Object searchUsers(
            @Query("id") String id,
            @Query("gold") int gold,
            @Query("order") int order,
            @Query("sex") String sex,
            @Query("min_age") String minAge,
            @Query("max_age") String maxAge,
            @Query("round") String round,
            @Query("min_height") String minHeight,
            @Query("max_height") String maxHeight,
            @Query("prof1") String prof1,
            @Query("prof2") String prof2,
            @Query("prof3") String prof3,
            @Query("prof4") String prof4,
            @Query("attachment") String attachment,
            @Query("word") String word,
            @Query("latitude") String latitude,
            @Query("longitude") String longitude,
            @Query("search_latitude") String searchLatitude,
            @Query("search_longitude") String searchLongitude,
            Continuation<? super Response<String>> callback);

    @GET("users/thumbnailSearch")
    Object thumbnailSearch(
            @Query("id") String id,
            @Query("gold") int gold,
            @Query("order") int order,
            @Query("sex") String sex,
            @Query("min_age") String minAge,
            @Query("max_age") String maxAge,
            @Query("round") String round,
            @Query("min_height") String minHeight,
            @Query("max_height") String maxHeight,
            @Query("prof1") String prof1,
            @Query("prof2") String prof2,
            @Query("prof3") String prof3,
            @Query("prof4") String prof4,
            @Query("attachment") String attachment,
            @Query("word") String word,
            @Query("latitude") String latitude,
            @Query("longitude") String longitude,
            @Query("offset") int offset,
            Continuation<? super Response<String>> callback);

    @GET("users/provisionalSearch")
    Object provisionalSearch(
            @Query("id") String id,
            @Query("user") int user,
            @Query("latitude") String latitude,
            @Query("longitude") String longitude,
            @Query("offset") int offset,
            Continuation<? super Response<String>> callback);

    @GET("homes/isReject")
    Object isReject(Continuation<? super Response<String>> callback);

    @GET("homes/android")
    Object getAndroidHome(
            @Query("version") String version,
            @Query("app_cd") String appCd,
            Continuation<? super Response<String>> callback);

    @GET("users/preLoginSucceed")
    Object preLoginSucceed(
            @Query("mail_address") String mailAddress,
            @Query("password") String password,
            Continuation<? super Response<String>> callback);

    @GET("users/succeed")
    Object succeed(
            @Query("id") String id,
            @Query("mail_address") String mailAddress,
            @Query("password") String password,
            Continuation<? super Response<String>> callback);

    @GET("users/registMailAddress")
    Object registMailAddress(
            @Query("id") String id,
            @Query("mail_address") String mailAddress,
            @Query("password") String password,
            Continuation<? super Response<String>> callback);

    @GET("users/activate")
    Object activate(
            @Query("language") String language,
            @Query("country") String country,
            @Query("os_type") int osType,
            @Query("os_version") String osVersion,
            @Query("app_cd") String appCd,
            @Query("identification_id") String identificationId,
            @Query("user_agent") String userAgent,
            @Query("android_advertising_id") String androidAdvertisingId,
            Continuation<? super Response<String>> callback);

    @GET("users/regist")
    Object registUser(
            @Query("id") String id,
            @Query("nick_name") String nickName,
            @Query("address") String address,
            @Query("country") String country,
            @Query("birth_day") String birthDay,
            @Query("latitude") String latitude,
            @Query("longitude") String longitude,
            Continuation<? super Response<String>> callback);

    @GET("users/checkCity")
    Object checkCity(
            @Query("address") String address,
            Continuation<? super Response<String>> callback);

    @GET("cities/getCities")
    Object getCities(
            @Query("prefecture_cd") int prefectureCd,
            Continuation<? super Response<String>> callback);

    @FormUrlEncoded
    @POST("users/registAll")
    Object registAll(
            @Field("id") String id,
            @Field("sex") int sex,
            @Field("identification_id") String identificationId,
            @Field("nick_name") String nickName,
            @Field("age") int age,
            @Field("address") String address,
            @Field("country") String country,
            @Field("latitude") String latitude,
            @Field("longitude") String longitude,
            @Field("invitation_code") String invitationCode,
            @Field("os_version") String osVersion,
            Continuation<? super Response<String>> callback);

    @FormUrlEncoded
    @POST("users/init")
    Object init(
            @Field("onetime_password") String onetimePassword,
            @Field("latitude") String latitude,
            @Field("longitude") String longitude,
            @Field("language") String language,
            @Field("identification_id") String identificationId,
            @Field("version") String version,
            @Field("user_agent") String userAgent,
            @Field("os_version") String osVersion,
            @Field("app_cd") String appCd,
            @Field("android_advertising_id") String advertisingId,
            Continuation<? super Response<String>> callback);

    @Multipart
    @POST("users/registProfile")
    Object registProfile(
            @Part("id") RequestBody id,
            @Part("self_introduction") RequestBody selfIntroduction,
            @Part("height") RequestBody height,
            @Part("prof1") RequestBody prof1,
            @Part("prof2") RequestBody prof2,
            @Part("prof3") RequestBody prof3,
            @Part("prof4") RequestBody prof4,
            @Part MultipartBody.Part pictureFile,
            @Part MultipartBody.Part movieFile,
            Continuation<? super Response<String>> callback);

    @GET("users/registProfileOpenCds")
    Object registProfileOpenCds(
            @Query("id") String id,
            @Query("profile_open_cd") int profileOpenCd,
            @Query("nick_name") Integer nickName,
            @Query("area") Integer area,
            @Query("age") Integer age,
            @Query("height") Integer height,
            @Query("prof1") Integer prof1,
            @Query("prof2") Integer prof2,
            @Query("prof3") Integer prof3,
            @Query("prof4") Integer prof4,
            @Query("picture") Integer picture,
            @Query("movie") Integer movie,
            Continuation<? super Response<String>> callback);

    @Multipart
    @POST("messages/sendMessage")
    Object sendMessage(
            @Part("id") RequestBody id,
            @Part("user_id") RequestBody userId,
            @Part("type") RequestBody type,
            @Part("gold") RequestBody gold,
            @Part("message") RequestBody message,
            @Part("board_id") RequestBody boardId,
            @Part MultipartBody.Part pictureFile,
            @Part MultipartBody.Part movieFile,
            Continuation<? super Response<String>> callback);

    @GET("messages/getMessage")
    Object getMessage(
            @Query("id") String id,
            @Query("message_id") int messageId,
            @Query("type") int type,
            @Query("offset") int offset,
            Continuation<? super Response<String>> callback);

    @GET("messages/getAllMessages")
    Object getAllMessages(
            @Query("id") String id,
            @Query("reload") int reload,
            Continuation<? super Response<String>> callback);

    @GET("messages/getMessageUserId")
    Object getMessageUserId(
            @Query("id") String id,
            @Query("message_id") int messageId,
            @Query("type") int type,
            Continuation<? super Response<String>> callback);

    @GET("messages/deleteMessages")
    Object deleteMessages(
            @Query("id") String id,
            @Query("message_id") int messageId,
            @Query("type") int type,
            Continuation<? super Response<String>> callback);

    @GET("messages/getMessageId")
    Object getMessageId(
            @Query("id") String id,
            @Query("user_id") int userId,
            Continuation<? super Response<String>> callback);

    @GET("messages/getUnreadCount")
    Object getUnreadCount(
            @Query("id") String id,
            Continuation<? super Response<String>> callback);


    @GET("points/getActionPoint")
    Object getTargetActionPoint(
            @Query("id") String id,
            @Query("type") int type,
            @Query("target_user_id") int targetUserId,
            Continuation<? super Response<String>> callback);

    @GET("points/getActionPoint")
    Object getActionPoint(
            @Query("id") String id,
            @Query("type") int type,
            Continuation<? super Response<String>> callback);

    @GET("points/usePoint")
    Object usePoint(
            @Query("id") String id,
            @Query("type") int type,
            @Query("gold") int gold,
            @Query("target_user_id") int targetUserId,
            Continuation<? super Response<String>> callback);

    @GET("favorites/regist")
    Object registFavorite(
            @Query("id") String id,
            @Query("target_user_id") int targetUserId,
            Continuation<? super Response<String>> callback);

    @GET("favorites/remove")
    Object removeFavorite(
            @Query("id") String id,
            @Query("target_user_id") int targetUserId,
            Continuation<? super Response<String>> callback);

    @GET("favorites/getFavorites")
    Object getFavorites(
            @Query("id") String id,
            Continuation<? super Response<String>> callback);

    @GET("visitLogs/getVisitLogs")
    Object getVisitLogs(
            @Query("id") String id,
            Continuation<? super Response<String>> callback);

    @GET("inquiries/sendInquiry")
    Object sendInquiry(
            @Query("id") String id,
            @Query("content") String content,
            Continuation<? super Response<String>> callback);

    @GET("settlements/getProductIds")
    Object getProductIds(
            @Query("id") String id,
            Continuation<? super Response<String>> callback);

    @FormUrlEncoded
    @POST("settlements/androidConsumable")
    Object androidConsumable(
            @Field("id") String id,
            @Field("original_json") String originalJson,
            @Field("signature") String signature,
            Continuation<? super Response<String>> callback);

    @GET("settlements/getInformalPaymentUrl")
    Object getInformalPaymentUrl(
            @Query("id") String id,
            Continuation<? super Response<String>> callback);

    @GET("articles/getHelpContents")
    Object getHelpContents(
            @Query("id") String id,
            Continuation<? super Response<String>> callback);

    @GET("articles/checkInformations")
    Object checkInformations(
            @Query("id") String id,
            Continuation<? super Response<String>> callback);

    @GET("articles/unAuthGetArticle")
    Object unAuthGetArticle(
            @Query("language") String language,
            @Query("type") int type,
            Continuation<? super Response<String>> callback);

    @GET("campaigns/getCampaignBanner")
    Object getCampaignBanner(
            @Query("id") String id,
            Continuation<? super Response<String>> callback);

    @GET("users/registSettings")
    Object registSettings(
            @Query("id") String id,
            @Query("location") int location,
            @Query("coord") int coord,
            Continuation<? super Response<String>> callback);

    @GET("users/registNotification")
    Object registNotification(
            @Query("id") String id,
            @Query("notification_id") String notificationId,
            Continuation<? super Response<String>> callback);

    @GET("users/sendWarning")
    Object sendWarning(
            @Query("id") String id,
            @Query("target_user_id") int targetUserId,
            Continuation<? super Response<String>> callback);

    @GET("users/sendFreeUser")
    Object sendFreeUser(
            @Query("id") String id,
            @Query("gold") int gold,
            @Query("target_user_id") int targetUserId,
            Continuation<? super Response<String>> callback);

    @GET("users/userBlock")
    Object blockUser(
            @Query("id") String id,
            @Query("target_user_id") int targetUserId,
            Continuation<? super Response<String>> callback);

    @GET("secessions/getOptions")
    Object getSecessionOptions(
            @Query("id") String id,
            Continuation<? super Response<String>> callback);

    @GET("secessions/execute")
    Object executeSecession(
            @Query("id") String id,
            @Query("reason") int reason,
            Continuation<? super Response<String>> callback);

    @GET("users/checkVersion")
    Object checkVersion(Continuation<? super Response<String>> callback);

}
