/*
 * Reads and writes TextContent as a one-key JSON object {"content": ...}. The string itself is
 * passed to and from Moshi's String adapter.
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TextContentJsonAdapter(moshi: Moshi) : JsonAdapter<TextContent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "content")

    override fun fromJson(reader: JsonReader): TextContent {
        var content: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Any key other than content is consumed along with its value and dropped, so
                    // {"content":"hi","x":2} gives TextContent("hi").
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If content appears twice, the last value is kept; an explicit null stops
                    // parsing at once with an exception.
                    content = stringAdapter.fromJson(reader)
                    if (content == null) {
                        throw Util.unexpectedNull("content", "content", reader)
                    }
                }
            }
        }
        reader.endObject()
        // An empty object {} leaves content null and ends in the missingProperty exception.
        if (content != null) {
            return TextContent(content)
        } else {
            throw Util.missingProperty("content", "content", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value: TextContent?) {
        if (value == null) {
            // Null input is refused; callers that need null must wrap the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TextContent)"
    }
}
