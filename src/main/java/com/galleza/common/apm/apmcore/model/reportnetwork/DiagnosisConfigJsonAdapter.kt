/*
 * Reads and writes DiagnosisConfig as a JSON object with keys ping, http and trace. Each key holds
 * an array parsed by a List adapter built with Types.newParameterizedType, so Moshi knows the
 * element type. No key is required: absent or null arrays stay null, and an empty array stays an
 * empty list. Element parsing, and any failure in it, belongs to the Ping, Http and Trace
 * adapters.
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class DiagnosisConfigJsonAdapter(moshi: Moshi) : JsonAdapter<DiagnosisConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ping", "http", "trace")
    /**
     * The parameterized type carries the element type that List::class.java alone would not.
     */
    private val pingAdapter: JsonAdapter<List<Ping>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Ping::class.java), emptySet(), "ping")
    private val httpAdapter: JsonAdapter<List<Http>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Http::class.java), emptySet(), "http")
    private val traceAdapter: JsonAdapter<List<Trace>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Trace::class.java), emptySet(), "trace")

    override fun fromJson(reader: JsonReader): DiagnosisConfig {
        reader.beginObject()
        var ping: List<Ping>? = null
        var http: List<Http>? = null
        var trace: List<Trace>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key replaces the earlier list rather than merging with it; for
                // example, two "ping" arrays keep only the second.
                0 -> ping = pingAdapter.fromJson(reader)
                1 -> http = httpAdapter.fromJson(reader)
                2 -> trace = traceAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DiagnosisConfig(
                ping = ping,
                http = http,
                trace = trace
        )
    }

    override fun toJson(writer: JsonWriter, value: DiagnosisConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ping")
        pingAdapter.toJson(writer, value.ping)
        writer.name("http")
        httpAdapter.toJson(writer, value.http)
        writer.name("trace")
        traceAdapter.toJson(writer, value.trace)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DiagnosisConfig)"
    }
}
