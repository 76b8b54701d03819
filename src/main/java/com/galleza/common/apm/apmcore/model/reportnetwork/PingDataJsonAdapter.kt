/*
 * Converts PingData to and from a JSON object with a string host and an integer times. Reading
 * scans each key against a two-name option list and skips any key it does not recognise. It builds
 * PingData only after the object closes, so both keys are required and neither may be JSON null.
 * Writing always outputs host before times.
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PingDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PingData>() {

    /**
     * host is index 0 and times is index 1 in the when branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("host", "times")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "host")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "times")

    override fun fromJson(reader: JsonReader): PingData {
        reader.beginObject()
        var host: String? = null
        var times: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> host = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("host", "host", reader)
                // The int adapter does the numeric conversion, and a repeated times key overwrites
                // the earlier value.
                1 -> times = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("times", "times", reader)
            }
        }
        reader.endObject()
        return PingData(
            host = host ?: throw Util.missingProperty("host", "host", reader),
            times = times ?: throw Util.missingProperty("times", "times", reader)
        )
    }

    /**
     * A null input throws rather than producing JSON null, so wrap this adapter with nullSafe()
     * when PingData may be absent.
     */
    override fun toJson(writer: JsonWriter, data: PingData?) {
        if (data == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("host")
        stringAdapter.toJson(writer, data.host)
        writer.name("times")
        intAdapter.toJson(writer, data.times)
        writer.endObject()
    }

    /**
     * 30 is the exact length of GeneratedJsonAdapter(PingData).
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("PingData").append(')')
    }
}
