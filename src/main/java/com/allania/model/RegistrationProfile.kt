/*
 * Gathers the data entered during registration, such as phone parts, SMS code and personal
 * details, and implements Parcelable so the object can be passed between Android components.
 * fullMobileNumber formats phoneCode and phoneNumber to E.164 on first access and caches the
 * result. Setting countryCode, phoneCode or phoneNumber clears that cache. setProfileData
 * pre-fills fields from an existing Profile, and setAuthAnswer stores the temporary API key.
 * writeToParcel and the private Parcel constructor must list the fields in the same order.
 */
package com.allania.model

import android.os.Parcel
import android.os.Parcelable
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.allania.api_retrofit.user.AuthAnswer
import com.allania.application.MSettings
import com.allania.type.Gender
import com.allania.utility.Utils
import java.util.Calendar
import java.util.Date

class RegistrationProfile : Parcelable {

    var sMSCode: String? = null
    var tempApiKey: String? = null
        private set

    var isSMSCodeApproved: Boolean = false

    var name: String? = null
    var age: Int = 0
    @Gender
    var gender: String? = null
    var avatar: String? = null
    var email: String? = null
    var nationalIdNumber: String? = null
    var organizationSubGroup: String? = null

    var birthday: Calendar = Calendar.getInstance()

    private var isNew: Boolean = false

    /**
     * This caches the formatted number; null means it must be rebuilt on the next read.
     */
    private var mFullMobileNumber: String? = null

    /**
     * @return the number in E.164 format
     */
    val fullMobileNumber: String
    get() {
            // phoneCode and phoneNumber must both be set and numeric, or !!, toInt or toLong
            // throws. For example, "44" and "2071234567" format to "+442071234567". countryCode
            // does not take part in the formatting.
            if (mFullMobileNumber == null) {
            val phoneNumber = Phonenumber.PhoneNumber()
            phoneNumber.setCountryCode(this.phoneCode!!.toInt())
            phoneNumber.setNationalNumber(this.phoneNumber!!.toLong())
            mFullMobileNumber = PhoneNumberUtil.getInstance()
                .format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164)
        }
        return mFullMobileNumber!!
    }

    var countryCode: String? = null
        set(code) {
            field = code
            // Changing any phone part clears the cache, so the next read rebuilds the number.
            mFullMobileNumber = null
        }

    var phoneCode: String? = null
        set(code) {
            field = code
            this.mFullMobileNumber = null
        }

    var phoneNumber: String? = null
        set(number) {
            field = number
            this.mFullMobileNumber = null
        }

    fun setProfileData(profile: Profile) {
        // Pre-filling happens only when the profile already has an API token, and the SMS step is
        // then marked as approved.
        if (profile.apiToken != null) {
            this.isNew = true
            this.isSMSCodeApproved = true

            this.name = profile.user.name
            val birthday = profile.user.birthday
            if (birthday != null) {
                // A birthday at or before the epoch gives an age of 0 instead of calling
                // Utils.getAge.
                this.age = if (birthday.timeInMillis > 0) Utils.getAge(Date(birthday.timeInMillis)) else 0
                this.birthday = birthday
            }

            this.gender = profile.user.gender
        }
    }

    fun setAuthAnswer(answer: AuthAnswer) {
        this.tempApiKey = answer.apikey
        // Receiving an auth answer marks the profile as not new, even if setProfileData set it
        // earlier.
        this.isNew = false
    }

    /**
     * Booleans are written as bytes 1 or 0, and the birthday as epoch milliseconds. The order must
     * match the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(countryCode)
        dest.writeString(phoneCode)
        dest.writeString(phoneNumber)
        dest.writeString(sMSCode)
        dest.writeString(tempApiKey)
        dest.writeByte((if (isNew) 1 else 0).toByte())
        dest.writeByte((if (isSMSCodeApproved) 1 else 0).toByte())
        dest.writeString(name)
        dest.writeInt(age)
        dest.writeString(gender)
        dest.writeString(avatar)
        dest.writeString(email)
        dest.writeLong(birthday.timeInMillis)
        dest.writeString(nationalIdNumber)
        dest.writeString(organizationSubGroup)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor() {
        // The public constructor takes its default country from MSettings.
        this.countryCode = MSettings.instance.countryCode
    }

    private constructor(`in`: Parcel) {
        this.countryCode = `in`.readString()
        this.phoneCode = `in`.readString()
        this.phoneNumber = `in`.readString()
        this.sMSCode = `in`.readString()
        this.tempApiKey = `in`.readString()
        // Any nonzero byte reads back as true.
        this.isNew = `in`.readByte().toInt() != 0
        this.isSMSCodeApproved = `in`.readByte().toInt() != 0
        this.name = `in`.readString()
        this.age = `in`.readInt()
        this.gender = `in`.readString()
        this.avatar = `in`.readString()
        this.email = `in`.readString()
        // birthday starts as the current time and is then overwritten with the saved milliseconds.
        this.birthday.timeInMillis = `in`.readLong()
        this.nationalIdNumber = `in`.readString()
        this.organizationSubGroup = `in`.readString()
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RegistrationProfile> = object : Parcelable.Creator<RegistrationProfile> {
            override fun createFromParcel(source: Parcel): RegistrationProfile {
                return RegistrationProfile(source)
            }

            // This returns an array of nulls of the requested size, as Parcelable.Creator expects.
            override fun newArray(size: Int): Array<RegistrationProfile?> {
                return arrayOfNulls(size)
            }
        }
    }

}
