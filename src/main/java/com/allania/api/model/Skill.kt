/*
 * A BaseKeyType whose type is stored under "skillType" in Gson-style JSON, and which Android can
 * rebuild from a Parcel through CREATOR.
 */
package com.allania.api.model

import android.os.Parcel
import android.os.Parcelable
import com.allania.type.SkillType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Skill : BaseKeyType {
    @SkillType
    override var type: String? =
        super.type

    constructor()

    constructor(key: Int, @SkillType skillType: String) : this() {
        // This runs after this(), so property initializers cannot overwrite the given values.
        initialize(key, skillType)
    }

    protected override fun getTypeKey(): String {
        return "skillType"
    }

    private constructor(source: Parcel) : this() {
        // Reading after this() keeps the type initializer from replacing the value from the
        // parcel.
        fromParcel(source)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Skill?> =
            object : Parcelable.Creator<Skill?> {
                override fun createFromParcel(source: Parcel): Skill? {
                    return Skill(source)
                }

                override fun newArray(size: Int): Array<Skill?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
