/*
 * Converts an UploadFileResponse to and from JSON, mapping the snake_case keys dm_error and
 * error_msg to dmError and errorMsg and keeping url as it is. fromJson reads keys into nullable
 * locals and builds the response after the object closes, failing on any null or missing key.
 * toJson writes the three keys in a fixed order.
 */
package com.galleza.common.apm.apmcore.model.uploadnetwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as UploadApi

/**
 * [UploadFileResponse] 的 Moshi 生成适配器。
 */
class UploadFileResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UploadFileResponse>() {
    /**
     * These are the JSON names, not the Kotlin ones, and their positions 0 to 2 must match the
     * branches in fromJson.
     */
    private val `options`: JsonReader.Options = JsonReader.Options.of("dm_error",
        "error_msg",
        "url")

    private val `intAdapter`: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(),
    "dmError")

    /**
     * The same String adapter reads and writes both error_msg and url.
     */
    private val `stringAdapter`: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "errorMsg")

    /**
     * 40 is the exact length of "GeneratedJsonAdapter(UploadFileResponse)": 21 characters of
     * prefix, 18 for the name and 1 for the closing bracket.
     */
    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("UploadFileResponse").append(')')
    }

    public override fun fromJson(reader: JsonReader): UploadFileResponse {
        var `dmError`: Int? = null
        var `errorMsg`: String? = null
        var `url`: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Error messages name both the Kotlin property and its JSON key, for example
                // dmError and dm_error.
                0 -> `dmError` = intAdapter.fromJson(reader) ?: throw UploadApi.unexpectedNull("dmError",
                        "dm_error", reader)
                1 -> `errorMsg` = stringAdapter.fromJson(reader) ?: throw UploadApi.unexpectedNull("errorMsg", "error_msg", reader)
                2 -> `url` = stringAdapter.fromJson(reader) ?: throw UploadApi.unexpectedNull("url", "url",
                        reader)
            }
        }
        reader.endObject()
        return UploadFileResponse(
            `dmError`=`dmError` ?: throw UploadApi.missingProperty("dmError", "dm_error", reader),
            `errorMsg`=`errorMsg` ?: throw UploadApi.missingProperty("errorMsg", "error_msg", reader),
            `url`=`url` ?: throw UploadApi.missingProperty("url", "url", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: UploadFileResponse?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written under their JSON names, so the output can be read back by fromJson.
        writer.beginObject()
        writer.name("dm_error")
        intAdapter.toJson(writer, value_.`dmError`)
        writer.name("error_msg")
        stringAdapter.toJson(writer, value_.`errorMsg`)
        writer.name("url")
        stringAdapter.toJson(writer, value_.`url`)
        writer.endObject()
    }
}
