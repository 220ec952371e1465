/*
 * Fetches the user's help contacts and builds a User for each entry that is known only by a mobile
 * number. It fills those users from the device contact table and appends the profiles extracted
 * from the response. It then records every help contact on the shared profile as an IdMobile pair.
 * getUsersFromContacts returns the same list it is given, so profiles appended to its return value
 * end up in the list that invoke returns.
 */
package com.allania.use_cases.user

import android.database.Cursor

import com.allania.api.model.IdMobile
import com.allania.application.MContext
import com.allania.db.entities.user.User
import com.allania.db_old.AllaniaMetaData
import com.allania.domain.user.Contact
import com.allania.facade.Facade
import com.allania.model.Profile
import com.allania.repository.user.UserRepository
import com.allania.utility.Utils
import com.allania.utility.helper.ContactHelper
import com.allania.utility.result.Result

class GetHelpContactsUseCase(
    private val userRepository: UserRepository, private val profile: Profile
) {
    suspend operator fun invoke(): Result<List<User>> {
        val callResult = userRepository.getHelpContacts()
        if (callResult is Result.Success) {
            val helpContactIds = callResult.data
            val response = callResult.profiles
            val users = mutableListOf<User>()
            if (helpContactIds.isNotEmpty()) {
                // Only entries without a userId become Users built from their mobile number.
                val mobileToLoad = helpContactIds.filter { it.userId == null }
                mobileToLoad.forEach { users.add(User(it.mobile)) }
                val usersContentResolver = getUsersFromContacts(users)
                val usersFromResponse = Facade.extractProfilesFromResponse(response)
                usersFromResponse?.let { usersContentResolver.addAll(usersFromResponse) }
            }
            profile.user.helpContacts = helpContactIds.map {
                IdMobile().apply {
                    // A missing userId is stored as 0: (null, B) becomes IdMobile(id=0, mobile=B),
                    // while (5, A) keeps id 5.
                    id = it.userId ?: 0
                    mobile = it.mobile
                }
            }.toTypedArray()
            return Result.Success(users)
        }
        return callResult as Result.Error
    }

    private fun getUsersFromContacts(users: MutableList<User>): MutableList<User> {
        var cursor: Cursor? = null
        try {
            cursor = MContext.getContentResolver().query(
                AllaniaMetaData.ContactContract.CONTENT_URI, null, null, null,
                ContactHelper.DEFAULT_SORT
            )
            if (cursor?.moveToFirst() == true) {
                // One Contact is reused and refilled for each row. Each row updates at most the
                // first matching user, matched by a nonzero userId or by either phone number form.
                // A user matched by several rows keeps the last row's data.
                val contact = Contact()
                do {
                    contact.fillFromCursor(cursor)
                    for (user in users) {
                        if ((contact.userId != 0L && contact.userId == user.userId)
                            || Utils.areEquals(contact.correctPhoneNumber, user.mobile)
                            || Utils.areEquals(contact.phoneNumber, user.mobile)
                        ) {
                            user.initFromPhoneContact(contact)
                            break
                        }
                    }
                } while (cursor.moveToNext())
            }
        } finally {
            // Runs even when query throws, and cursor may still be null here.
            Utils.closeSilently(cursor)
        }
        return users
    }
}
