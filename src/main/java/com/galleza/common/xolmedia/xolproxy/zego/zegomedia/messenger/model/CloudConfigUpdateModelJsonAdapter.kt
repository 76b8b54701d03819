/*
 * Converts CloudConfigUpdateModel to and from a JSON object with a single uid_list field. fromJson
 * keeps only uid_list and skips every other name. Because the field is nullable, both an empty
 * object {} and "uid_list": null yield a uidList of null.
 */
package com.galleza.common.xolmedia.xolproxy.zego.zegomedia.messenger.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CloudConfigUpdateModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CloudConfigUpdateModel>() {
    /**
     * Holds the JSON name uid_list, which is matched to index 0 below, while the Kotlin property
     * is named uidList.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uid_list")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "uidList")

    override fun toString(): String = "GeneratedJsonAdapter(CloudConfigUpdateModel)"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): CloudConfigUpdateModel {
        var uidList: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uidList = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the name and then its value keeps the reader aligned on the next
                    // field.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CloudConfigUpdateModel(
                uidList = uidList
        )
    }

    override fun toJson(writer: JsonWriter, value: CloudConfigUpdateModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // toJson writes uid_list even when uidList is null, and passes that null to the nullable
        // delegate.
        writer.beginObject()
        writer.name("uid_list")
        nullableStringAdapter.toJson(writer, value.uidList)
        writer.endObject()
    }
}
