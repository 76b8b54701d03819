/*
 * Moshi JSON adapter for CommonEnvExtraData. fromJson matches keys by their index in options,
 * skips unknown keys, and clears bit n of a mask for each field n it reads. If all four fields
 * were present, it calls the primary constructor. Otherwise it uses the synthetic defaults
 * constructor, cached in constructorRef, which fills the missing fields with their declared
 * defaults. toJson writes all four fields, nulls included.
 */
package com.galleza.common.apm.apmcore.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class CommonEnvExtraDataJsonAdapter(moshi: Moshi) : JsonAdapter<CommonEnvExtraData>() {

    /**
     * The position of each name here is the index selectName returns, and it must match the when
     * branches 0 to 3 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sdkVersion", "isTestEnv", "businessHost", "bundleId")

    private val sdkVersionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sdkVersion")

    private val isTestEnvAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isTestEnv")

    /**
     * Used for both businessHost and bundleId.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "businessHost")

    /**
     * Volatile so that a constructor looked up on one thread is seen by others; if two threads
     * race, the lookup just runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<CommonEnvExtraData>? = null

    override fun toString(): String = StringBuilder(40).apply {
        append("GeneratedJsonAdapter(").append("CommonEnvExtraData").append(')')
    }.toString()

    override fun fromJson(reader: JsonReader): CommonEnvExtraData {
        reader.beginObject()

        var sdkVersion: String? = null
        var isTestEnv: Boolean? = null
        var businessHost: String? = null
        var bundleId: String? = null
        // All bits start set; bit i is cleared once field i has been read, even when its value is
        // null.
        var mask = 0xFFFFFFFF.toInt()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for sdkVersion throws, because the property is
                    // non-null; an absent key leaves bit 0 set, so the default is used.
                    sdkVersion = sdkVersionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sdkVersion", "sdkVersion", reader
                    )
                    mask = mask and 1.inv()
                }

                1 -> {
                    isTestEnv = isTestEnvAdapter.fromJson(reader)
                    mask = mask and 1.shl(1).inv()
                }

                2 -> {
                    businessHost = stringAdapter.fromJson(reader)
                    mask = mask and 1.shl(2).inv()
                }

                3 -> {
                    bundleId = stringAdapter.fromJson(reader)
                    mask = mask and 1.shl(3).inv()
                }
            }
        }
        reader.endObject()
        // Example: JSON holding only sdkVersion and bundleId clears bits 0 and 3, giving
        // 0xFFFFFFF6, which does not equal 0xFFFFFFF0. The defaults constructor then supplies
        // isTestEnv and businessHost. Only when all four keys are read does the mask reach
        // 0xFFFFFFF0, and then bit 0 being cleared guarantees that the sdkVersion cast succeeds.
        if (mask == 0xFFFFFFF0.toInt()) {
            // All optional arguments are default, use the primary constructor
            return CommonEnvExtraData(
                sdkVersion = sdkVersion as String,
                isTestEnv = isTestEnv,
                businessHost = businessHost,
                bundleId = bundleId
            )
        } else {
            // Reflectively fetch the defaults constructor taking the mask and marker
            val localConstructor: Constructor<CommonEnvExtraData> = this.constructorRef ?: CommonEnvExtraData::class.java.getDeclaredConstructor(
                String::class.java, Boolean::class.javaObjectType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

            // Bits still set in the mask tell the synthetic constructor which parameters to
            // replace with their defaults; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                sdkVersion, isTestEnv, businessHost, bundleId, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CommonEnvExtraData?) {
        // A null value is rejected; writing nullable values needs the adapter wrapped with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("sdkVersion")
        sdkVersionAdapter.toJson(writer, value_.sdkVersion)
        writer.name("isTestEnv")
        isTestEnvAdapter.toJson(writer, value_.isTestEnv)
        writer.name("businessHost")
        stringAdapter.toJson(writer, value_.businessHost)
        writer.name("bundleId")
        stringAdapter.toJson(writer, value_.bundleId)
        writer.endObject()
    }
}
