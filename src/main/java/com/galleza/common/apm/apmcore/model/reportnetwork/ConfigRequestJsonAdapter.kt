/*
 * Converts ConfigRequest to and from a JSON object. fromJson matches each key against the options
 * table by index and stores values in local nullable holders. It checks the three required ones
 * only after the object closes, so the order of keys in the input does not matter. toJson writes
 * all four keys in a fixed order through the same adapters, which are resolved once from the Moshi
 * instance.
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as UploadApi

internal class ConfigRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("app_name", "sdk_version",
    "session", "key")
    /**
     * One String adapter serves both app_name and sdk_version. The last argument is only the field
     * name Moshi reports in errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
    "appName")
    private val sessionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
    "session")
    private val keyAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
    "key")

    override fun fromJson(reader: JsonReader): ConfigRequest {
        reader.beginObject()
        var appName: String? = null
        var sdkVersion: String? = null
        var session: String? = null
        var key: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> appName = stringAdapter.fromJson(reader) ?: throw
                        UploadApi.unexpectedNull("appName", "app_name",
                        reader)
                1 -> sdkVersion = stringAdapter.fromJson(reader) ?: throw
                        UploadApi.unexpectedNull("sdkVersion", "sdk_version",
                        reader)
                // Only session accepts null or absence, so
                // {"app_name":"a","sdk_version":"1","key":[]} yields session null and an empty key
                // list.
                2 -> session = sessionAdapter.fromJson(reader)
                3 -> key = keyAdapter.fromJson(reader) ?: throw
                        UploadApi.unexpectedNull("key", "key",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked here: a missing key throws missingProperty, while an
        // explicit null was already rejected inside the loop with unexpectedNull.
        return ConfigRequest(
                appName = appName ?: throw UploadApi.missingProperty("appName", "app_name", reader),
                sdkVersion = sdkVersion ?: throw UploadApi.missingProperty("sdkVersion", "sdk_version", reader),
                session = session,
                key = key ?: throw UploadApi.missingProperty("key", "key", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ConfigRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("app_name")
        stringAdapter.toJson(writer, value.appName)
        writer.name("sdk_version")
        stringAdapter.toJson(writer, value.sdkVersion)
        // A null session is passed to the writer as null, and whether the key then appears in the
        // output depends on the writer's null handling.
        writer.name("session")
        sessionAdapter.toJson(writer, value.session)
        writer.name("key")
        keyAdapter.toJson(writer, value.key)
        writer.endObject()

    }

    override fun toString(): String = "GeneratedJsonAdapter(ConfigRequest)"
}
