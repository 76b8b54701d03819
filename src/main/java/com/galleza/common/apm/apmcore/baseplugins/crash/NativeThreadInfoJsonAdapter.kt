/*
 * Converts NativeThreadInfo to and from JSON objects through Moshi, using long and string adapters
 * fetched once from the Moshi instance. Reading matches keys by their position in options and
 * collects each field into a nullable local. It builds the object only after the whole JSON object
 * is consumed. Writing emits index, name and contents in that fixed order.
 */
package com.galleza.common.apm.apmcore.baseplugins.crash

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NativeThreadInfoJsonAdapter(moshi: Moshi) : JsonAdapter<NativeThreadInfo>() {
    /**
     * The key order here fixes the indexes 0, 1 and 2 that selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("index", "name", "contents")
    
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "index")
    
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    
    override fun fromJson(reader: JsonReader): NativeThreadInfo {
        var index: Long? = null
        var name: String? = null
        var contents: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any field throws at once instead of counting as absent.
                0 -> index = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> contents = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contents", "contents", reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // input are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key missing from the input throws here. When a key repeats, its last value wins.
        return NativeThreadInfo(
            index = index ?: throw Util.missingProperty("index", "index", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            contents = contents ?: throw Util.missingProperty("contents", "contents", reader)
        )
    }
    
    override fun toJson(writer: JsonWriter, value: NativeThreadInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("index")
        longAdapter.toJson(writer, value.index)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("contents")
        stringAdapter.toJson(writer, value.contents)
        writer.endObject()
    }
    
    override fun toString(): String = "GeneratedJsonAdapter(NativeThreadInfo)"
}
