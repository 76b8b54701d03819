/*
 * Maps PathConfig to and from a JSON object whose only recognised key is path, and skips any other
 * key. Unlike the other adapters in this package, this one makes no null check and no missing-key
 * check for path.
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PathConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PathConfig>() {

    private val options: JsonReader.Options = JsonReader.Options.of("path")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "path")

    override fun fromJson(reader: JsonReader): PathConfig {
        reader.beginObject()
        var path: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Whatever the string adapter returns is stored as is, so {} or {"other":1} yields
                // PathConfig(path = null).
                0 -> path = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PathConfig(
            path = path
        )
    }

    /**
     * A null PathConfig is rejected here, even though its path field may itself be null.
     */
    override fun toJson(writer: JsonWriter, config: PathConfig?) {
        if (config == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("path")
        stringAdapter.toJson(writer, config.path)
        writer.endObject()
    }

    /**
     * 32 is the exact length of GeneratedJsonAdapter(PathConfig).
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("PathConfig").append(')')
    }
}
