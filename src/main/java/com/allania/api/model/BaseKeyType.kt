/*
 * Holds an integer key and a type string that subclasses move through JSON, Android parcels and
 * sorted collections. Each subclass's getTypeKey gives the JSON name for the type field, while the
 * key always uses "key". writeToParcel and fromParcel both use the order key then type, and they
 * must stay in step. Equality and hashing go by key alone, but sorting goes by type.
 */
package com.allania.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.allania.type.SkillType
import com.allania.utility.Utils

abstract class BaseKeyType : ApiModel, Parcelable,
    Comparable<BaseKeyType> {
    constructor()

    fun initialize(key: Int, @SkillType type: String) {
           this.key = key
           this.type = type
    }

    constructor(keyType: BaseKeyType) {
        key = keyType.key
        type = keyType.type
    }

    /**
     * Returns the JSON property name used to read and write type.
     */
    protected abstract fun getTypeKey(): String

    var key = 0

    @SkillType
    open var type: String? = null

    override fun fillObjectFromJson(jsonElement: JsonElement) {
        val obj: JsonObject = jsonElement.asJsonObject
        key = Utils.toInt(
            obj,
            "key",
            0
        )
        // Only the type's JSON name varies by subclass, so two subclasses can share one JSON shape
        // for key.
        type = Utils.toString(obj, getTypeKey())
    }

    public override fun getJsonFromObject(): JsonElement {
        val obj = JsonObject()
        obj.addProperty("key", key)
        obj.addProperty(getTypeKey(), type)
        return obj
    }

    constructor(source: Parcel) {
        fromParcel(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(key)
        dest.writeString(type)
    }

    protected fun fromParcel(source: Parcel) {
        key = source.readInt()
        type = source.readString()
    }

    override fun hashCode(): Int {
        return key
    }

    /**
     * Both objects need a non-null type, or the !! throws.
     */
    override fun compareTo(other: BaseKeyType) =
        type!!.compareTo(
            other.type!!
        )

    override fun equals(other: Any?): Boolean {
        // Matches when keys are equal and other's class is this class or one of its superclasses.
        return (other is BaseKeyType
                && other.javaClass.isAssignableFrom(javaClass) && other.key == key)
    }
}
