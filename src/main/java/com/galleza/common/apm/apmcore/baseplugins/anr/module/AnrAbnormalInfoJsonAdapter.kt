/*
 * Converts AnrAbnormalInfo to and from a JSON object with one required field, anrData. Its value
 * is read and written by the AnrData adapter that the Moshi instance supplies.
 */
package com.galleza.common.apm.apmcore.baseplugins.anr.module

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Moshi adapter for AnrAbnormalInfo (the build runs no Moshi codegen). */
class AnrAbnormalInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AnrAbnormalInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("anrData")

    private val anrDataAdapter: JsonAdapter<AnrData> = moshi.adapter(AnrData::class.java, emptySet(), "anrData")

    override fun fromJson(reader: JsonReader): AnrAbnormalInfo {
        var anrData: AnrData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index into options (0 for anrData), or -1 for any other name.
            // Such a name and its value are skipped, so unknown fields are tolerated. If anrData
            // appears twice, the last value is kept.
            when (reader.selectName(options)) {
                0 -> anrData = anrDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("anrData", "anrData", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without anrData fails here with missingProperty; an explicit null for anrData
        // has already failed above through unexpectedNull.
        return AnrAbnormalInfo(anrData = anrData ?: throw Util.missingProperty("anrData", "anrData", reader))
    }

    override fun toJson(writer: JsonWriter, value: AnrAbnormalInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("anrData")
        anrDataAdapter.toJson(writer, value.anrData)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AnrAbnormalInfo)"
}
