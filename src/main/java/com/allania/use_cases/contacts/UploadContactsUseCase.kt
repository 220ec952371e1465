/*
 * Uploads hashes of the locally stored contacts at most once per 24 hours, then fetches the
 * server's helper contacts and passes their mobile hashes to ContactHelper.AllaniaDetectedThread.
 * invoke checks the throttle against preferences.lastContactsUpload and calls
 * ContactHelper.InitContactHelperThread's run() before reading any hashes. It then reads the
 * md5Code column under ContactHelper.LOCK. The upload time is saved only after a successful
 * upload, and helper contacts are fetched whether the hash list is empty or the upload fails.
 */
package com.allania.use_cases.contacts

import android.database.Cursor
import com.allania.api_retrofit.response.NullResult
import com.allania.application.MContext
import com.allania.db_old.AllaniaMetaData
import com.allania.facade.Facade
import com.allania.preferences.Preferences
import com.allania.repository.user.UserRepository
import com.allania.utility.Utils
import com.allania.utility.helper.ContactHelper
import com.allania.utility.result.Result
import java.util.Date

class UploadContactsUseCase(
    private val userRepository: UserRepository,
    private val preferences: Preferences
) {

    suspend operator fun invoke(): Result<NullResult?> {
        // If less than millisInDay has passed since the last saved upload, the call succeeds
        // without touching contacts; for example, an upload 10 hours ago gives 36,000,000 <
        // 86,400,000, so it is skipped.
        if (Date().time - preferences.lastContactsUpload.time < millisInDay) {
            return Result.Success(null)
        }
        ContactHelper.InitContactHelperThread(MContext.getApp()).run()

        val contactHashes = getContactsHashes()

        // With no hashes nothing is uploaded and the timestamp is not saved, so the next call runs
        // the whole flow again.
        if (contactHashes.isEmpty()) {
            getHelperContacts()
            return Result.Success(null)
        }

        // apply returns the upload result unchanged; after a failure the timestamp stays old, so
        // the next call retries.
        return userRepository.uploadContacts(contactHashes.toSet()).apply {
            if (this is Result.Success) {
                preferences.lastContactsUpload = Date()
            }
            getHelperContacts()
        }
    }

    private suspend fun getHelperContacts() {
        // A failed request is ignored, and no detection runs.
        val result = userRepository.getHelperContacts()
        if (result is Result.Success) {
            val helperConstacts = result.data.map { it.mobileHash }.toTypedArray()
            ContactHelper.AllaniaDetectedThread(
                Facade.application,
                helperConstacts
            ).run()
        }
    }

    private fun getContactsHashes(): Array<String> {
        // The cursor is closed in finally on every exit path, including the early empty return.
        synchronized(ContactHelper.LOCK) {
            var phones: Cursor? = null
            try {
                phones = MContext.getContentResolver().query(
                    AllaniaMetaData.ContactContract.CONTENT_URI,
                    null, null, null, null
                )
                // A null cursor or an empty table yields an empty array.
                if (phones == null || !phones.moveToFirst()) {
                    return arrayOf()
                }

                val phoneNumberColumnIndex = phones.getColumnIndex("md5Code")
                val phoneHashes: ArrayList<String> = ArrayList()
                do {
                    phoneHashes.add(phones.getString(phoneNumberColumnIndex))
                } while (phones.moveToNext())

                return phoneHashes.toTypedArray()
            } finally {
                Utils.closeSilently(phones)
            }
        }
    }

    companion object {
        /**
         * 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an Int.
         */
        const val millisInDay = 24 * 60 * 60 * 1000
    }
}
