/*
 * Declares the Retrofit service for profile, authentication, contact, relationship and
 * trust-recommendation calls. Each method is a suspend function returning a Retrofit Response, so
 * HTTP error statuses come back as unsuccessful responses to inspect rather than as exceptions.
 * Bodies are wrapped in ServerResponse, or in ServerPageResponse for paged lists, which pass page
 * and size as query parameters.
 */
package com.allania.api_retrofit.user

import com.allania.api_retrofit.response.NullResult
import com.allania.api_retrofit.response.ServerPageResponse
import com.allania.api_retrofit.response.ServerResponse
import com.allania.db.entities.relations.UserRelationship
import com.allania.db.entities.user.HelpContact
import com.allania.db.entities.user.User
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Suspendable endpoints for user profiles, contacts and relationships.
 */
@Suppress("unused")
interface UserApi {

  @GET("v2/profile/get")
  suspend fun getLoggedInProfile(): Response<ServerResponse<User?>>

  @POST("v2/profile/remove")
  suspend fun removeProfile(@Body removeProfileDto: RemoveProfileDto):
      Response<ServerResponse<NullResult?>>

  /**
   * updateProfile, updateLanguage and updateSettings all post to the same path. Only the body type
   * differs, so the server receives whichever fields that body serializes.
   */
  @POST("v2/profile/update")
  suspend fun updateProfile(@Body profile: UpdateProfileDto): Response<ServerResponse<User?>>

  @POST("v2/profile/setpushsettings")
  suspend fun setPushSettings(@Body pushSettingsDto: PushSettingsDto):
      Response<ServerResponse<NullResult?>>

  @POST("v2/profile/update")
  suspend fun updateLanguage(@Body settings: UpdateLanguageDto): Response<ServerResponse<User?>>

  @POST("v2/profile/update")
  suspend fun updateSettings(@Body settings: UpdateSettingsDto): Response<ServerResponse<User?>>

  /**
   * Unlike most of the profile calls, this one's result type is a non-null User inside the
   * wrapper.
   */
  @GET("v2/profile/getuserprofile")
  suspend fun getUserProfile(@Query("profileId") profileId: String): Response<ServerResponse<User>>

  /**
   * The id is sent as the toUserId query value, and the reply can hold several relationship
   * entries for that one user.
   */
  @GET("v2/rel/getrel")
  suspend fun getUserRelationship(@Query("toUserId") toUserId: Long): Response<ServerResponse<List<UserRelationship>>>

  @GET("v2/rel/getfirstdegreerel")
  suspend fun getCurrentProfileFirstDegreeUsers(@Query("page") page: Int, @Query("size") size: Int): Response<ServerPageResponse<List<User>>>

  /**
   * This is a paged search: namePrefix, page and size go into the query string, which Retrofit
   * URL-encodes.
   */
  @GET("v2/profile/getbynameprefix")
  suspend fun getByNamePrefix(@Query("namePrefix") namePrefix: String,
                              @Query("page") page: Int, @Query("size") size: Int): Response<ServerPageResponse<List<User>>>

  /**
   * The caller builds the MultipartBody.Part, including its part name and content type, because
   * only the part itself is passed here.
   */
  @Multipart
  @POST("v2/profile/uploadimage")
  suspend fun updateProfileAvatar(@Part file: MultipartBody.Part):
      Response<ServerResponse<User?>>

  @POST("v2/profile/create")
  suspend fun createProfile(@Body createProfileDto: CreateProfileDto):
      Response<ServerResponse<User?>>

  /**
   * authMobile and codeConfirm carry the No-Authentication header marker, and the other calls do
   * not.
   */
  @Headers("No-Authentication: true")
  @POST("v2/profile/authmobile")
  suspend fun authMobile(@Body loginPhoneStageDto: LoginPhoneStageDto):
      Response<ServerResponse<AuthAnswer?>>

  /**
   * The temporary token is passed explicitly as a request header next to the SMS-stage body, and
   * the result is a plain string.
   */
  @Headers("No-Authentication: true")
  @POST("v2/profile/codeconfirm")
  suspend fun codeConfirm(@Header("Musket-Auth-Token") tempApiToken: String,
                          @Body loginSmsStageDto: LoginSmsStageDto):
      Response<ServerResponse<String?>>


  @GET("v2/engagement/getUserOperators")
  suspend fun getOperators(): Response<ServerResponse<List<User>>>

  @GET("v2/profile/gethelpcontacts")
  suspend fun getHelpContacts(): Response<ServerPageResponse<List<HelpContact>>>

  @POST("v2/profile/updatehelpcontacts")
  suspend fun updateHelpContacts(
      @Body dto: UpdateHelpContactsDto
  ): Response<ServerResponse<User?>>

  @GET("v2/contact/getmusketeercontacts")
  suspend fun getHelperContacts(): Response<ServerPageResponse<List<User>>>

  @GET("v2/activity/getinviteoptions")
  suspend fun getInviteUsers(): Response<ServerPageResponse<List<User>>>

  /**
   * The reply carries no payload and is typed as NullResult.
   */
  @POST("v2/contact/uploadContacts")
  suspend fun uploadContacts(
      @Body body: UploadContactsDto): Response<ServerResponse<NullResult?>>

  /**
   * Each page entry groups relationships under a user id instead of returning User objects.
   */
  @GET("v2/trust/gettrustrecomm")
  suspend fun getTrustRecommendation(@Query("page") page: Int,
                                     @Query("size") size: Int):
    Response<ServerPageResponse<List<UserRelationResponse>>>

  @GET("v2/trust/hidetrustrecomm")
  suspend fun hideTrustRecommendation():
      Response<ServerResponse<NullResult?>>
}
