/*
 * Converts JavaThreadInfo to and from a JSON object with the keys index, name and contents.
 * fromJson accepts the keys in any order, skips keys it does not know, and throws if any value is
 * JSON null or any key is absent. toJson writes all three keys in a fixed order. The long adapter
 * handles index, and one string adapter serves both name and contents.
 */
package com.galleza.common.apm.apmcore.baseplugins.crash

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JavaThreadInfoJsonAdapter(moshi: Moshi) : JsonAdapter<JavaThreadInfo>() {
    /**
     * The position of each key in this list is the number that selectName returns, and fromJson
     * branches on it: index is 0, name is 1, contents is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("index", "name", "contents")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "index")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): JavaThreadInfo {
        var _reader = reader
        _reader.beginObject()
        var index: Long? = null
        var name: String? = null
        var contents: String? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                -1 -> {
                    // The unknown key and its whole value, even a nested object, are consumed so
                    // the loop stays aligned on the next key.
                    _reader.skipName()
                    _reader.skipValue()
                }
                0 -> index = longAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("index", "index", _reader)
                1 -> name = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("name", "name", _reader)
                2 -> contents = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("contents", "contents", _reader)
            }
        }
        _reader.endObject()
        // Required keys are checked only after the object is closed, so if a key appears twice the
        // last value wins.
        return JavaThreadInfo(
                index = index ?: throw Util.missingProperty("index", "index", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                contents = contents ?: throw Util.missingProperty("contents", "contents", reader))
    }

    override fun toJson(writer: JsonWriter, value: JavaThreadInfo?) {
        // A null value is refused here; a caller that must write null wraps this adapter with
        // nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("index")
        longAdapter.toJson(writer, value.index)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("contents")
        stringAdapter.toJson(writer, value.contents)

        writer.endObject()
    }

    override fun toString(): String {
        // The 36 only sizes the builder's buffer.
        return StringBuilder(36)
                .append("GeneratedJsonAdapter(")
                .append("JavaThreadInfo")
                .append(')').toString()
    }
}
