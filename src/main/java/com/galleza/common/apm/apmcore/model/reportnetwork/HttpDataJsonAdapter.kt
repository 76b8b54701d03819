/*
 * Converts HttpData to and from a JSON object with the keys body, method and url, which hold
 * strings, and headers, which holds a string-to-string map. Reading walks the object key by key
 * and matches each name against a fixed option list. Each value goes to a child adapter that the
 * Moshi instance supplies at construction. The HttpData is built only after the object closes, so
 * all four keys must have appeared. Writing emits the same four keys in the same order as the
 * option list.
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HttpDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HttpData>() {

    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson must stay in the same order as this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("body", "headers", "method", "url")
    /**
     * One string adapter serves body, method and url; the label is only passed to the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "body")
    private val mapAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            String::class.java
        ),
        emptySet(),
        "headers"
    )

    override fun fromJson(reader: JsonReader): HttpData {
        reader.beginObject()
        var body: String? = null
        var headers: Map<String, String>? = null
        var method: String? = null
        var url: String? = null
        // A key seen twice overwrites its earlier value, and an unknown key such as "extra"
        // selects -1 and is skipped together with its value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required key fails here with unexpectedNull, which
                // is a different error from the missingProperty raised below for an absent key.
                0 -> body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body", reader)
                1 -> headers =
                    mapAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headers", "headers", reader)
                2 -> method =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("method", "method", reader)
                3 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
            }
        }
        reader.endObject()
        return HttpData(
            body = body ?: throw Util.missingProperty("body", "body", reader),
            headers = headers ?: throw Util.missingProperty("headers", "headers", reader),
            method = method ?: throw Util.missingProperty("method", "method", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, data_: HttpData?) {
        if (data_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("body")
        stringAdapter.toJson(writer, data_.body)
        writer.name("headers")
        mapAdapter.toJson(writer, data_.headers)
        writer.name("method")
        stringAdapter.toJson(writer, data_.method)
        writer.name("url")
        stringAdapter.toJson(writer, data_.url)
        writer.endObject()
    }

    /**
     * The capacity of 30 is the exact length of GeneratedJsonAdapter(HttpData): 21 + 8 + 1
     * characters.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("HttpData").append(')')
    }
}
