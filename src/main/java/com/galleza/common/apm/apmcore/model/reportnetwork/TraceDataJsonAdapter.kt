/*
 * Maps TraceData to and from a flat JSON object with six keys. One String adapter serves both host
 * and proto. One Int adapter serves maxTtl, port, verbose and waittime. fromJson collects the
 * values into nullable locals in whatever order the keys arrive, then requires all six before it
 * builds a TraceData. toJson writes the six keys back in their declared order.
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.io.IOException

class TraceDataJsonAdapter(moshi: Moshi) : JsonAdapter<TraceData>() {
    /**
     * Positions 0 to 5 here are the values selectName returns and the when branches in fromJson
     * expect, e.g. "proto" gives 3; adding or moving a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("host", "maxTtl", "port", "proto", "verbose", "waittime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "host")

    /**
     * All four Int properties share this adapter, even though it is requested under the maxTtl
     * name.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "maxTtl")

    override fun toString(): String {
        return "GeneratedJsonAdapter(TraceData)"
    }

    override fun fromJson(reader: JsonReader): TraceData {
        var host: String? = null
        var maxTtl: Int? = null
        var port: Int? = null
        var proto: String? = null
        var verbose: Int? = null
        var waittime: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Keys may arrive in any order, and a repeated key keeps its last value.
                    host = stringAdapter.fromJson(reader)
                    if (host == null) {
                        throw Util.unexpectedNull("host", "host", reader)
                    }

                }
                1 -> {
                    maxTtl = intAdapter.fromJson(reader)
                    // An explicit null for any property is rejected at once rather than treated as
                    // absent.
                    if (maxTtl == null) {
                        throw Util.unexpectedNull("maxTtl", "maxTtl", reader)
                    }

                }
                2 -> {
                    port = intAdapter.fromJson(reader)
                    if (port == null) {
                        throw Util.unexpectedNull("port", "port", reader)
                    }

                }
                3 -> {
                    proto = stringAdapter.fromJson(reader)
                    if (proto == null) {
                        throw Util.unexpectedNull("proto", "proto", reader)
                    }

                }
                4 -> {
                    verbose = intAdapter.fromJson(reader)
                    if (verbose == null) {
                        throw Util.unexpectedNull("verbose", "verbose", reader)
                    }

                }
                5 -> {
                    waittime = intAdapter.fromJson(reader)
                    if (waittime == null) {
                        throw Util.unexpectedNull("waittime", "waittime", reader)
                    }

                }
            }
        }
        reader.endObject()
        // The checks run in declaration order, so when several keys are absent the exception names
        // the first one; e.g. {"port":80} is reported as missing host.
        if (host == null) {
            throw Util.missingProperty("host", "host", reader)
        }
        if (maxTtl == null) {
            throw Util.missingProperty("maxTtl", "maxTtl", reader)
        }
        if (port == null) {
            throw Util.missingProperty("port", "port", reader)
        }
        if (proto == null) {
            throw Util.missingProperty("proto", "proto", reader)
        }
        if (verbose == null) {
            throw Util.missingProperty("verbose", "verbose", reader)
        }
        if (waittime == null) {
            throw Util.missingProperty("waittime", "waittime", reader)
        }
        // This line is reached only when all six locals are non-null, so the smart-cast values can
        // go straight into the constructor.
        return TraceData(host, maxTtl, port, proto, verbose, waittime)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: TraceData?) {
        if (value == null) {
            // Only non-null values are written; wrap the adapter with nullSafe() to write a JSON
            // null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output key order is fixed, e.g.
        // {"host":"h","maxTtl":30,"port":80,"proto":"udp","verbose":0,"waittime":5}.
        writer.beginObject()
        writer.name("host")
        stringAdapter.toJson(writer, value.host)

        writer.name("maxTtl")
        intAdapter.toJson(writer, value.maxTtl)

        writer.name("port")
        intAdapter.toJson(writer, value.port)

        writer.name("proto")
        stringAdapter.toJson(writer, value.proto)

        writer.name("verbose")
        intAdapter.toJson(writer, value.verbose)

        writer.name("waittime")
        intAdapter.toJson(writer, value.waittime)

        writer.endObject()
    }
}
