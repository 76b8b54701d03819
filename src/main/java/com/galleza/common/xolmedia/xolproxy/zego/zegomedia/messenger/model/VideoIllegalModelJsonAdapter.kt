/*
 * Converts VideoIllegalModel to and from a JSON object with the keys uid, stream_id, status,
 * req_id and callback_url. fromJson accepts keys in any order, skips unknown keys and clears one
 * mask bit for each known key it reads. When all five keys were present, it calls the ordinary
 * constructor. Otherwise it passes the mask to the default-arguments constructor, which is looked
 * up once by reflection and cached, so absent fields take their declared defaults. toJson writes
 * every field in the same key order.
 */
package com.galleza.common.xolmedia.xolproxy.zego.zegomedia.messenger.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class VideoIllegalModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoIllegalModel>() {
    /**
     * The order of these names fixes the selectName indices 0 to 4, and so decides which mask bit
     * each key clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uid",
        "stream_id",
        "status",
        "req_id",
        "callback_url"
    )

    /**
     * One nullable adapter serves all four string keys; an explicit JSON null is stored as null
     * and still counts as present.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "uid")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

    @Volatile
    private var constructorRef: Constructor<VideoIllegalModel>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("VideoIllegalModel").append(')')
    }

    override fun fromJson(reader: JsonReader): VideoIllegalModel? {
        var uid: String? = null
        var streamId: String? = null
        // Placeholder for an absent status: bit 2 then stays set, so the constructor uses the
        // declared default instead.
        var status: Int? = 0
        var requestId: String? = null
        var callbackUrl: String? = null
        // A bit is cleared for each property that was read; set bits fall back to defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName((options))) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    uid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    streamId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    status = intAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    requestId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    callbackUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // -32 means bits 0 to 4 were all cleared. Example: if only uid and status are present,
        // bits 0 and 2 are cleared, giving 0xfffffffa; the reflective path then runs and the other
        // three strings default to null.
        return if (mask0 == 0xffffffe0.toInt()) {
            VideoIllegalModel(
                uid = uid,
                streamId = streamId,
                status = status!!,
                requestId = requestId,
                callbackUrl = callbackUrl
            )
        } else {
            // The parameter types must follow VideoIllegalModel's declaration order, followed by
            // the mask and the marker; adding or reordering fields changes this signature.
            val localConstructor: Constructor<VideoIllegalModel> = this.constructorRef ?:
            VideoIllegalModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Int::class.java, String::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            localConstructor.newInstance(
                uid,
                streamId,
                status,
                requestId,
                callbackUrl,
                mask0,
                null
            )
        }
    }

    /**
     * Null strings are passed to the nullable adapter as null; whether their key then appears
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: VideoIllegalModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uid")
        this.nullableStringAdapter.toJson(writer, value_.uid)
        writer.name("stream_id")
        this.nullableStringAdapter.toJson(writer, value_.streamId)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("req_id")
        this.nullableStringAdapter.toJson(writer, value_.requestId)
        writer.name("callback_url")
        this.nullableStringAdapter.toJson(writer, value_.callbackUrl)
        writer.endObject()
    }
}
