/*
 * Converts TrackReportRequest to and from a JSON object whose only key, "data", holds an array of
 * TrackItemDataModel. The array is read and written by a list adapter obtained from Moshi. Unknown
 * keys are skipped. A null or absent "data" throws, and toJson writes just that one key.
 */
package com.galleza.common.xolmedia.tracker.handlers

import com.galleza.common.xolmedia.tracker.handlers.ArmsTrackerHandler.Companion.TrackItemDataModel
import com.galleza.common.xolmedia.tracker.handlers.ArmsTrackerHandler.Companion.TrackReportRequest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * @see ArmsTrackerHandler.Companion.TrackReportRequest
 */
@Suppress("ClassName")
internal class ArmsTrackerHandler_Companion_TrackReportRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<TrackReportRequest>() {

    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("data")
    /**
     * MutableList::class.java is java.util.List, so this parameterized type is the same as
     * List<TrackItemDataModel> and Moshi's built-in collection adapter handles it.
     */
    @JvmField
    val listAdapter: JsonAdapter<List<TrackItemDataModel>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            TrackItemDataModel::class.java
        ), emptySet(), "data"
    )

    override fun toString() = buildString(capacity = 69) {
        append("GeneratedJsonAdapter(")
        append("ArmsTrackerHandler.Companion.TrackReportRequest")
        append(')')
    }

    override fun fromJson(reader: JsonReader): TrackReportRequest {
        reader.beginObject()
        var data_: List<TrackItemDataModel>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A "data" key holding JSON null throws at once; a missing key throws only after
                // the loop, when the request is built.
                0 -> data_ = listAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "data", reader)
            }
        }
        reader.endObject()
        return TrackReportRequest(
            data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    /**
     * A null request throws unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, request: TrackReportRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listAdapter.toJson(writer, request.data)
        writer.endObject()
    }
}
