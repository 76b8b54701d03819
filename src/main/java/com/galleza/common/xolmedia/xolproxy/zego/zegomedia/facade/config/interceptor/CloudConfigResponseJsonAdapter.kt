/*
 * Converts CloudConfigResponse to and from a six-key JSON object. One nullable String adapter
 * handles app_name, group_name, params and config_name, and one nullable Long adapter handles
 * group_id and config_id. Reading matches each key by its position in the options table, keeps the
 * last value seen for each key, skips unknown keys, and constructs the response after the closing
 * brace. Writing emits the six keys in table order, with params carried as raw text rather than a
 * nested object.
 */
package com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.config.interceptor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CloudConfigResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CloudConfigResponse>() {
    /**
     * These positions must stay aligned with the when branches 0 to 5 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("app_name", "group_id",
        "group_name", "params", "config_id", "config_name")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "appName")

    /**
     * The boxed Long type lets JSON null map to a null id instead of failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "groupId")

    /**
     * Capacity 41 is 21 characters for "GeneratedJsonAdapter(", 19 for the class name, and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("CloudConfigResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): CloudConfigResponse {
        reader.beginObject()
        // Absent keys leave these null, so every property of the result may be null.
        var appName: String? = null
        var groupId: Long? = null
        var groupName: String? = null
        var params: String? = null
        var configId: Long? = null
        var configName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> appName = nullableStringAdapter.fromJson(reader)

                1 -> groupId = nullableLongAdapter.fromJson(reader)

                2 -> groupName = nullableStringAdapter.fromJson(reader)

                3 -> params = nullableStringAdapter.fromJson(reader)

                4 -> configId = nullableLongAdapter.fromJson(reader)

                5 -> configName = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // An unrecognised key has its name and then its value skipped, so extra fields
                    // from the server do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CloudConfigResponse(appName, groupId, groupName, params, configId, configName)
    }

    override fun toJson(writer: JsonWriter, response: CloudConfigResponse?) {
        // Writing a null response throws rather than producing JSON null.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("app_name")
        nullableStringAdapter.toJson(writer, response.appName)
        writer.name("group_id")
        nullableLongAdapter.toJson(writer, response.groupId)
        writer.name("group_name")
        nullableStringAdapter.toJson(writer, response.groupName)
        // params is written as one string value, so any JSON text it holds is escaped as string
        // content, not emitted as a nested object.
        writer.name("params")
        nullableStringAdapter.toJson(writer, response.params)
        writer.name("config_id")
        nullableLongAdapter.toJson(writer, response.configId)
        writer.name("config_name")
        nullableStringAdapter.toJson(writer, response.configName)
        writer.endObject()
    }
}
