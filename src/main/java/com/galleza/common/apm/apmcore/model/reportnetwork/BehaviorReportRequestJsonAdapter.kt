/*
 * Reads and writes BehaviorReportRequest as a JSON object whose only known key, data, holds an
 * array of BehaviorReportData. fromJson skips unknown keys and requires data to be present and
 * non-null. The array itself goes through a list adapter that Moshi builds from the element type.
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as UploadApi

class BehaviorReportRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BehaviorReportRequest>() {
    /**
     * A single name, so selectName yields 0 for data and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "data"
    )
    /**
     * Asks Moshi for MutableList<BehaviorReportData>, which it serves with its collection adapter
     * reading the JSON array element by element.
     */
    private val listOfBehaviorReportDataAdapter: JsonAdapter<List<BehaviorReportData>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                BehaviorReportData::class.java
            ), emptySet(), "data"
        )

    override fun toString(): String {
        // 43 is the exact length of the result: 21 characters for the prefix, 21 for
        // BehaviorReportRequest and 1 for the parenthesis.
        return buildString(43) {
            append("GeneratedJsonAdapter(")
            append("BehaviorReportRequest")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): BehaviorReportRequest {
        var data: List<BehaviorReportData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    data = listOfBehaviorReportDataAdapter.fromJson(reader)
                    // A JSON null array throws at once, while an empty array is accepted and gives
                    // an empty list.
                    if (data == null) {
                        throw UploadApi.unexpectedNull(
                            "data_", "data", reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // A missing data key throws only after the object is closed; if data appears twice, the
        // last array read wins.
        return BehaviorReportRequest(
            data = data ?: throw UploadApi.missingProperty(
                "data_", "data", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: BehaviorReportRequest?) {
        // A null request throws instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("data")
        listOfBehaviorReportDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
