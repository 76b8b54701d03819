/*
 * Converts a Trace to and from a JSON object with seven fixed keys, using Moshi's streaming reader
 * and writer. Construction builds one key table and three value adapters. fromJson matches each
 * incoming key against the table and fills nullable locals, and it builds the Trace only after the
 * object closes. toJson writes all seven keys in the same fixed order. Both methods reuse the
 * shared adapters, so the class keeps no per-call state.
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as UploadApi

/**
 * [Trace] 的 Moshi 生成适配器。
 */
class TraceJsonAdapter(moshi: Moshi) : JsonAdapter<Trace>() {
    /**
     * selectName returns a key's position in this list, so this order must match the numbered
     * branches in fromJson; for example, "endTime" is index 3.
     */
    private val `options`: JsonReader.Options = JsonReader.Options.of(
        "data", "delay", "diagnosisId", "endTime", "schedule", "startTime",
        "tp",
    )

    private val `dataAdapter`: JsonAdapter<TraceData> = moshi.adapter(
        TraceData::class.java, emptySet(),
        "data"
    )

    /**
     * One Long adapter serves delay, endTime, schedule and startTime; the !! cannot fail because
     * Long has a primitive type.
     */
    private val `longAdapter`: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
        emptySet(), "delay")

    private val `stringAdapter`: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "diagnosisId")

    /**
     * The capacity 27 is the exact length of "GeneratedJsonAdapter(Trace)": 21 characters of
     * prefix, 5 for the name and 1 for the closing bracket.
     */
    public override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Trace").append(')')
    }

    public override fun fromJson(reader: JsonReader): Trace {
        // Each local stays null until its key is read, which is how a missing key is detected
        // after the loop.
        var `data`: TraceData? = null
        var `delay`: Long? = null
        var `diagnosisId`: String? = null
        var `endTime`: Long? = null
        var `schedule`: Long? = null
        var `startTime`: Long? = null
        var `tp`: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped along with their values, whatever their
                    // shape, rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key given with an explicit JSON null fails here. A repeated key simply
                // overwrites the earlier value, so the last one wins.
                0 -> `data` = dataAdapter.fromJson(reader) ?: throw UploadApi.unexpectedNull("data_",
                        "data", reader)
                1 -> `delay` = longAdapter.fromJson(reader) ?: throw UploadApi.unexpectedNull("delay", "delay", reader)
                2 -> `diagnosisId` = stringAdapter.fromJson(reader) ?: throw UploadApi.unexpectedNull("diagnosisId",
                        "diagnosisId", reader)
                3 -> `endTime` = longAdapter.fromJson(reader) ?: throw UploadApi.unexpectedNull("endTime",
                        "endTime", reader)
                4 -> `schedule` = longAdapter.fromJson(reader) ?: throw UploadApi.unexpectedNull("schedule", "schedule", reader)
                5 -> `startTime` = longAdapter.fromJson(reader) ?: throw UploadApi.unexpectedNull("startTime",
                        "startTime", reader)
                6 -> `tp` = stringAdapter.fromJson(reader) ?: throw UploadApi.unexpectedNull("tp", "tp",
                        reader)
            }
        }
        // The closing brace is consumed before the Trace is built; any required key that is still
        // null then throws the exception from UploadApi.missingProperty.
        reader.endObject()
        return Trace(
            `data`=`data` ?: throw UploadApi.missingProperty("data_", "data", reader),
            `delay`=`delay` ?: throw UploadApi.missingProperty("delay", "delay", reader),
            `diagnosisId`=`diagnosisId` ?: throw UploadApi.missingProperty("diagnosisId", "diagnosisId", reader),
            `endTime`=`endTime` ?: throw UploadApi.missingProperty("endTime", "endTime", reader),
            `schedule`=`schedule` ?: throw UploadApi.missingProperty("schedule", "schedule", reader),
            `startTime`=`startTime` ?: throw UploadApi.missingProperty("startTime", "startTime", reader),
            `tp`=`tp` ?: throw UploadApi.missingProperty("tp", "tp", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Trace?): Unit {
        if (value_ == null) {
            // This adapter never writes JSON null for a whole Trace; nullable values have to go
            // through the nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.`data`)
        writer.name("delay")
        longAdapter.toJson(writer, value_.`delay`)
        writer.name("diagnosisId")
        stringAdapter.toJson(writer, value_.`diagnosisId`)
        writer.name("endTime")
        longAdapter.toJson(writer, value_.`endTime`)
        writer.name("schedule")
        longAdapter.toJson(writer, value_.`schedule`)
        writer.name("startTime")
        longAdapter.toJson(writer, value_.`startTime`)
        writer.name("tp")
        stringAdapter.toJson(writer, value_.`tp`)
        writer.endObject()
    }
}
