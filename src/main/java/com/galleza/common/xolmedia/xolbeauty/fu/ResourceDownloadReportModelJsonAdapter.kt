/*
 * Converts ResourceDownloadReportModel to and from a flat JSON object with Moshi. Shared String
 * and Int adapters are used for both directions. Reading matches keys by position in a fixed
 * options table. Writing emits the same three keys in the same order. Both the sdk and sdk_version
 * keys map through the one String adapter.
 */
package com.galleza.common.xolmedia.xolbeauty.fu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class ResourceDownloadReportModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResourceDownloadReportModel>() {

    /**
     * The index of each name here is the branch number that selectName returns below, so
     * reordering these strings would route values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("sdk", "sdk_version", "status")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "sdk")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): ResourceDownloadReportModel {
        var sdk: String? = null
        var sdkVersion: String? = null
        var status: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped with their values. A known key holding JSON
            // null throws unexpectedNull instead of leaving the field unset. If a key repeats, the
            // later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> sdk = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("sdk", "sdk", reader)

                1 -> sdkVersion = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("sdkVersion", "sdk_version", reader)

                2 -> status = intAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("status", "status", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key absent from the object leaves its variable null, which throws missingProperty, so
        // all three keys are required.
        return ResourceDownloadReportModel(
            sdk ?: throw JsonErrors.missingProperty("sdk", "sdk", reader),
            sdkVersion ?: throw JsonErrors.missingProperty("sdkVersion", "sdk_version", reader),
            status ?: throw JsonErrors.missingProperty("status", "status", reader)
        )
    }

    /**
     * A null model throws here; callers writing nullable values must wrap this adapter with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: ResourceDownloadReportModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("sdk")
        stringAdapter.toJson(writer, value_.sdk)
        writer.name("sdk_version")
        stringAdapter.toJson(writer, value_.sdkVersion)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    /**
     * The result is "GeneratedJsonAdapter(ResourceDownloadReportModel)", which is 49 characters,
     * so the initial capacity fits it exactly.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(")
        append("ResourceDownloadReportModel")
        append(')')
    }
}
