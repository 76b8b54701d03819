/*
 * Reads and writes a PlayNetworkModel as a JSON object with one integer key, isInstability.
 * fromJson walks the object once and records in a bit mask whether that key appeared. If it did,
 * the model is built through its normal constructor. If not, the Kotlin default-arguments
 * constructor is found by reflection, cached in constructorRef and used instead. toJson always
 * writes the single key and rejects a null model.
 */
package com.galleza.common.xolmedia.xolproxy.zego.zegomedia.messenger.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class PlayNetworkModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlayNetworkModel>() {
    /**
     * selectName returns 0 for isInstability and -1 for any other name, which is then skipped with
     * its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isInstability")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "isInstability")

    @Volatile
    private var constructorRef: Constructor<PlayNetworkModel>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PlayNetworkModel").append(')')
    }

    override fun fromJson(reader: JsonReader): PlayNetworkModel? {
        // 0 is only a placeholder: if the key is absent, bit 0 stays set and the constructor uses
        // the declared default instead of this argument.
        var isInstability: Int? = 0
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
                    isInstability = intAdapter.fromJson(reader)
                    // The property is a non-null Int, so a JSON null is rejected with an exception
                    // rather than defaulted.
                    if (isInstability == null) {
                        throw Util.unexpectedNull(
                            "isInstability", "isInstability", reader
                        )
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()

        // Example: {"isInstability":1} clears bit 0, giving -2, so the plain constructor runs; {}
        // leaves the mask at -1 and takes the reflective branch.
        return if (mask0 == 0xfffffffe.toInt()) {
            PlayNetworkModel(
                isInstability = isInstability!!
            )
        } else {
            val localConstructor: Constructor<PlayNetworkModel> = this.constructorRef ?:
            PlayNetworkModel::class.java.getDeclaredConstructor(Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            localConstructor.newInstance(
                isInstability,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PlayNetworkModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("isInstability")
        intAdapter.toJson(writer, value_.isInstability)
        writer.endObject()
    }
}
