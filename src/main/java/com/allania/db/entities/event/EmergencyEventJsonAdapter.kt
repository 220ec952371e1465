/*
 * Converts EmergencyEvent objects to and from JSON objects with Moshi. Reading walks the object
 * once, matches each key against a fixed list of names, and passes each value to a per-type
 * adapter taken from the Moshi instance when this adapter is built. After the object closes, it
 * checks that every required value arrived. It then builds the event either by calling the
 * constructor directly or, when "invites" was absent, through a cached reflective constructor that
 * takes a bitmask so the class supplies its own responders default. Writing emits all seventeen
 * keys in a fixed order with the same adapters.
 */
package com.allania.db.entities.event

import com.allania.db.entities.user.User
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Calendar

/**
 * Holds only adapters resolved once from the given Moshi instance plus a lazily cached
 * constructor, so one instance can serve every read and write of this type.
 */
class EmergencyEventJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EmergencyEvent>() {
  /**
   * Position in this list is the index selectName returns, so the branches in fromJson depend on
   * this exact order. Two JSON keys differ from the property they fill: "category" fills
   * emergencyCategory and "invites" fills responders.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("attachments", "category",
      "conversationId", "description", "drillMode", "drillModeFirst", "id", "invites", "lat", "lon",
      "requester", "requesterId", "shortId", "status", "created", "updated", "latestResponders")

  /**
   * The third argument of each lookup only labels the property in Moshi's lookup errors and does
   * not affect parsing.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
      emptySet(), "attachments")

  /**
   * Shared by "category" and "status".
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "emergencyCategory")

  /**
   * Shared by "conversationId", "description", "id" and "shortId".
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "conversationId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "drillMode")

  /**
   * Shared by "invites" and "latestResponders".
   */
  private val listOfResponderAdapter: JsonAdapter<List<Responder>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, Responder::class.java),
      emptySet(), "responders")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "lat")

  private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(),
      "requester")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "requesterId")

  private val calendarAdapter: JsonAdapter<Calendar> = moshi.adapter(Calendar::class.java,
      emptySet(), "created")

  /**
   * Found on the first read that needs the defaulting constructor and reused afterwards. Volatile
   * makes a stored value visible to other threads; two threads that race may each look it up, and
   * the later write wins.
   */
  @Volatile
  private var constructorRef: Constructor<EmergencyEvent>? = null

  /**
   * Fixed description of the adapter, which is useful in logs and error text.
   */
  override fun toString(): String {
    val sb = StringBuilder(36)
    sb.append("GeneratedJsonAdapter").append("(").append("EmergencyEvent").append(")")
    return sb.toString()
  }

  /**
   * A key that appears twice is read twice, and the later value replaces the earlier one. An
   * explicit JSON null for any known key throws unexpectedNull at once. A key that never appears
   * throws missingProperty only after the whole object has been consumed.
   */
  override fun fromJson(reader: JsonReader): EmergencyEvent {
    reader.beginObject()
    var attachments: List<String>? = null
    var emergencyCategory: Int? = null
    var conversationId: String? = null
    var description: String? = null
    var drillMode: Boolean? = null
    var drillModeFirst: Boolean? = null
    var id: String? = null
    var responders: List<Responder>? = null
    var lat: Double? = null
    var lon: Double? = null
    var requester: User? = null
    var requesterId: Long? = null
    var shortId: String? = null
    var status: Int? = null
    var created: Calendar? = null
    var updated: Calendar? = null
    var latestResponders: List<Responder>? = null
    // All bits start set, meaning "use the default". Only bit 7, the responders slot, is ever
    // cleared, so the mask holds one of two values: -1 or 0xFFFFFF7F.
    var mask0 = -1
    while (reader.hasNext()) {
      // Returns the key's index in options, or -1 for any name not in the list.
      when (reader.selectName(options)) {
        0 -> {
          attachments = listOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("attachments", "attachments", reader)
        }
        1 -> {
          emergencyCategory = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("emergencyCategory", "category", reader)
        }
        2 -> {
          conversationId = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("conversationId", "conversationId", reader)
        }
        3 -> {
          description = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("description", "description", reader)
        }
        4 -> {
          drillMode = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("drillMode", "drillMode", reader)
        }
        5 -> {
          drillModeFirst = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("drillModeFirst", "drillModeFirst", reader)
        }
        6 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        // Position 7 in the constructor's parameter list is responders, which is why bit 7 marks
        // it as supplied.
        7 -> {
          responders = listOfResponderAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("responders", "invites", reader)
          // Clear bit 7: the defaulted responders parameter was provided
          mask0 = mask0 and 0xFFFFFF7F.toInt()
        }
        8 -> {
          lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat", reader)
        }
        9 -> {
          lon = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lon", "lon", reader)
        }
        10 -> {
          requester = userAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("requester", "requester", reader)
        }
        11 -> {
          requesterId = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("requesterId", "requesterId", reader)
        }
        12 -> {
          shortId = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("shortId", "shortId", reader)
        }
        13 -> {
          status = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("status", "status", reader)
        }
        14 -> {
          created = calendarAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("created", "created", reader)
        }
        15 -> {
          updated = calendarAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("updated", "updated", reader)
        }
        // Not a constructor parameter, so it is only held here and assigned to the built instance
        // later.
        16 -> {
          latestResponders = listOfResponderAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("latestResponders", "latestResponders", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The object is closed before any missing-field check, so an error for an absent key is raised
    // after the reader has consumed the entire object.
    reader.endObject()
    // Example: when "invites" was read, -1 with bit 7 cleared equals 0xFFFFFF7F and the direct
    // call is taken. When "invites" was absent, mask0 stays -1, and the reflective path lets the
    // class fill responders itself. Within this branch the cast of responders holds, because bit 7
    // is cleared only after a non-null list is assigned.
    return if (mask0 == 0xFFFFFF7F.toInt()) {
      // All parameters with defaults are set, construct directly
      val _result = EmergencyEvent(
          attachments = attachments ?: throw Util.missingProperty("attachments", "attachments",
              reader),
          emergencyCategory = emergencyCategory ?: throw
              Util.missingProperty("emergencyCategory", "category", reader),
          conversationId = conversationId ?: throw Util.missingProperty("conversationId",
              "conversationId", reader),
          description = description ?: throw Util.missingProperty("description", "description",
              reader),
          drillMode = drillMode ?: throw Util.missingProperty("drillMode", "drillMode", reader),
          drillModeFirst = drillModeFirst ?: throw Util.missingProperty("drillModeFirst",
              "drillModeFirst", reader),
          id = id ?: throw Util.missingProperty("id", "id", reader),
          responders = responders as List<Responder>,
          lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
          lon = lon ?: throw Util.missingProperty("lon", "lon", reader),
          requester = requester ?: throw Util.missingProperty("requester", "requester", reader),
          requesterId = requesterId ?: throw Util.missingProperty("requesterId", "requesterId",
              reader),
          shortId = shortId ?: throw Util.missingProperty("shortId", "shortId", reader),
          status = status ?: throw Util.missingProperty("status", "status", reader),
          created = created ?: throw Util.missingProperty("created", "created", reader),
          updated = updated ?: throw Util.missingProperty("updated", "updated", reader)
      )
      // A missing "latestResponders" keeps whatever value the new instance already holds instead
      // of overwriting it with null.
      _result.latestResponders = latestResponders ?: _result.latestResponders
      _result
    } else {
      // Reflective variant of the same constructor being called above.
      @Suppress("UNCHECKED_CAST")
      var localConstructor = this.constructorRef
      // The lookup runs only while nothing is cached.
      if (localConstructor == null) {
        // The signature is the 17 constructor parameters followed by an Int mask and Moshi's
        // marker type. The constructor call below passes matching arguments in the same order,
        // with mask0 in the Int slot and null in the marker slot.
        localConstructor =
            EmergencyEvent::class.java.getDeclaredConstructor(List::class.java, Int::class.java,
            String::class.java, String::class.java, Boolean::class.java, Boolean::class.java,
            String::class.java, List::class.java, Double::class.java, Double::class.java, User::class.java,
            Long::class.java, String::class.java, Int::class.java, Calendar::class.java,
            Calendar::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // Required values are still checked one by one here. Only responders may be null, in which
      // case the set bit 7 tells the constructor to use its default.
      val _result = localConstructor.newInstance(
              attachments ?: throw Util.missingProperty("attachments", "attachments", reader),
              emergencyCategory ?: throw Util.missingProperty("emergencyCategory", "category",
              reader),
              conversationId ?: throw Util.missingProperty("conversationId", "conversationId",
              reader),
              description ?: throw Util.missingProperty("description", "description", reader),
              drillMode ?: throw Util.missingProperty("drillMode", "drillMode", reader),
              drillModeFirst ?: throw Util.missingProperty("drillModeFirst", "drillModeFirst",
              reader),
              id ?: throw Util.missingProperty("id", "id", reader),
              responders,
              lat ?: throw Util.missingProperty("lat", "lat", reader),
              lon ?: throw Util.missingProperty("lon", "lon", reader),
              requester ?: throw Util.missingProperty("requester", "requester", reader),
              requesterId ?: throw Util.missingProperty("requesterId", "requesterId", reader),
              shortId ?: throw Util.missingProperty("shortId", "shortId", reader),
              status ?: throw Util.missingProperty("status", "status", reader),
              created ?: throw Util.missingProperty("created", "created", reader),
              updated ?: throw Util.missingProperty("updated", "updated", reader),
          mask0,
          null
      )
      // Same rule as the direct path: only an explicitly read "latestResponders" replaces the
      // instance's own value.
      _result.latestResponders = latestResponders ?: _result.latestResponders
      _result
    }
  }

  /**
   * A null event is refused outright. Callers that need JSON null must wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: EmergencyEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attachments")
    listOfStringAdapter.toJson(writer, value_.attachments)
    writer.name("category")
    intAdapter.toJson(writer, value_.emergencyCategory)
    writer.name("conversationId")
    stringAdapter.toJson(writer, value_.conversationId)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("drillMode")
    booleanAdapter.toJson(writer, value_.drillMode)
    writer.name("drillModeFirst")
    booleanAdapter.toJson(writer, value_.drillModeFirst)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    // The responders property is written under the "invites" key, mirroring how fromJson reads it
    // back.
    writer.name("invites")
    listOfResponderAdapter.toJson(writer, value_.responders)
    writer.name("lat")
    doubleAdapter.toJson(writer, value_.lat)
    writer.name("lon")
    doubleAdapter.toJson(writer, value_.lon)
    writer.name("requester")
    userAdapter.toJson(writer, value_.requester)
    writer.name("requesterId")
    longAdapter.toJson(writer, value_.requesterId)
    writer.name("shortId")
    stringAdapter.toJson(writer, value_.shortId)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("created")
    calendarAdapter.toJson(writer, value_.created)
    writer.name("updated")
    calendarAdapter.toJson(writer, value_.updated)
    // Written last, after the fields the constructor takes.
    writer.name("latestResponders")
    listOfResponderAdapter.toJson(writer, value_.latestResponders)
    writer.endObject()
  }
}
