/*
 * Declares the user data contract: lookups by string or numeric id, observing one user, phone
 * login and code confirmation, profile creation and edits, contact upload, paged recommendation,
 * search and first-degree lists, and help contacts. Most calls suspend and return a Result that
 * callers branch on for success or error.
 */
package com.allania.repository.user

import com.allania.api_retrofit.response.NullResult
import com.allania.api_retrofit.user.AuthAnswer
import com.allania.api_retrofit.user.CreateProfileDto
import com.allania.api_retrofit.user.LoginPhoneStageDto
import com.allania.api_retrofit.user.UserRelationResponse
import com.allania.db.entities.relations.UserRelationship
import com.allania.db.entities.user.HelpContact
import com.allania.db.entities.user.User
import com.allania.domain.user.Contact
import com.allania.model.EditProfile
import com.allania.utility.result.Result
import java.io.File
import kotlinx.coroutines.flow.Flow

interface UserRepository {
    /**
     * A success here may carry a null user, unlike findByUserId, whose success type is non-null.
     */
    suspend fun findById(id: String): Result<User?>
    suspend fun findByUserId(userId: Long): Result<User>
    /**
     * Not suspending; the returned Flow may emit several Results over time.
     */
    fun observeUser(id: String): Flow<Result<User>>
    suspend fun save(user: User)
    /**
     * A successful result can be stored through upsertLoggedInProfile, just as createProfile pairs
     * with upsertCreatedProfile.
     */
    suspend fun getLoggedInProfile(): Result<User>
    suspend fun getUserRelationship(user: User): Result<List<UserRelationship>>

    suspend fun authMobile(loginPhoneStageDto: LoginPhoneStageDto): Result<AuthAnswer>


    suspend fun createProfile(createProfileDto: CreateProfileDto): Result<User>

    suspend fun uploadContacts(hashMobiles: Set<String>): Result<NullResult>

    suspend fun getTrustRecommendation(
        page: Int,
        size: Int
    ): Result<List<UserRelationResponse>>

    suspend fun hideTrustRecommendation(): Result<NullResult>
    suspend fun getInviteUsers(): Result<List<User>>

    /**
     * A successful page fits insertAllByNamePrefix; getInviteUsers and the first-degree list pair
     * likewise with their own insertAll helpers.
     */
    suspend fun getByNamePrefix(namePrefix: String, page: Int, size: Int): Result<List<User>>

    suspend fun removeProfile(profileId: String): Result<NullResult>

    suspend fun getCurrentProfileFirstDegreeUsers(page: Int, size: Int): Result<List<User>>

    suspend fun setPushSettings(deviceOs: String, deviceId: String): Result<NullResult>

    /**
     * The avatar upload below returns nothing at all.
     */
    suspend fun updateProfile(editProfile: EditProfile): Result<User>

    suspend fun updateProfileAvatar(file: File)
    suspend fun updateSettings(user: User): Result<User>
    /**
     * The only call whose Result is itself nullable, so callers must handle a null return too.
     */
    suspend fun updateLanguage(language: String): Result<User>?
    suspend fun getUserProfile(profileId: String): Result<User>
    suspend fun codeConfirm(code: String): Result<String>
    suspend fun getTrustUsers(): Result<List<User>>
    suspend fun getHelperContacts(): Result<List<User>>
    /**
     * This takes both app users and phone contacts.
     */
    suspend fun updateHelpContacts(
        users: List<User>,
        contacts: List<Contact>
    ): Result<User>

    suspend fun getHelpContacts(): Result<List<HelpContact>>
    suspend fun getOperators(): Result<List<User>>
}
