/*
 * Converts an EditProfile into a Moshi-serializable update, turning a nonzero millisecond
 * birthday, or else the age, into a Calendar and taking language from app settings. After the
 * no-arg constructor, every lateinit field must be set before it is read.
 */
package com.allania.api_retrofit.user

import com.allania.api.model.Skill
import com.allania.application.MSettings
import com.allania.model.EditProfile
import com.allania.utility.Utils
import com.squareup.moshi.JsonClass
import java.util.Calendar

@JsonClass(generateAdapter = true)
class UpdateProfileDto() {
    lateinit var name: String
    lateinit var birthday: Calendar
    var placeId: String? = null
    lateinit var language: String
    lateinit var gender: String
    lateinit var skills: List<Skill>
    var email: String? = null

    constructor(other: EditProfile) : this() {
        name = other.name;
        if (other.birthday != 0L) {
            val birthday = Calendar.getInstance()
            birthday.timeInMillis = other.birthday;
            this.birthday = birthday
        } else {
            // No exact birthday known, derive one from the age
            this.birthday = Utils.toBDay(other.age);
        }
        gender = other.gender;
        placeId = other.placeId;
        // Copied so later changes to the source list don't alter this one.
        skills = other.skills.toList();
        // The !! throws when applicationLanguage is null.
        language = MSettings.instance.applicationLanguage!!;
        email = other.email
    }
}
