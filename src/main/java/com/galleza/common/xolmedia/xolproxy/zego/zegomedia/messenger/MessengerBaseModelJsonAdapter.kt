/*
 * Reads and writes MessengerBaseModel JSON by hand. fromJson walks the object once and matches
 * each name against options by index. It then builds the model, and it fails if tp never appeared.
 * toJson writes both fields in a fixed order. The two delegate adapters are built once from the
 * supplied Moshi and reused on every call.
 */
package com.galleza.common.xolmedia.xolproxy.zego.zegomedia.messenger

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class MessengerBaseModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MessengerBaseModel>() {
    /**
     * Index order matters here: 0 maps to tp and 1 maps to info in the when inside fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tp", "info")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "tp")

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
            moshi.adapter<Map<String, Any>?>(Types.newParameterizedType(Map::class.java, String::class.java,
            Any::class.java), emptySet(), "info")

    override fun toString(): String = "GeneratedJsonAdapter(MessengerBaseModel)"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): MessengerBaseModel {
        var tp: String? = null
        var info: Map<String, Any>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For {"tp":"a","x":1}, the name "x" selects -1 and is skipped, which gives tp "a" and
            // info null.
            when (reader.selectName(options)) {
                // An explicit null tp throws here, while a tp that is absent throws when the model
                // is built below.
                0 -> tp = stringAdapter.fromJson(reader) ?: throw unexpectedNull("tp", "tp",
                        reader)
                // Numbers nested inside info come back as Double through Moshi's adapter for Any.
                1 -> info = nullableMapOfStringAnyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MessengerBaseModel(
                tp = tp ?: throw missingProperty("tp", "tp", reader),
                info = info
        )
    }

    override fun toJson(writer: JsonWriter, value: MessengerBaseModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tp")
        stringAdapter.toJson(writer, value.tp)
        writer.name("info")
        nullableMapOfStringAnyAdapter.toJson(writer, value.info)
        writer.endObject()
    }
}
