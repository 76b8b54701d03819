/*
 * Reads and writes AbnormalEnvExtraData as a JSON object with five keys, passing each value to a
 * Moshi adapter built once with this adapter. fromJson accepts the keys in any order and ignores
 * unknown ones. It keeps each field in a nullable local and checks customInfo, logs and trackInfo
 * for presence only after endObject. commonInfo and abnormalInfo may be null or absent. toJson
 * writes all five keys in a fixed order.
 */
package com.galleza.common.apm.apmcore.model.env

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AbnormalEnvExtraDataJsonAdapter constructor(
    moshi: Moshi,
) : JsonAdapter<AbnormalEnvExtraData>() {
    /**
     * The position of each name is the branch number in fromJson's when, so the two must change
     * together.
     */
    @JvmField
    val options: JsonReader.Options =
        JsonReader.Options.of("customInfo", "commonInfo", "logs", "trackInfo", "abnormalInfo")

    /**
     * Types.newParameterizedType builds Map<String, String> at runtime, so Moshi picks a map
     * adapter with string keys and string values.
     */
    @JvmField
    val customInfoAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java
            ), emptySet(), "customInfo"
        )

    @JvmField
    val commonInfoAdapter: JsonAdapter<EnvCommonInfo> =
        moshi.adapter(
            EnvCommonInfo::class.java, emptySet(),
            "commonInfo"
        )

    @JvmField
    val logsAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "logs"
        )

    @JvmField
    val trackInfoAdapter: JsonAdapter<EnvTraceInfo> =
        moshi.adapter(
            EnvTraceInfo::class.java, emptySet(),
            "trackInfo"
        )

    /**
     * Typed as Any, so Moshi reads the value into its generic form of maps, lists, strings,
     * numbers and booleans and writes such objects back.
     */
    @JvmField
    val abnormalInfoAdapter: JsonAdapter<Any> =
        moshi.adapter(
            Any::class.java, emptySet(),
            "abnormalInfo"
        )

    override fun fromJson(reader: JsonReader): AbnormalEnvExtraData? {
        reader.beginObject()
        var customInfo: Map<String, String>? = null
        var commonInfo: EnvCommonInfo? = null
        var logs: List<String>? = null
        var trackInfo: EnvTraceInfo? = null
        var abnormalInfo: Any? = null
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // unknown key: skip its name and value
                    reader.skipName()
                    reader.skipValue()
                    continue@loop
                }
                // A JSON null for a required field throws right away, before the missing-property
                // checks after the loop.
                0 -> customInfo = customInfoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("customInfo",
                        "customInfo", reader)
                // Both a JSON null and an absent key leave commonInfo null, and the model accepts
                // that.
                1 -> commonInfo = commonInfoAdapter.fromJson(reader)
                2 -> logs = logsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("logs", "logs",
                        reader)
                3 -> trackInfo = trackInfoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("trackInfo",
                        "trackInfo", reader)
                // Like commonInfo, abnormalInfo is optional and stays null when absent.
                4 -> abnormalInfo = abnormalInfoAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The required fields are checked in declaration order; an object holding only customInfo
        // and logs fails on trackInfo.
        return AbnormalEnvExtraData(
            customInfo = customInfo ?: throw Util.missingProperty("customInfo",
                "customInfo", reader),
            commonInfo = commonInfo,
            logs = logs ?: throw Util.missingProperty("logs", "logs", reader),
            trackInfo = trackInfo ?: throw Util.missingProperty("trackInfo",
                "trackInfo", reader),
            abnormalInfo = abnormalInfo
        )
    }

    /**
     * A null record throws instead of writing JSON null; wrap the adapter with nullSafe() to allow
     * it.
     */
    override fun toJson(writer: JsonWriter, value: AbnormalEnvExtraData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("customInfo")
        customInfoAdapter.toJson(writer, value.customInfo)
        writer.name("commonInfo")
        commonInfoAdapter.toJson(writer, value.commonInfo)
        writer.name("logs")
        logsAdapter.toJson(writer, value.logs)
        writer.name("trackInfo")
        trackInfoAdapter.toJson(writer, value.trackInfo)
        writer.name("abnormalInfo")
        abnormalInfoAdapter.toJson(writer, value.abnormalInfo)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 42 is the exact length: 21 for the prefix, 20 for the class name and 1 for
        // the closing parenthesis.
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("AbnormalEnvExtraData")
                .append(')')
        }
    }
}
