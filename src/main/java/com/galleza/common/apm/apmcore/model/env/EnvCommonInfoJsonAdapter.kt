/*
 * Converts EnvCommonInfo to and from a JSON object with the required keys "userTime" and
 * "cpuArch". fromJson reads the keys in any order and skips unknown ones. It rejects a JSON null
 * at once and a missing key only after the object ends. toJson writes both keys in a fixed order.
 */
package com.galleza.common.apm.apmcore.model.env

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EnvCommonInfoJsonAdapter constructor(
    moshi: Moshi,
) : JsonAdapter<EnvCommonInfo>() {
    /**
     * Index 0 maps to userTime and index 1 to cpuArch in fromJson's when, so the order here and
     * there must match.
     */
    @JvmField
    val options: JsonReader.Options =
        JsonReader.Options.of("userTime", "cpuArch")

    /**
     * The primitive long adapter reads userTime as a whole JSON number and writes it back as one.
     */
    @JvmField
    val userTimeAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType!!, emptySet(),
            "userTime"
        )

    @JvmField
    val cpuArchAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet(), "cpuArch"
        )

    override fun fromJson(reader: JsonReader): EnvCommonInfo? {
        reader.beginObject()
        var userTime: Long? = null
        var cpuArch: String? = null
        // A repeated key overwrites the earlier value, so the last one wins.
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // unknown key: skip its name and value
                    reader.skipName()
                    reader.skipValue()
                    continue@loop
                }
                0 -> userTime = userTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userTime",
                        "userTime", reader)
                1 -> cpuArch = cpuArchAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cpuArch", "cpuArch",
                        reader)
            }
        }
        reader.endObject()
        // Presence is checked only after endObject; for example {"cpuArch":"arm64"} throws for the
        // missing userTime.
        return EnvCommonInfo(
            userTime = userTime ?: throw Util.missingProperty("userTime",
                "userTime", reader),
            cpuArch = cpuArch ?: throw Util.missingProperty("cpuArch", "cpuArch",
                reader)
        )
    }

    /**
     * A null record throws rather than writing JSON null; wrap the adapter with nullSafe() to
     * allow it.
     */
    override fun toJson(writer: JsonWriter, value: EnvCommonInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userTime")
        userTimeAdapter.toJson(writer, value.userTime)
        writer.name("cpuArch")
        cpuArchAdapter.toJson(writer, value.cpuArch)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 35 is the exact length: 21 for the prefix, 13 for the class name and 1 for
        // the parenthesis.
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("EnvCommonInfo")
                .append(')')
        }
    }
}
