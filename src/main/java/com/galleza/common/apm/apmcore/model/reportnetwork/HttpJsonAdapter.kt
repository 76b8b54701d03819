/*
 * Reads and writes an Http record as a JSON object with seven keys: a nested data object, four
 * Long values (delay, endTime, schedule, startTime) and two strings (diagnosisId, tp). The nested
 * data object is handled by the HttpData adapter that Moshi supplies, so parsing reads that whole
 * object before the outer loop moves on to the next key. While the object is scanned, values are
 * collected into nullable locals. The Http is constructed only after endObject, and that is where
 * absent keys are detected. Writing emits all seven keys in the same order as the option list.
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HttpJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Http>() {

    /**
     * Indices 0 to 6 here map to the when branches in fromJson, so inserting a name shifts every
     * later branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "data", "delay",
            "diagnosisId", "endTime", "schedule", "startTime", "tp"
        )
    private val dataAdapter: JsonAdapter<HttpData> = moshi.adapter(HttpData::class.java, emptySet(), "data")
    /**
     * One Long adapter is reused for delay, endTime, schedule and startTime, and one string
     * adapter serves both diagnosisId and tp.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "delay")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "diagnosisId")

    override fun fromJson(reader: JsonReader): Http {
        reader.beginObject()
        var data_: HttpData? = null
        var delay: Long? = null
        var diagnosisId: String? = null
        var endTime: Long? = null
        var schedule: Long? = null
        var startTime: Long? = null
        var tp: String? = null
        while (reader.hasNext()) {
            // For the input {"tp":"x","foo":1}, tp selects 6 and its value is stored, while foo
            // selects -1 and its name and value are both skipped; a repeated key keeps its last
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Each branch rejects an explicit JSON null at once, and the error names both the
                // Kotlin property data_ and the JSON key data.
                0 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                1 -> delay = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("delay", "delay", reader)
                2 -> diagnosisId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("diagnosisId", "diagnosisId", reader)
                3 -> endTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "endTime", reader)
                4 -> schedule = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "schedule", "schedule",
                    reader
                )
                5 -> startTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "startTime", "startTime",
                    reader
                )
                6 -> tp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tp", "tp", reader)
            }
        }
        reader.endObject()
        // Any key that never appeared leaves its local null, so construction fails with
        // missingProperty for the first absent key in this argument order.
        return Http(
            data = data_ ?: throw Util.missingProperty("data_", "data", reader),
            delay = delay ?: throw Util.missingProperty("delay", "delay", reader),
            diagnosisId = diagnosisId ?: throw Util.missingProperty(
                "diagnosisId", "diagnosisId",
                reader
            ),
            endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
            schedule = schedule ?: throw Util.missingProperty("schedule", "schedule", reader),
            startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
            tp = tp ?: throw Util.missingProperty("tp", "tp", reader)
        )
    }

    /**
     * A null value is refused rather than written as JSON null, so a nullable Http needs this
     * adapter wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Http?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("delay")
        longAdapter.toJson(writer, value_.delay)
        writer.name("diagnosisId")
        stringAdapter.toJson(writer, value_.diagnosisId)
        writer.name("endTime")
        longAdapter.toJson(writer, value_.endTime)
        writer.name("schedule")
        longAdapter.toJson(writer, value_.schedule)
        writer.name("startTime")
        longAdapter.toJson(writer, value_.startTime)
        writer.name("tp")
        stringAdapter.toJson(writer, value_.tp)
        writer.endObject()
    }

    /**
     * 26 is exactly the length of GeneratedJsonAdapter(Http).
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Http").append(')')
    }
}
