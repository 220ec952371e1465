/*
 * Converts a GooglePlace to and from a flat JSON object with six keys, using Moshi. fromJson
 * matches each key by its position in the options table and stores the value in a local nullable
 * variable. It then copies those values into a new GooglePlace, and any absent key keeps that
 * instance's default. toJson always writes all six keys in one fixed order.
 */
package com.allania.db.entities.google_place

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GooglePlaceJsonAdapter(moshi: Moshi) : JsonAdapter<GooglePlace>() {

  /**
   * The order of these names sets the indexes 0 to 5 in fromJson's when branches, so reordering
   * one means changing the other.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("city",
      "country",
      "language",
      "latitude",
      "longitude",
      "placeId")

  /**
   * One String adapter serves city, country, language and placeId; the "city" argument only labels
   * the lookup in Moshi's error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "city")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "latitude")

  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("GooglePlace").append(')')
  }

  /**
   * A key given as JSON null throws through Util.unexpectedNull rather than keeping the default,
   * while a missing key keeps it.
   */
  override fun fromJson(reader: JsonReader): GooglePlace {
    var city: String? = null
    var country: String? = null
    var language: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var placeId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options, so extra fields in the input are
      // consumed and ignored.
      when (reader.selectName(options)) {
        0 -> city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city",
            reader)
        1 -> country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
            "country", reader)
        2 -> language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language",
            "language", reader)
        3 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
            "latitude", reader)
        4 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
            "longitude", reader)
        5 -> placeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("placeId",
            "placeId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The no-argument constructor supplies the fallbacks: for input {"city":"A"}, city becomes "A"
    // and the other five fields keep whatever GooglePlace() set.
    val result = GooglePlace()
    result.city = city ?: result.city
    result.country = country ?: result.country
    result.language = language ?: result.language
    result.latitude = latitude ?: result.latitude
    result.longitude = longitude ?: result.longitude
    result.placeId = placeId ?: result.placeId
    return result
  }

  override fun toJson(writer: JsonWriter, value_: GooglePlace?) {
    // A null top-level value is rejected here; callers that need null output must use nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written, so the output never drops a key that fromJson would accept.
    writer.beginObject()
    writer.name("city")
    stringAdapter.toJson(writer, value_.city)
    writer.name("country")
    stringAdapter.toJson(writer, value_.country)
    writer.name("language")
    stringAdapter.toJson(writer, value_.language)
    writer.name("latitude")
    doubleAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    doubleAdapter.toJson(writer, value_.longitude)
    writer.name("placeId")
    stringAdapter.toJson(writer, value_.placeId)
    writer.endObject()
  }
}
