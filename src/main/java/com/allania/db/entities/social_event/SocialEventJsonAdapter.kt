/*
 * Converts SocialEvent objects to and from JSON objects through Moshi, using one delegate adapter
 * per field type. Reading walks the object once and fills a local for each name it matches in
 * options. For each field that has a constructor default, it also clears one bit in a mask. When
 * the object ends, the mask decides whether to call the constructor directly or to call the
 * synthetic defaults constructor reflectively; that constructor is looked up once and cached.
 * Writing emits all ten properties in a fixed order.
 */
package com.allania.db.entities.social_event

import com.allania.db.entities.File
import com.allania.db.entities.learning.enums.CoachingType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "UnusedReceiverParameter")
public class SocialEventJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SocialEvent>() {
  /**
   * Order matters here. selectName returns the index of the matched name, and those indexes are
   * the cases in fromJson. Indexes 5 through 9 also match mask bits 5 through 9.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "shortDescription",
      "longDescription", "itemType", "maxNumber", "availableNumber", "url", "file", "subscribed")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val coachingTypeAdapter: JsonAdapter<CoachingType> =
      moshi.adapter(CoachingType::class.java, emptySet(), "itemType")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "maxNumber")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  private val nullableFileAdapter: JsonAdapter<File?> = moshi.adapter(File::class.java, emptySet(),
      "file")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "subscribed")

  /**
   * Filled on the first read that lacks a defaulted field. Concurrent first reads may each look
   * the constructor up, and the volatile write makes the stored value visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<SocialEvent>? = null

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("SocialEvent").append(')')
    }

  public override fun `fromJson`(reader: JsonReader): SocialEvent {
    var id_: String? = null
    var name: String? = null
    var shortDescription: String? = null
    var longDescription: String? = null
    var itemType: CoachingType? = null
    // Starts non-null so the reflective call can pass it as a primitive Int even when the field
    // was absent. The constructor ignores it because its mask bit is still set.
    var maxNumber: Int? = 0
    var availableNumber: Int? = 0
    var url: String? = null
    var file: File? = null
    var subscribed: Boolean? = false
    // All bits set means no defaulted parameter has been read yet. Each read clears one bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a required field fails here with unexpectedNull. An absent
          // required field only fails after endObject, with missingProperty.
          id_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        2 -> {
          shortDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "shortDescription", "shortDescription", reader)
        }
        3 -> {
          longDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "longDescription", "longDescription", reader)
        }
        4 -> {
          itemType = coachingTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemType",
              "itemType", reader)
        }
        5 -> {
          maxNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxNumber",
              "maxNumber", reader)
          // Clears bit 5 (0x20), which matches maxNumber's position in the constructor.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          availableNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "availableNumber", "availableNumber", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // Null is accepted here and the bit is still cleared, so an explicit null replaces the
          // constructor's default for url.
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          file = nullableFileAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          subscribed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscribed",
              "subscribed", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xfffffc1f is -1 with bits 5 through 9 cleared, so this holds only when all five defaulted
    // fields were present. For example, if only maxNumber and url were read, the mask is
    // 0xffffff5f, the reflective branch runs, and the constructor's defaults fill availableNumber,
    // file and subscribed.
    if (mask0 == 0xfffffc1f.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SocialEvent(
        id = id_ ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        shortDescription = shortDescription ?: throw Util.missingProperty("shortDescription",
            "shortDescription", reader),
        longDescription = longDescription ?: throw Util.missingProperty("longDescription",
            "longDescription", reader),
        itemType = itemType ?: throw Util.missingProperty("itemType", "itemType", reader),
        maxNumber = maxNumber!!,
        availableNumber = availableNumber!!,
        url = url,
        file = file,
        subscribed = subscribed!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RedundantSuppression")
      var localConstructor: Constructor<SocialEvent>? = this.constructorRef
      if (localConstructor == null) {
        // The parameter types list the constructor's own types, then the Int mask, then the marker
        // type. If they don't match SocialEvent's declaration, getDeclaredConstructor throws
        // NoSuchMethodException.
        localConstructor = SocialEvent::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, CoachingType::class.java,
            Int::class.java, Int::class.java, String::class.java, File::class.java,
            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // Required fields are still checked here. The trailing null fills the marker parameter.
      val `instance` = localConstructor.newInstance(
          id_ ?: throw Util.missingProperty("id", "id", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          shortDescription ?: throw Util.missingProperty("shortDescription", "shortDescription",
              reader),
          longDescription ?: throw Util.missingProperty("longDescription", "longDescription",
              reader),
          itemType ?: throw Util.missingProperty("itemType", "itemType", reader),
          maxNumber,
          availableNumber,
          url,
          file,
          subscribed,
          mask0,
          null
      )
      return instance
    }
  }

  public override fun `toJson`(writer: JsonWriter, value_: SocialEvent?) {
    // Rejects null instead of writing a JSON null; nullSafe() wraps this adapter to allow null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("shortDescription")
    stringAdapter.toJson(writer, value_.shortDescription)
    writer.name("longDescription")
    stringAdapter.toJson(writer, value_.longDescription)
    writer.name("itemType")
    coachingTypeAdapter.toJson(writer, value_.itemType)
    writer.name("maxNumber")
    intAdapter.toJson(writer, value_.maxNumber)
    writer.name("availableNumber")
    intAdapter.toJson(writer, value_.availableNumber)
    writer.name("url")
    // Whether a null url or file appears as a JSON null or is dropped along with its name depends
    // on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("file")
    nullableFileAdapter.toJson(writer, value_.file)
    writer.name("subscribed")
    booleanAdapter.toJson(writer, value_.subscribed)
    writer.endObject()
  }
}
