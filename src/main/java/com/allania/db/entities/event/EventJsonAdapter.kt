/*
 * Converts Event values to and from JSON objects with Moshi, covering 19 named properties: seven
 * are required (id, activityStatus, activityType, category, createdDate, requesterUserId, shortId)
 * and the other twelve may be absent or null. fromJson walks the object key by key into local
 * variables and builds the Event only after the object is closed, checking required values at that
 * point. toJson writes every property in one fixed order. Each property's value is handled by an
 * adapter that is looked up once from the Moshi instance at construction and reused on every call.
 */
package com.allania.db.entities.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Calendar

class EventJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Event>() {
  /**
   * The position of each name here is the index selectName returns, and the when branches in
   * fromJson depend on it; for example "id" is 0 and "updateDate" is 18. Reordering or inserting a
   * name without renumbering those branches would send values to the wrong variables.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "activityStatus",
      "activityType",
      "category",
      "conversationId",
      "createdDate",
      "requesterUserId",
      "shortId",
      "location",
      "activityInviteId",
      "distanceInMeters",
      "inviteStatus",
      "relationship",
      "description",
      "isAccepted",
      "isParticipating",
      "lastMessageReceivedTime",
      "inviteStatusUpdateDate",
      "updateDate")

  /**
   * One adapter serves all five required string properties, although it is labelled "id". The
   * label is only the property name Moshi reports for this lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Shared by the five nullable string properties; the nullable type lets a JSON null come back as
   * null instead of being rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "conversationId")

  private val calendarAdapter: JsonAdapter<Calendar> = moshi.adapter(Calendar::class.java,
      emptySet(), "createdDate")

  /**
   * Looked up with the primitive long type; fromJson still returns a boxed Long, so the elvis
   * check in fromJson can test it against null.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "requesterUserId")

  private val nullableLocationAdapter: JsonAdapter<Location?> = moshi.adapter(Location::class.java,
      emptySet(), "location")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.java,
      emptySet(), "distanceInMeters")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java,
      emptySet(), "isAccepted")

  /**
   * Uses the same Calendar lookup as calendarAdapter; only the declared nullability differs, and
   * that decides which call sites may accept a null result.
   */
  private val nullableCalendarAdapter: JsonAdapter<Calendar?> = moshi.adapter(Calendar::class.java,
      emptySet(), "lastMessageReceivedTime")

  override fun toString(): String {
    // 27 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 5 for
    // "Event" and 1 for ")".
    return buildString(27) {
      append("GeneratedJsonAdapter(").append("Event").append(')')
    }
  }

  /**
   * Keys may appear in any order. Each key is stored in its own nullable local, so "not yet seen"
   * stays distinguishable from a parsed value until the constructor call.
   */
  override fun fromJson(reader: JsonReader): Event {
    reader.beginObject()
    var id: String? = null
    var activityStatus: String? = null
    var activityType: String? = null
    var category: String? = null
    var conversationId: String? = null
    var createdDate: Calendar? = null
    var requesterUserId: Long? = null
    var shortId: String? = null
    var location: Location? = null
    var activityInviteId: String? = null
    var distanceInMeters: Float? = null
    var inviteStatus: String? = null
    var relationship: String? = null
    var description: String? = null
    var isAccepted: Boolean? = null
    var isParticipating: Boolean? = null
    var lastMessageReceivedTime: Calendar? = null
    var inviteStatusUpdateDate: Calendar? = null
    var updateDate: Calendar? = null
    // If a key is repeated, each occurrence overwrites the earlier one, so the last value wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A required property given an explicit JSON null fails at once, naming the property and
          // the reader's current path. An absent property is reported later, after endObject.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }

        1 -> {
          activityStatus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "activityStatus", "activityStatus", reader)
        }

        2 -> {
          activityType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activityType",
              "activityType", reader)
        }

        3 -> {
          category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
              "category", reader)
        }

        4 -> {
          // For optional properties, an explicit null and a missing key both end up as null in the
          // Event.
          conversationId = nullableStringAdapter.fromJson(reader)
        }

        5 -> {
          createdDate = calendarAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdDate",
              "createdDate", reader)
        }

        6 -> {
          requesterUserId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "requesterUserId", "requesterUserId", reader)
        }

        7 -> {
          shortId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shortId", "shortId",
              reader)
        }

        8 -> {
          location = nullableLocationAdapter.fromJson(reader)
        }

        9 -> {
          activityInviteId = nullableStringAdapter.fromJson(reader)
        }

        10 -> {
          distanceInMeters = nullableFloatAdapter.fromJson(reader)
        }

        11 -> {
          inviteStatus = nullableStringAdapter.fromJson(reader)
        }

        12 -> {
          relationship = nullableStringAdapter.fromJson(reader)
        }

        13 -> {
          description = nullableStringAdapter.fromJson(reader)
        }

        14 -> {
          isAccepted = nullableBooleanAdapter.fromJson(reader)
        }

        15 -> {
          isParticipating = nullableBooleanAdapter.fromJson(reader)
        }

        16 -> {
          lastMessageReceivedTime = nullableCalendarAdapter.fromJson(reader)
        }

        17 -> {
          inviteStatusUpdateDate = nullableCalendarAdapter.fromJson(reader)
        }

        18 -> {
          updateDate = nullableCalendarAdapter.fromJson(reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed. Otherwise the next hasNext or selectName
          // call would see the leftover value in place of a key.
          reader.skipValue()
        }
      }
    }
    // Closes the object before validation, so a missing-property error is raised only after the
    // whole object has been read.
    reader.endObject()
    // Arguments are evaluated in order, so only the first absent required property is reported.
    // For example, {"id":"a"} fails on activityStatus, and category is never checked.
    return Event(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        activityStatus = activityStatus ?: throw Util.missingProperty("activityStatus",
            "activityStatus", reader),
        activityType = activityType ?: throw Util.missingProperty("activityType", "activityType",
            reader),
        category = category ?: throw Util.missingProperty("category", "category", reader),
        conversationId = conversationId,
        createdDate = createdDate ?: throw Util.missingProperty("createdDate", "createdDate",
            reader),
        requesterUserId = requesterUserId ?: throw Util.missingProperty("requesterUserId",
            "requesterUserId", reader),
        shortId = shortId ?: throw Util.missingProperty("shortId", "shortId", reader),
        location = location,
        activityInviteId = activityInviteId,
        distanceInMeters = distanceInMeters,
        inviteStatus = inviteStatus,
        relationship = relationship,
        description = description,
        isAccepted = isAccepted,
        isParticipating = isParticipating,
        lastMessageReceivedTime = lastMessageReceivedTime,
        inviteStatusUpdateDate = inviteStatusUpdateDate,
        updateDate = updateDate
    )
  }

  /**
   * A null Event is rejected here; writing null needs this adapter wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: Event?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each name is written before its value, always in the options order. Null optional values go
    // to their adapters, and whether the name and null then appear depends on the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("activityStatus")
    stringAdapter.toJson(writer, value_.activityStatus)
    writer.name("activityType")
    stringAdapter.toJson(writer, value_.activityType)
    writer.name("category")
    stringAdapter.toJson(writer, value_.category)
    writer.name("conversationId")
    nullableStringAdapter.toJson(writer, value_.conversationId)
    writer.name("createdDate")
    calendarAdapter.toJson(writer, value_.createdDate)
    writer.name("requesterUserId")
    longAdapter.toJson(writer, value_.requesterUserId)
    writer.name("shortId")
    stringAdapter.toJson(writer, value_.shortId)
    writer.name("location")
    nullableLocationAdapter.toJson(writer, value_.location)
    writer.name("activityInviteId")
    nullableStringAdapter.toJson(writer, value_.activityInviteId)
    writer.name("distanceInMeters")
    nullableFloatAdapter.toJson(writer, value_.distanceInMeters)
    writer.name("inviteStatus")
    nullableStringAdapter.toJson(writer, value_.inviteStatus)
    writer.name("relationship")
    nullableStringAdapter.toJson(writer, value_.relationship)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("isAccepted")
    nullableBooleanAdapter.toJson(writer, value_.isAccepted)
    writer.name("isParticipating")
    nullableBooleanAdapter.toJson(writer, value_.isParticipating)
    writer.name("lastMessageReceivedTime")
    nullableCalendarAdapter.toJson(writer, value_.lastMessageReceivedTime)
    writer.name("inviteStatusUpdateDate")
    nullableCalendarAdapter.toJson(writer, value_.inviteStatusUpdateDate)
    writer.name("updateDate")
    nullableCalendarAdapter.toJson(writer, value_.updateDate)
    writer.endObject()
  }
}
