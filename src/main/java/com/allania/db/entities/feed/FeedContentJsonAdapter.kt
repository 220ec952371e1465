/*
 * Converts FeedContent to and from a JSON object with Moshi. Each field is handed to a per-type
 * adapter that the Moshi instance supplies when this adapter is built. fromJson reads keys in any
 * order into local nullable slots, then builds the object. When "users" was present it calls the
 * regular constructor; when it was absent it calls a reflective constructor that takes a bit mask
 * telling it which parameters get their defaults. That constructor is looked up once and cached in
 * constructorRef. toJson writes all eleven keys in a fixed order.
 */
package com.allania.db.entities.feed

import com.allania.db.entities.user.User
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FeedContentJsonAdapter(moshi: Moshi) : JsonAdapter<FeedContent>() {
  /**
   * The position of each name in this list is the case number matched in fromJson's when, so
   * reordering or inserting a name shifts every branch below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "text", "likes",
      "userId", "userIds", "clickUrl", "imageUrl", "users", "imageWidth", "imageHeight", "iconType")

  /**
   * Used for "title" and "text"; if it yields null for a JSON null, fromJson turns that into an
   * unexpectedNull error, because both properties are non-null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Shared by "likes" and "userId"; a JSON null here simply leaves the field null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "likes")

  private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "userIds")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "clickUrl")

  /**
   * Unlike the userIds list, a null here is rejected in fromJson, because users is passed as a
   * non-null list.
   */
  private val mutableListOfUserAdapter: JsonAdapter<MutableList<User>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, User::class.java),
      emptySet(), "users")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "imageWidth")

  @Volatile
  private var constructorRef: Constructor<FeedContent>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("FeedContent").append(')') }

  override fun fromJson(reader: JsonReader): FeedContent {
    var title: String? = null
    var text: String? = null
    var likes: Long? = null
    var userId: Long? = null
    var userIds: List<Long>? = null
    var clickUrl: String? = null
    var imageUrl: String? = null
    var users: MutableList<User>? = null
    var imageWidth: Int? = null
    var imageHeight: Int? = null
    var iconType: String? = null
    // Bit 7 is cleared once "users" (which has a default value) was read
    var mask0 = -1
    // mask0 starts as -1, all bits set, and each set bit asks the default-filling constructor to
    // use the default for the parameter at that index.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index of the name in options, or -1 for any name not listed there.
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        2 -> likes = nullableLongAdapter.fromJson(reader)
        3 -> userId = nullableLongAdapter.fromJson(reader)
        4 -> userIds = nullableListOfLongAdapter.fromJson(reader)
        5 -> clickUrl = nullableStringAdapter.fromJson(reader)
        6 -> imageUrl = nullableStringAdapter.fromJson(reader)
        // users is the eighth parameter (index 7), so reading it clears bit 7 of mask0.
        7 -> {
          users = mutableListOfUserAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("users", "users", reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> imageWidth = nullableIntAdapter.fromJson(reader)
        9 -> imageHeight = nullableIntAdapter.fromJson(reader)
        10 -> iconType = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // (1 shl 7).inv() is -129, every bit set except bit 7; mask0 equals it only when "users" was
    // read, while a missing "users" leaves -1 and selects the else branch.
    if (mask0 == (1 shl 7).inv()) {
      // All parameters with defaults are set, invoke the constructor directly
      return FeedContent(
          title = title ?: throw Util.missingProperty("title", "title", reader),
          text = text ?: throw Util.missingProperty("text", "text", reader),
          likes = likes,
          userId = userId,
          userIds = userIds,
          clickUrl = clickUrl,
          imageUrl = imageUrl,
          users = users as MutableList<User>,
          imageWidth = imageWidth,
          imageHeight = imageHeight,
          iconType = iconType
      )
    } else {
      // Otherwise use the synthetic constructor that fills in the defaults
      val localConstructor: Constructor<FeedContent> = this.constructorRef ?:
          FeedContent::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Long::class.javaObjectType, Long::class.javaObjectType, List::class.java,
          String::class.java, String::class.java, MutableList::class.java,
          Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Caching the lookup means later reads without "users" skip the reflective search.
          this.constructorRef = it }
      // Arguments must follow the parameter types given to getDeclaredConstructor: the eleven
      // properties, then the Int mask, then a null marker; title and text are still checked first,
      // so a missing one throws missingProperty in either branch.
      return localConstructor.newInstance(
          title ?: throw Util.missingProperty("title", "title", reader),
          text ?: throw Util.missingProperty("text", "text", reader),
          likes,
          userId,
          userIds,
          clickUrl,
          imageUrl,
          users,
          imageWidth,
          imageHeight,
          iconType,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: FeedContent?) {
    // Only non-null values are accepted here; wrapping the adapter with nullSafe() handles a null
    // value before this method is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in this fixed order whatever order they had when read; whether null values
    // appear in the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("likes")
    nullableLongAdapter.toJson(writer, value_.likes)
    writer.name("userId")
    nullableLongAdapter.toJson(writer, value_.userId)
    writer.name("userIds")
    nullableListOfLongAdapter.toJson(writer, value_.userIds)
    writer.name("clickUrl")
    nullableStringAdapter.toJson(writer, value_.clickUrl)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("users")
    mutableListOfUserAdapter.toJson(writer, value_.users)
    writer.name("imageWidth")
    nullableIntAdapter.toJson(writer, value_.imageWidth)
    writer.name("imageHeight")
    nullableIntAdapter.toJson(writer, value_.imageHeight)
    writer.name("iconType")
    nullableStringAdapter.toJson(writer, value_.iconType)
    writer.endObject()
  }
}
