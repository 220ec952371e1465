/*
 * Converts UserRelationship to and from a JSON object with four keys, delegating each value to a
 * Moshi string or list adapter. Reading matches keys by index, skips unknown ones, rejects
 * explicit nulls and records in a bitmask which defaulted fields were seen. With all three seen,
 * it calls the primary constructor; otherwise a cached reflective constructor fills in the
 * defaults. Writing emits all four keys and leaves out users.
 */
package com.allania.db.entities.relations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserRelationshipJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserRelationship>() {
  /**
   * The key order fixes the indices selectName returns, which the when branches in fromJson depend
   * on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("relType", "activityIds",
      "description", "userIds")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "relType")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "activityIds")

  private val listOfLongAdapter: JsonAdapter<List<Long>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Long::class.javaObjectType), emptySet(), "userIds")

  @Volatile
  private var constructorRef: Constructor<UserRelationship>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("UserRelationship").append(')') }

  override fun fromJson(reader: JsonReader): UserRelationship {
    reader.beginObject()
    var relType: String? = null
    var activityIds: List<String>? = null
    var description: String? = null
    var userIds: List<Long>? = null
    // Starts with all bits set. Reading activityIds, description or userIds clears bit 1, 2 or 3,
    // and bit 0 for relType is never cleared.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are dropped along with their values; a repeated known key overwrites the
          // earlier value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          relType = stringAdapter.fromJson(reader)
          if (relType == null) {
            throw Util.unexpectedNull("relType", "relType", reader)
          }
        }
        1 -> {
          activityIds = listOfStringAdapter.fromJson(reader)
          if (activityIds == null) {
            // An explicit JSON null is an error here, while a missing key falls back to the
            // default.
            throw Util.unexpectedNull("activityIds", "activityIds", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          description = stringAdapter.fromJson(reader)
          if (description == null) {
            throw Util.unexpectedNull("description", "description", reader)
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          userIds = listOfLongAdapter.fromJson(reader)
          if (userIds == null) {
            throw Util.unexpectedNull("userIds", "userIds", reader)
          }
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // Example: with all three optional keys present, clearing 2, 4 and 8 from -1 gives 0xfffffff1,
    // so the !! casts below cannot fail.
    return if (mask0 == 0xfffffff1.toInt()) {
      @Suppress("UNCHECKED_CAST")
      UserRelationship(
        relType = relType ?: throw Util.missingProperty("relType", "relType", reader),
        activityIds = activityIds!!,
        description = description!!,
        userIds = userIds!!
      )
    } else {
      // The synthetic default-arguments constructor takes the mask plus a marker. It is looked up
      // once and cached, and the volatile field makes the cached value visible across threads.
      val localConstructor = constructorRef ?:
          UserRelationship::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // Set mask bits make the constructor ignore the passed nulls and use defaults; for example,
      // 0xfffffffd (only activityIds read) defaults description and userIds.
      localConstructor.newInstance(
          relType ?: throw Util.missingProperty("relType", "relType", reader),
          activityIds,
          description,
          userIds,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserRelationship?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("relType")
    stringAdapter.toJson(writer, value_.relType)
    writer.name("activityIds")
    listOfStringAdapter.toJson(writer, value_.activityIds)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("userIds")
    listOfLongAdapter.toJson(writer, value_.userIds)
    writer.endObject()
  }
}
