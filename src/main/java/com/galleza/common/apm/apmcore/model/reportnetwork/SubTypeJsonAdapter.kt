/*
 * Converts between a SubType and a JSON object with the keys type, period and quantity. fromJson
 * reads the object once and keeps each known value in a nullable local. It then checks that all
 * three keys were seen before it calls the SubType constructor. toJson writes the same three keys
 * in a fixed order through the same delegate adapters.
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubTypeJsonAdapter(moshi: Moshi) : JsonAdapter<SubType>() {
    /**
     * The index of each name here is what selectName returns and what the when branches in
     * fromJson match: 0 is type, 1 is period and 2 is quantity, so reordering the names means
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "period", "quantity")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "period")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "quantity")

    override fun fromJson(reader: JsonReader): SubType {
        var type: String? = null
        var period: Long? = null
        var quantity: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names not in options give -1, and both the name and its value are consumed,
                    // so extra keys such as "x" in {"type":"a","x":1,...} are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If a key is repeated, its later value overwrites the earlier one.
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                1 -> {
                    period = longAdapter.fromJson(reader)
                    if (period == null) {
                        throw Util.unexpectedNull("period", "period", reader)
                    }
                }
                2 -> {
                    quantity = intAdapter.fromJson(reader)
                    if (quantity == null) {
                        throw Util.unexpectedNull("quantity", "quantity", reader)
                    }
                }
            }
        }
        reader.endObject()
        // These checks run after endObject, so an absent key is reported only once the whole
        // object has been read; e.g. {"type":"a","period":5} gets through the loop and fails here
        // on quantity.
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        if (period == null) {
            throw Util.missingProperty("period", "period", reader)
        }
        if (quantity != null) {
            return SubType(type, period, quantity)
        } else {
            throw Util.missingProperty("quantity", "quantity", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value: SubType?) {
        if (value == null) {
            // Only non-null values can be written; to write a nullable SubType, wrap the adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("period")
        longAdapter.toJson(writer, value.period)
        writer.name("quantity")
        intAdapter.toJson(writer, value.quantity)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SubType)"
    }
}
