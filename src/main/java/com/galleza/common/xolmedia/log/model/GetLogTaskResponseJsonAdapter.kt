/*
 * Converts GetLogTaskResponse to and from a JSON object keyed app_name, user_id and task_id.
 * fromJson walks the object once and matches each name against a prebuilt options table. It hands
 * each value to the String or Long adapter obtained from the Moshi instance and skips names it
 * does not know. Because all three fields are nullable, an absent or null key just leaves null in
 * the result. toJson writes every key in a fixed order.
 */
package com.galleza.common.xolmedia.log.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetLogTaskResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetLogTaskResponse>() {
    /**
     * The index of each name here (0, 1, 2) must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("app_name", "user_id",
            "task_id")

    @Suppress("UNCHECKED_CAST") private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "appName")

    /**
     * The boxed Long class matches the nullable Long fields, and one adapter instance serves both
     * ids.
     */
    @Suppress("UNCHECKED_CAST") private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "userId")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("GetLogTaskResponse").append(')')
    }

    /**
     * If a key appears twice, its last value wins; a key that never appears stays null.
     */
    override fun fromJson(reader: JsonReader): GetLogTaskResponse {
        var result0: String? = null
        var result1: Long? = null
        var result2: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> result0 = this.stringAdapter.fromJson(reader)
                1 -> result1 = this.longAdapter.fromJson(reader)
                2 -> result2 = this.longAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetLogTaskResponse(
                appName = result0,
                userId = result1,
                taskId = result2
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetLogTaskResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("app_name")
        this.stringAdapter.toJson(writer, value_.appName)
        writer.name("user_id")
        this.longAdapter.toJson(writer, value_.userId)
        writer.name("task_id")
        this.longAdapter.toJson(writer, value_.taskId)
        writer.endObject()
    }
}
