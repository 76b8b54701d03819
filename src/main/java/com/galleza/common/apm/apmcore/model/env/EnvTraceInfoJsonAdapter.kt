/*
 * Converts EnvTraceInfo to and from a JSON object with the keys page, memory, disk, root and fd,
 * using Moshi. The constructor gets one adapter per value type from the given Moshi instance, and
 * both directions hand each field to those adapters. One string adapter is shared by memory, disk
 * and fd. Reading accepts keys in any order and skips unknown ones, but all five keys must be
 * present and non-null.
 */
package com.galleza.common.apm.apmcore.model.env

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.collections.emptySet
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class EnvTraceInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EnvTraceInfo>() {
    /**
     * selectName returns a key's position in this list, so this order must match the branch
     * numbers in fromJson; reordering one without the other would assign values to the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "page",
        "memory",
        "disk",
        "root",
        "fd"
    )

    private val pageAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, String::class.java), emptySet(), "page")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "memory")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "root")

    /**
     * The capacity 34 is the exact length of the built text: 21 characters of prefix, 12 for the
     * type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("EnvTraceInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): EnvTraceInfo {
        var page: List<String>? = null
        var memory: String? = null
        var disk: String? = null
        var root: Boolean? = null
        var fd: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key whose value is JSON null fails at once, while a repeated key overwrites
                // the earlier value, so for {"disk":"a","disk":"b"} disk ends as b.
                0 -> page = pageAdapter.fromJson(reader)
                        ?: throw unexpectedNull("page", "page", reader)
                1 -> memory = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("memory", "memory", reader)
                2 -> disk = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("disk", "disk", reader)
                3 -> root = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("root", "root", reader)
                4 -> fd = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("fd", "fd", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local variable null, and the matching
        // missingProperty call throws with the reader's path instead of building a partial object.
        return EnvTraceInfo(
                page = page ?: throw missingProperty("page", "page", reader),
                memory = memory ?: throw missingProperty("memory", "memory", reader),
                disk = disk ?: throw missingProperty("disk", "disk", reader),
                root = root ?: throw missingProperty("root", "root", reader),
                fd = fd ?: throw missingProperty("fd", "fd", reader)
        )
    }

    /**
     * All five keys are written in this fixed order, whatever order they had when read.
     */
    override fun toJson(writer: JsonWriter, value: EnvTraceInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("page")
        pageAdapter.toJson(writer, value.page)
        writer.name("memory")
        stringAdapter.toJson(writer, value.memory)
        writer.name("disk")
        stringAdapter.toJson(writer, value.disk)
        writer.name("root")
        booleanAdapter.toJson(writer, value.root)
        writer.name("fd")
        stringAdapter.toJson(writer, value.fd)
        writer.endObject()
    }
}
