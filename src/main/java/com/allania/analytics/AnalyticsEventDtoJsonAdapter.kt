/*
 * Reads and writes AnalyticsEventDto as a JSON object with the keys eventOrdinal, registration and
 * usage. Each value is handed to an adapter obtained from the supplied Moshi. Reading matches each
 * key by its index in options and records which keys appeared, so absent keys leave the defaults
 * of a freshly constructed instance. Writing always emits all three keys in a fixed order.
 */
package com.allania.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AnalyticsEventDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AnalyticsEventDto>() {
    /**
     * selectName returns the position in this list, so the when branches in fromJson depend on
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eventOrdinal",
        "registration",
        "usage")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "eventOrdinal")

    private val nullableRegistrationAnalyticsAdapter: JsonAdapter<RegistrationAnalytics?> =
        moshi.adapter(RegistrationAnalytics::class.java, emptySet(), "registration")

    private val nullableUsageAnalyticsAdapter: JsonAdapter<UsageAnalytics?> = moshi.adapter(UsageAnalytics::class.java,
        emptySet(), "usage")

    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(").append("AnalyticsEventDto").append(')') }

    override fun fromJson(reader: JsonReader): AnalyticsEventDto {
        var eventOrdinal: Int? = null
        var registration: RegistrationAnalytics? = null
        var usage: UsageAnalytics? = null
        // The _set flags tell an absent key apart from one present with null, so only keys seen in
        // the input overwrite the defaults.
        var eventOrdinal_set: Boolean = false
        var registration_set: Boolean = false
        var usage_set: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // eventOrdinal was declared non-null, so fail if we see a null value
                    eventOrdinal = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("eventOrdinal", "eventOrdinal", reader)
                    eventOrdinal_set = true
                }
                1 -> {
                    registration = nullableRegistrationAnalyticsAdapter.fromJson(reader)
                    registration_set = true
                }
                2 -> {
                    usage = nullableUsageAnalyticsAdapter.fromJson(reader)
                    usage_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = AnalyticsEventDto()
        // Example: for the input {"usage":{...}}, eventOrdinal_set stays false, so the result
        // keeps -1 and registration stays null.
        result.eventOrdinal = if (eventOrdinal_set) eventOrdinal!! else result.eventOrdinal
        if (registration_set) result.registration = registration
        if (usage_set) result.usage = usage
        return result
    }

    /**
     * A null value_ is rejected, but null fields are still written under their names, leaving
     * their null handling to the nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value_: AnalyticsEventDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eventOrdinal")
        intAdapter.toJson(writer, value_.eventOrdinal)
        writer.name("registration")
        nullableRegistrationAnalyticsAdapter.toJson(writer, value_.registration)
        writer.name("usage")
        nullableUsageAnalyticsAdapter.toJson(writer, value_.usage)
        writer.endObject()
    }
}
