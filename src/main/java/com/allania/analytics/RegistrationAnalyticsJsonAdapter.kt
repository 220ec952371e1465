/*
 * Converts RegistrationAnalytics to and from JSON objects through Moshi, handing each value to a
 * per-type adapter built once in the constructor. fromJson matches keys by position in the options
 * table and records which optional keys appeared. It then builds the object, either directly or
 * through a cached reflective constructor that fills defaults, and afterwards assigns only the
 * properties whose keys were present. toJson writes all twelve names in a fixed order.
 */
package com.allania.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RegistrationAnalyticsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegistrationAnalytics>() {
  /**
   * The index of each name here is the value selectName returns, so this order must match the
   * numbered branches in fromJson; any other key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("event", "os",
      "accountCode", "age", "country", "gender", "grantedLocation", "grantedPhone",
      "grantedRecord", "name", "phone", "skipAccountReg")

  private val registrationEventsAdapter: JsonAdapter<RegistrationEvents> =
      moshi.adapter(RegistrationEvents::class.java, emptySet(), "event")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "os")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accountCode")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "age")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "grantedLocation")

  /**
   * Caches the reflective defaults constructor across calls; volatile makes a stored value visible
   * to other threads, and two threads racing may both look it up, with the last store kept.
   */
  @Volatile
  private var constructorRef: Constructor<RegistrationAnalytics>? = null

  /**
   * The capacity 43 is the exact length of the result: 21 characters of prefix, 21 of class name
   * and one closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("RegistrationAnalytics").append(')')
    }

  override fun fromJson(reader: JsonReader): RegistrationAnalytics {
    // Starts with every bit set; a cleared bit marks a constructor parameter that was supplied,
    // and clearing bit 1 (value 2) records that os was read.
    var mask0 = -1
    var event: RegistrationEvents? = null
    var os: String? = null
    var accountCode: String? = null
    // Each Set flag separates an absent key from an explicit JSON null, so only a present key,
    // even one holding null, overwrites the property later.
    var accountCodeSet: Boolean = false
    var age: Int? = null
    var ageSet: Boolean = false
    var country: String? = null
    var countrySet: Boolean = false
    var gender: String? = null
    var genderSet: Boolean = false
    var grantedLocation: Boolean? = null
    var grantedLocationSet: Boolean = false
    var grantedPhone: Boolean? = null
    var grantedPhoneSet: Boolean = false
    var grantedRecord: Boolean? = null
    var grantedRecordSet: Boolean = false
    var name: String? = null
    var nameSet: Boolean = false
    var phone: String? = null
    var phoneSet: Boolean = false
    var skipAccountReg: Boolean? = null
    var skipAccountRegSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // event is required, so a JSON null fails at once rather than at construction.
        0 -> event = registrationEventsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("event", "event", reader)
        1 -> {
          os = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("os", "os", reader)
          // Marks "os" as present so the default value is not used
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          accountCode = nullableStringAdapter.fromJson(reader)
          accountCodeSet = true
        }
        3 -> {
          age = nullableIntAdapter.fromJson(reader)
          ageSet = true
        }
        4 -> {
          country = nullableStringAdapter.fromJson(reader)
          countrySet = true
        }
        5 -> {
          gender = nullableStringAdapter.fromJson(reader)
          genderSet = true
        }
        6 -> {
          grantedLocation = nullableBooleanAdapter.fromJson(reader)
          grantedLocationSet = true
        }
        7 -> {
          grantedPhone = nullableBooleanAdapter.fromJson(reader)
          grantedPhoneSet = true
        }
        8 -> {
          grantedRecord = nullableBooleanAdapter.fromJson(reader)
          grantedRecordSet = true
        }
        9 -> {
          name = nullableStringAdapter.fromJson(reader)
          nameSet = true
        }
        10 -> {
          phone = nullableStringAdapter.fromJson(reader)
          phoneSet = true
        }
        11 -> {
          skipAccountReg = nullableBooleanAdapter.fromJson(reader)
          skipAccountRegSet = true
        }
        -1 -> { 
              // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only when os was read does the mask equal this value, e.g. {"event":"Start","os":"a"} gives
    // -3 and takes the direct path; without os it stays -1 and the defaults path runs.
    val result = if (mask0 == 0xfffffffd.toInt()) {
      // os is non-null here because its bit is cleared only after a non-null read.
      RegistrationAnalytics(
          event = event ?: throw Util.missingProperty("event", "event", reader),
          os = os as String
      )
    } else {
      // The Kotlin defaults constructor takes event, os, the mask and a marker; bits still set in
      // the mask make it use the default for those parameters, so os may be passed as null.
      val localConstructor: Constructor<RegistrationAnalytics> = constructorRef ?:
          RegistrationAnalytics::class.java.getDeclaredConstructor(RegistrationEvents::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it }
      localConstructor.newInstance(
          event ?: throw Util.missingProperty("event", "event", reader),
          os,
          mask0,
          null
      )
    }
    // Properties are assigned after construction only for keys seen, so a missing key keeps the
    // value the class gives it.
    result.also {
      if (accountCodeSet) { 
		it.accountCode = accountCode }
      if (ageSet) { 
		it.age = age }
      if (countrySet) { 
		it.country = country }
      if (genderSet) { 
		it.gender = gender }
      if (grantedLocationSet) {
        it.grantedLocation = grantedLocation }
      if (grantedPhoneSet) {
        it.grantedPhone = grantedPhone }
      if (grantedRecordSet) {
        it.grantedRecord = grantedRecord }
      if (nameSet) { 
		it.name = name }
      if (phoneSet) { 
		it.phone = phone }
      if (skipAccountRegSet) {
        it.skipAccountReg = skipAccountReg }
    }
    return result
  }

  /**
   * A null top-level value is rejected; nullable writing needs the nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: RegistrationAnalytics?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("event")
    registrationEventsAdapter.toJson(writer, value_.event)
    writer.name("os")
    stringAdapter.toJson(writer, value_.os)
    writer.name("accountCode")
    nullableStringAdapter.toJson(writer, value_.accountCode)
    writer.name("age")
    nullableIntAdapter.toJson(writer, value_.age)
    writer.name("country")
    nullableStringAdapter.toJson(writer, value_.country)
    writer.name("gender")
    nullableStringAdapter.toJson(writer, value_.gender)
    writer.name("grantedLocation")
    nullableBooleanAdapter.toJson(writer, value_.grantedLocation)
    writer.name("grantedPhone")
    nullableBooleanAdapter.toJson(writer, value_.grantedPhone)
    writer.name("grantedRecord")
    nullableBooleanAdapter.toJson(writer, value_.grantedRecord)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value_.phone)
    writer.name("skipAccountReg")
    nullableBooleanAdapter.toJson(writer, value_.skipAccountReg)
    writer.endObject()
  }
}
