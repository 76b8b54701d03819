/*
 * Converts CloudConfigParams to and from a JSON object with twelve snake_case keys, each mapped to
 * a nullable Int, Boolean or String property. Reading walks the object key by key and matches each
 * name against a fixed options table; the matched position picks which local variable takes the
 * value, and the object is built only after the closing brace. Writing emits the same twelve keys
 * in table order. The three delegate adapters come from the Moshi instance given at construction
 * and are used for both reading and writing.
 */
package com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.config.interceptor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CloudConfigParamsJsonAdapter(moshi: Moshi) : JsonAdapter<CloudConfigParams>() {
    /**
     * The position of each name here is the index selectName returns in fromJson, so inserting or
     * reordering a name means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("video_bitrate",
        "video_resolution_width", "video_resolution_height", "video_FPS", "video_encoding_h265",
        "video_encoding_accelerate", "video_decoding_accelerate", "audio_bitrate",
        "audio_encoding", "cdn_push", "cdn_pull", "open_beauty")

    /**
     * One Int? adapter serves bitrate, width, height, FPS and audio bitrate; the last argument is
     * a property name for Moshi's diagnostics, not a JSON key.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "videoBitrate")

    /**
     * Shared by all six Boolean? fields: H265, encode and decode acceleration, CDN push and pull,
     * and beauty.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enableH265")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "audioEncoding")

    /**
     * Capacity 39 is the exact output length: 21 characters for "GeneratedJsonAdapter(", 17 for
     * the class name, 1 for the parenthesis.
     */
    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("CloudConfigParams").append(')')
        }

    override fun fromJson(reader: JsonReader): CloudConfigParams {
        reader.beginObject()
        // Every field starts null, so a key that is missing or holds JSON null leaves its property
        // null; no key is required.
        var videoBitrate: Int? = null
        var videoWidth: Int? = null
        var videoHeight: Int? = null
        var videoFps: Int? = null
        var enableH265: Boolean? = null
        var encodeHw: Boolean? = null
        var decodeHw: Boolean? = null
        var audioBitrate: Int? = null
        var audioEncoding: String? = null
        var cdnPush: Boolean? = null
        var cdnPull: Boolean? = null
        var openBeauty: Boolean? = null
        // A key that appears twice is assigned twice, so its last value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> videoBitrate = nullableIntAdapter.fromJson(reader)
                1 -> videoWidth = nullableIntAdapter.fromJson(reader)
                2 -> videoHeight = nullableIntAdapter.fromJson(reader)
                3 -> videoFps = nullableIntAdapter.fromJson(reader)
                4 -> enableH265 = nullableBooleanAdapter.fromJson(reader)
                5 -> encodeHw = nullableBooleanAdapter.fromJson(reader)
                6 -> decodeHw = nullableBooleanAdapter.fromJson(reader)
                7 -> audioBitrate = nullableIntAdapter.fromJson(reader)
                8 -> audioEncoding = nullableStringAdapter.fromJson(reader)
                9 -> cdnPush = nullableBooleanAdapter.fromJson(reader)
                10 -> cdnPull = nullableBooleanAdapter.fromJson(reader)
                11 -> openBeauty = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // selectName returned -1 without consuming the name, so the name must be
                    // skipped before its value; unknown keys are ignored rather than failing the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CloudConfigParams(videoBitrate, videoWidth, videoHeight, videoFps, enableH265, encodeHw,
            decodeHw, audioBitrate, audioEncoding, cdnPush, cdnPull, openBeauty)
    }

    override fun toJson(writer: JsonWriter, params: CloudConfigParams?) {
        // A null top-level value throws instead of being written.
        if (params == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Whether a null property shows up as a null entry or is dropped depends on the writer's
        // serializeNulls setting.
        writer.name("video_bitrate")
        nullableIntAdapter.toJson(writer, params.videoBitrate)
        writer.name("video_resolution_width")
        nullableIntAdapter.toJson(writer, params.videoWidth)
        writer.name("video_resolution_height")
        nullableIntAdapter.toJson(writer, params.videoHeight)
        writer.name("video_FPS")
        nullableIntAdapter.toJson(writer, params.videoFps)
        writer.name("video_encoding_h265")
        nullableBooleanAdapter.toJson(writer, params.enableH265)
        writer.name("video_encoding_accelerate")
        nullableBooleanAdapter.toJson(writer, params.encodeHw)
        writer.name("video_decoding_accelerate")
        nullableBooleanAdapter.toJson(writer, params.decodeHw)
        writer.name("audio_bitrate")
        nullableIntAdapter.toJson(writer, params.audioBitrate)
        writer.name("audio_encoding")
        nullableStringAdapter.toJson(writer, params.audioEncoding)
        writer.name("cdn_push")
        nullableBooleanAdapter.toJson(writer, params.cdnPush)
        writer.name("cdn_pull")
        nullableBooleanAdapter.toJson(writer, params.cdnPull)
        writer.name("open_beauty")
        nullableBooleanAdapter.toJson(writer, params.openBeauty)
        writer.endObject()
    }
}
