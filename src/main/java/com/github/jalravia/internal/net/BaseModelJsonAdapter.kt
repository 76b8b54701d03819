/*
 * Converts BaseModel to and from JSON by hand with Moshi's streaming reader and writer. Field
 * names are matched through a prebuilt options table, and the two values are passed to Int and
 * String adapters taken from the Moshi instance. Reading gathers both fields in any order and
 * builds the model only after the object has been closed.
 */
package com.github.jalravia.internal.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

internal class BaseModelJsonAdapter(moshi: Moshi) : JsonAdapter<BaseModel>() {
    /**
     * The order of names here fixes the selectName results: 0 means dm_error and 1 means
     * error_msg.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dm_error", "error_msg")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "errorCode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "errorMsg")

    override fun fromJson(reader: JsonReader): BaseModel {
        var errorCode: Int? = null
        var errorMsg: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once, and a repeated key overwrites the earlier
                // value.
                0 -> errorCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
                        "dm_error", reader)
                1 -> errorMsg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorMsg",
                        "error_msg", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field absent from the object throws here instead of falling back to a default.
        return BaseModel(errorCode ?: throw Util.missingProperty("errorCode", "dm_error", reader),
                errorMsg ?: throw Util.missingProperty("errorMsg", "error_msg", reader))
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: BaseModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dm_error")
        intAdapter.toJson(writer, value.errorCode)
        writer.name("error_msg")
        stringAdapter.toJson(writer, value.errorMsg)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(31)
                .append("GeneratedJsonAdapter(").append("BaseModel").append(')')
                .toString()
    }
}
