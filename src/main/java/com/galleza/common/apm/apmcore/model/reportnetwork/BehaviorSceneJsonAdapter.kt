/*
 * Reads and writes a BehaviorScene as a one-field JSON object whose key is "event", mapped to the
 * sceneName property. fromJson walks the object's names through the options table, keeps the value
 * in a local holder and only builds the scene after endObject, so a missing or null value fails
 * with an exception rather than producing a partial object.
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as UploadApi

/**
 * JsonAdapter for BehaviorScene
 */
internal class BehaviorSceneJsonAdapter(moshi: Moshi) : JsonAdapter<BehaviorScene>() {

    private val options: JsonReader.Options = JsonReader.Options.of("event")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sceneName")

    override fun fromJson(reader: JsonReader): BehaviorScene {
        reader.beginObject()
        var sceneName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for "event" is rejected here, and a repeated "event" key simply
                // overwrites the earlier value.
                0 -> sceneName = stringAdapter.fromJson(reader)
                        ?: throw UploadApi.unexpectedNull("sceneName", "event", reader)
                -1 -> {
                    // Unknown keys are consumed name first, then value, so the reader stays
                    // aligned; for example {"event":"home","x":1} yields sceneName "home".
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BehaviorScene(
                sceneName = sceneName
                        ?: throw UploadApi.missingProperty("sceneName", "event", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BehaviorScene?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event")
        stringAdapter.toJson(writer, value.sceneName)
        writer.endObject()
    }

    override fun toString(): String =
            StringBuilder(35).append("GeneratedJsonAdapter(").append("BehaviorScene").append(')').toString()
}
