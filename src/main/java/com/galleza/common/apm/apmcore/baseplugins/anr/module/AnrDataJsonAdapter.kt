/*
 * Converts AnrData to and from a JSON object with two required string fields, stackTrace and
 * nativeTrace. One String adapter from Moshi handles both, and output always writes stackTrace
 * before nativeTrace.
 */
package com.galleza.common.apm.apmcore.baseplugins.anr.module

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Moshi adapter for AnrData (the build runs no Moshi codegen). */
class AnrDataJsonAdapter(moshi: Moshi) : JsonAdapter<AnrData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("stackTrace", "nativeTrace")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "stackTrace")

    override fun fromJson(reader: JsonReader): AnrData {
        var stackTrace: String? = null
        var nativeTrace: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes 0 and 1 follow the order the names were given to options, and -1 marks an
            // unknown name, which is skipped with its value. A field seen twice keeps its last
            // value, and a JSON null for either field throws unexpectedNull.
            when (reader.selectName(options)) {
                0 -> stackTrace = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stackTrace", "stackTrace", reader)
                1 -> nativeTrace = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nativeTrace", "nativeTrace", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields must have appeared: {"stackTrace":"a"} on its own throws missingProperty for
        // nativeTrace.
        return AnrData(
            stackTrace = stackTrace ?: throw Util.missingProperty("stackTrace", "stackTrace", reader),
            nativeTrace = nativeTrace ?: throw Util.missingProperty("nativeTrace", "nativeTrace", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AnrData?) {
        // A null value is refused here; wrapping the adapter with nullSafe() writes null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stackTrace")
        stringAdapter.toJson(writer, value.stackTrace)
        writer.name("nativeTrace")
        stringAdapter.toJson(writer, value.nativeTrace)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AnrData)"
}
