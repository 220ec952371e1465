/*
 * Backs user account work with a remote API and a local Room store. Most methods wrap one UserApi
 * call in api or apiPage, and several then upsert the returned users through room, so the DAO
 * copies follow the server. Lookups such as findById, observeUser and getTrustUsers read only the
 * DAO. Login takes two steps in order: authMobile must succeed first, because its key is held in
 * tempApiKey and is written to preferences only when codeConfirm's SMS code is accepted.
 */
package com.allania.repository.user

import com.allania.api_retrofit.response.NullResult
import com.allania.api_retrofit.user.AuthAnswer
import com.allania.api_retrofit.user.CreateProfileDto
import com.allania.api_retrofit.user.LoginPhoneStageDto
import com.allania.api_retrofit.user.LoginSmsStageDto
import com.allania.api_retrofit.user.PushSettingsDto
import com.allania.api_retrofit.user.RemoveProfileDto
import com.allania.api_retrofit.user.UpdateHelpContactsDto
import com.allania.api_retrofit.user.UpdateLanguageDto
import com.allania.api_retrofit.user.UpdateProfileDto
import com.allania.api_retrofit.user.UploadContactsDto
import com.allania.api_retrofit.user.UserApi
import com.allania.api_retrofit.user.UserRelationResponse
import com.allania.application.MSettings
import com.allania.db.dao.UserDao
import com.allania.db.entities.relations.UserRelationship
import com.allania.db.entities.user.HelpContact
import com.allania.db.entities.user.User
import com.allania.domain.user.Contact
import com.allania.model.EditProfile
import com.allania.model.Profile
import com.allania.preferences.Preferences
import com.allania.repository.BaseRepository
import com.allania.utility.extentions.toFilePart
import com.allania.utility.helper.ContactHelper
import com.allania.utility.result.Result
import com.allania.utility.result.asResultOrNotFound
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

class UserRepositoryImpl @Inject constructor(
    private val userDao: UserDao,
    private val userApi: UserApi,
    private val preferences: Preferences,
    private val profile: Profile,
    dispatcher: CoroutineDispatcher
) : BaseRepository(dispatcher), UserRepository {

    // Key received at the phone stage; needed to confirm the SMS code and saved once it is confirmed
    private var tempApiKey: String? = null

    /**
     * Only a successful answer replaces tempApiKey; a failed call leaves any earlier key in place,
     * and a later codeConfirm would send that older key.
     */
    override suspend fun authMobile(loginPhoneStageDto: LoginPhoneStageDto): Result<AuthAnswer> {
        val result = api { userApi.authMobile(loginPhoneStageDto) }
        if (result is Result.Success) {
            tempApiKey = result.data.apikey
        }
        return result
    }

    override suspend fun codeConfirm(code: String): Result<String> {
        // With no key from a prior successful authMobile, this returns an error without reaching
        // the server, which is what the !! on the next call rests on.
        tempApiKey ?: return Result.Error(IllegalStateException("missing temp api key"))
        val result = api {
            userApi.codeConfirm(tempApiKey!!, LoginSmsStageDto(code))
        }
        // The key becomes the stored preferences.apiKey only after the server accepts the code;
        // tempApiKey itself is not cleared here.
        if (result is Result.Success) {
            preferences.apiKey = tempApiKey
        }
        return result
    }

    /**
     * The created user is upserted so DAO readers such as observeUser see it; on failure nothing
     * is written locally.
     */
    override suspend fun createProfile(createProfileDto: CreateProfileDto): Result<User> {
        val result = api { userApi.createProfile(createProfileDto) }
        if (result is Result.Success) {
            room { userDao.upsert(result.data) }
        }
        return result
    }


    override suspend fun removeProfile(profileId: String): Result<NullResult> =
        api { userApi.removeProfile(RemoveProfileDto(profileId)) }

    override suspend fun setPushSettings(deviceOs: String, deviceId: String): Result<NullResult> =
        api { userApi.setPushSettings(PushSettingsDto(deviceOs, deviceId)) }

    override suspend fun getLoggedInProfile(): Result<User> {
        val result = api { userApi.getLoggedInProfile() }
        if (result is Result.Success) {
            room { userDao.upsert(result.data) }
        }
        return result
    }

    /**
     * Any profile fetched by id is cached the same way as the logged-in one.
     */
    override suspend fun getUserProfile(profileId: String): Result<User> {
        val result = api { userApi.getUserProfile(profileId) }
        if (result is Result.Success) {
            room { userDao.upsert(result.data) }
        }
        return result
    }

    /**
     * Unlike createProfile, this method does not write the returned user to the DAO.
     */
    override suspend fun updateProfile(editProfile: EditProfile): Result<User> =
        api { userApi.updateProfile(UpdateProfileDto(editProfile)) }

    override suspend fun updateSettings(user: User): Result<User> =
        api { userApi.updateSettings(user.toUpdateSettings()) }

    /**
     * The app language setting changes only after the server accepts the new value, so a failed
     * call keeps the old language.
     */
    override suspend fun updateLanguage(language: String): Result<User> {
        val result = api { userApi.updateLanguage(UpdateLanguageDto(language)) }
        if (result is Result.Success) {
            MSettings.instance.applicationLanguage = language
        }
        return result
    }

    /**
     * The avatar is sent as a multipart part named "file"; the call's Result is not passed back to
     * the caller.
     */
    override suspend fun updateProfileAvatar(file: File) {
        api { userApi.updateProfileAvatar(file.toFilePart("file")) }
    }

    /**
     * Served from the local store only, so a user never fetched or saved before is not found here.
     */
    override suspend fun findById(id: String): Result<User> =
        roomResult(room { userDao.findById(id) })

    override suspend fun findByUserId(userId: Long): Result<User> =
        roomResult(room { userDao.findByUserId(userId) })

    override fun observeUser(id: String): Flow<Result<User>> = userDao.observeUser(id).asResultOrNotFound()

    override suspend fun save(user: User) {
        room { userDao.upsert(user) }
    }

    override suspend fun getUserRelationship(user: User): Result<List<UserRelationship>> =
        api { userApi.getUserRelationship(user.userId) }

    override suspend fun getHelpContacts(): Result<List<HelpContact>> =
        apiPage { userApi.getHelpContacts() }

    /**
     * Registered users and phone-book contacts are merged into one request body before the single
     * API call.
     */
    override suspend fun updateHelpContacts(users: List<User>, contacts: List<Contact>):
            Result<User> {
        val body = prepareBodyForUpdateHelpContacts(users, contacts)
        return api { userApi.updateHelpContacts(body) }
    }

    override suspend fun getTrustRecommendation(
        page: Int,
        size: Int
    ): Result<List<UserRelationResponse>> {
        return apiPage { userApi.getTrustRecommendation(page, size) }
    }

    override suspend fun hideTrustRecommendation(): Result<NullResult> {
        return api { userApi.hideTrustRecommendation() }
    }

    override suspend fun getOperators(): Result<List<User>> =
        api { userApi.getOperators() }

    override suspend fun getInviteUsers(): Result<List<User>> {
        val result = apiPage { userApi.getInviteUsers() }
        if (result is Result.Success) {
            // A successful page is stored through insertAllInviteUsers inside room, and the same
            // Result is returned whether or not that step runs.
            room { insertAllInviteUsers(userDao, result) }
        }
        return result
    }

    override suspend fun getByNamePrefix(namePrefix: String, page: Int, size: Int): Result<List<User>> {
        val result = apiPage { userApi.getByNamePrefix(namePrefix, page, size) }
        if (result is Result.Success) {
            // Search results are cached page by page, so repeated prefixes upsert the same users
            // again.
            room { insertAllByNamePrefix(userDao, result) }
        }
        return result
    }

    override suspend fun uploadContacts(hashMobiles: Set<String>): Result<NullResult> =
        api { userApi.uploadContacts(UploadContactsDto(hashMobiles)) }

    override suspend fun getHelperContacts(): Result<List<User>> =
        apiPage { userApi.getHelperContacts() }

    override suspend fun getTrustUsers(): Result<List<User>> =
        room { userDao.getTrustUsers() }

    /**
     * Users flagged isTemporary add their mobile, which must be non-null given the !!, and other
     * users add their id. Contacts add their normalized number to the same mobiles list. For
     * example, two users with one temporary, plus three contacts, give profileIds with 1 entry and
     * mobiles with 4: first the temporary user's number, then the three contact numbers in order.
     */
    private fun prepareBodyForUpdateHelpContacts(
        users: List<User>?,
        contacts: List<Contact>?
    ): UpdateHelpContactsDto {
        val body = UpdateHelpContactsDto()
        val profileIds: MutableList<String> = ArrayList()
        val mobiles: MutableList<String> = ArrayList()
        if (!users.isNullOrEmpty()) {
            for (user in users) {
                if (user.isTemporary) {
                    mobiles.add(user.mobile!!)
                } else {
                    profileIds.add(user.id)
                }
            }
        }
        if (!contacts.isNullOrEmpty()) {
            // Contact numbers are normalized against the current user's own number
            val phoneNumber = profile.user.mobile
            // One StringBuilder is reused for every contact; contact.correctPhoneNumber is read
            // right after each convertPhoneToCorrect call.
            val sb = StringBuilder()
            for (contact in contacts) {
                ContactHelper.convertPhoneToCorrect(contact, sb, phoneNumber)
                mobiles.add(contact.correctPhoneNumber)
            }
        }
        // Empty lists are not assigned, so those fields keep UpdateHelpContactsDto's defaults;
        // with no users and no contacts the body is an untouched new instance.
        if (profileIds.isNotEmpty()) {
            body.profileIds = profileIds
        }
        if (mobiles.isNotEmpty()) {
            body.mobiles = mobiles
        }
        return body
    }

    override suspend fun getCurrentProfileFirstDegreeUsers(page: Int, size: Int): Result<List<User>> {
        val result = apiPage {
            userApi.getCurrentProfileFirstDegreeUsers(page, size)
        }
        if (result is Result.Success) {
            // Like the invite and name-prefix lists, each successful page of first-degree users is
            // persisted with its own DAO insert helper.
            room { insertAllFirstDegreeUsers(userDao, result) }
        }
        return result
    }
}
