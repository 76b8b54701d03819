/*
 * Maps a ConfigResponse to and from JSON, delegating each of its four sections to the adapter
 * Moshi supplies for that section's type. Because every section is nullable, fromJson does not
 * fail on a missing or null key: an empty object {} produces a response with all fields null.
 * Unknown top-level keys are skipped, and toJson writes the sections back in the fixed order apm,
 * proxy, sla, diagnosis.
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ConfigResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("apm", "proxy", "sla", "diagnosis")
    private val apmAdapter: JsonAdapter<ApmConfig?> = moshi.adapter(ApmConfig::class.java, emptySet(), "apm")
    private val proxyAdapter: JsonAdapter<ProxyConfig?> = moshi.adapter(ProxyConfig::class.java, emptySet(), "proxy")
    private val slaAdapter: JsonAdapter<SlaConfig?> = moshi.adapter(SlaConfig::class.java, emptySet(), "sla")
    private val diagnosisAdapter: JsonAdapter<DiagnosisConfig?> = moshi.adapter(DiagnosisConfig::class.java, emptySet(), "diagnosis")

    override fun fromJson(reader: JsonReader): ConfigResponse {
        reader.beginObject()
        var apm: ApmConfig? = null
        var proxy: ProxyConfig? = null
        var sla: SlaConfig? = null
        var diagnosis: DiagnosisConfig? = null
        while (reader.hasNext()) {
            // The when branches must follow the index order of options, and reordering either one
            // without the other would assign values to the wrong field.
            when (reader.selectName(options)) {
                0 -> apm = apmAdapter.fromJson(reader)
                1 -> proxy = proxyAdapter.fromJson(reader)
                2 -> sla = slaAdapter.fromJson(reader)
                3 -> diagnosis = diagnosisAdapter.fromJson(reader)
                -1 -> {
                    // skipName then skipValue discards an unrecognized key together with its whole
                    // value, including nested objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConfigResponse(
                apm = apm,
                proxy = proxy,
                sla = sla,
                diagnosis = diagnosis
        )
    }

    override fun toJson(writer: JsonWriter, value: ConfigResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("apm")
        apmAdapter.toJson(writer, value.apm)
        writer.name("proxy")
        proxyAdapter.toJson(writer, value.proxy)
        writer.name("sla")
        slaAdapter.toJson(writer, value.sla)
        writer.name("diagnosis")
        diagnosisAdapter.toJson(writer, value.diagnosis)
        writer.endObject()

    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ConfigResponse)"
    }
}
