/*
 * Converts a JSON object with the keys "dm_error", "error_msg" and "data" to and from
 * NetworkResponseModel. Each value goes through a Moshi adapter built once in the constructor, and
 * the payload type comes from the single entry of the types array. fromJson collects the fields in
 * any order and skips unknown keys, then builds the model only after the object closes. toJson
 * writes the three keys in a fixed order.
 */
package com.galleza.common.apm.apmcore.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import com.squareup.moshi.internal.Util

class NetworkResponseModelJsonAdapter<Data> constructor(
    moshi: Moshi, types: Array<Type>,
) : JsonAdapter<NetworkResponseModel<Data>>() {
    /**
     * Only types[0] is used for Data, so exactly one type argument is allowed; an empty or longer
     * array throws IllegalArgumentException here.
     */
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [Data], but received ${types.size}"
        }
    }

    /**
     * The position of each name is its branch number in fromJson (0 dm_error, 1 error_msg, 2
     * data), so reordering these names means changing the when branches too.
     */
    @JvmField
    val options: JsonReader.Options =
        JsonReader.Options.of("dm_error", "error_msg", "data")

    @JvmField
    val dmErrorAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!, emptySet(),
            "dmError"
        )

    @JvmField
    val errorMsgAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet(),
            "errorMsg"
        )

    @JvmField
    val dataAdapter: JsonAdapter<Data> = moshi.adapter(types[0], emptySet(), "data")

    override fun fromJson(reader: JsonReader): NetworkResponseModel<Data>? {
        reader.beginObject()
        var dmError: Int? = null
        var errorMsg: String? = null
        var data: Data? = null

        // Keys may come in any order, and a repeated key keeps its last value.
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // unknown key: skip its name and value
                    reader.skipName()
                    reader.skipValue()
                    continue@loop
                }
                // A JSON null for dm_error or error_msg throws at once, while data may be null.
                0 -> dmError = dmErrorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dmError",
                    "dm_error", reader)
                1 -> errorMsg = errorMsgAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("errorMsg", "error_msg", reader)
                2 -> data = dataAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Absent required keys are caught only here, after endObject; for example {"dm_error":0}
        // throws for the missing error_msg.
        return NetworkResponseModel(
            dmError = dmError ?: throw Util.missingProperty("dmError",
                "dm_error", reader),
            errorMsg = errorMsg ?: throw Util.missingProperty("errorMsg",
                "error_msg", reader),
            data = data
        )

    }

    /**
     * A null model throws instead of writing JSON null, so callers that need null must wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: NetworkResponseModel<Data>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("dm_error")
        dmErrorAdapter.toJson(writer, value.dmError)
        writer.name("error_msg")
        errorMsgAdapter.toJson(writer, value.errorMsg)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 42 is exactly the result's length: 21 for the prefix, 20 for the class name
        // and 1 for the parenthesis.
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("NetworkResponseModel")
                .append(')')
        }
    }
}
