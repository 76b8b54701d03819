/*
 * Converts TrackItemDataModel to and from a JSON object with six keys, using Moshi adapters for
 * String, Int and MetricData. fromJson maps each key to an index through options and reads the
 * value with the matching adapter. It also clears a bit in a mask for each of the five properties
 * that have defaults. If all five were read, it calls the primary constructor. Otherwise it looks
 * up the synthetic defaults constructor once, caches it in constructorRef, and passes it the mask.
 * toJson always writes all six keys in a fixed order.
 */
package com.galleza.common.xolmedia.tracker.handlers

import com.galleza.common.xolmedia.tracker.handlers.ArmsTrackerHandler.Companion.MetricData
import com.galleza.common.xolmedia.tracker.handlers.ArmsTrackerHandler.Companion.TrackItemDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see ArmsTrackerHandler.Companion.TrackItemDataModel
 */
@Suppress("ClassName")
internal class ArmsTrackerHandler_Companion_TrackItemDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<TrackItemDataModel>() {

    /**
     * selectName returns the position of a name in this list, and positions 0 to 5 are the
     * branches in fromJson, so the list and the branches must be reordered together.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of(
        "appName",
        "metric",
        "appVersion",
        "platform",
        "time",
        "metricData"
    )

    /**
     * One String adapter is shared by appName, metric, appVersion and time.
     */
    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "appName")
    @JvmField
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "platform")
    @JvmField
    val metricDataAdapter: JsonAdapter<MetricData> =
        moshi.adapter(MetricData::class.java, emptySet(), "metricData")

    /**
     * Filled on the first fromJson call that lacks a defaulted key. Volatile makes a stored
     * constructor visible to other threads; two threads may both look it up, and either result is
     * kept.
     */
    @Volatile
    @JvmField
    var constructorRef: Constructor<TrackItemDataModel>? = null

    override fun toString() = buildString(capacity = 69) {
        append("GeneratedJsonAdapter(")
        append("ArmsTrackerHandler.Companion.TrackItemDataModel")
        append(')')
    }

    override fun fromJson(reader: JsonReader): TrackItemDataModel {
        reader.beginObject()

        var appName: String? = null
        var metric: String? = null
        var appVersion: String? = null
        var platform = 0
        var time: String? = null
        var metricData: MetricData? = null
        // Each bit still set marks a defaulted property that was not read
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    appName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("appName", "appName", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    metric = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("metric", "metric", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    appVersion = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("appVersion", "appVersion", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    platform = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("platform", "platform", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    time = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("time", "time", reader)
                    mask = mask and 0x10.inv()
                }
                // No mask bit is cleared here, because metricData has no default; if the key is
                // absent, missingProperty throws after the loop.
                5 -> {
                    metricData = metricDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("metricData", "metricData", reader)
                }
            }
        }
        reader.endObject()

        // All defaulted properties were present: use the primary constructor
        if (mask == -32) {
            // Clearing bits 1, 2, 4, 8 and 0x10 from -1 leaves -32, so reaching here means all
            // five were read and the casts cannot fail.
            return TrackItemDataModel(
                appName = appName as String,
                metric = metric as String,
                appVersion = appVersion as String,
                platform = platform,
                time = time as String,
                metricData = metricData ?: throw Util.missingProperty("metricData", "metricData", reader)
            )
        }
        // Otherwise go through the synthetic defaults constructor
        val localConstructor = constructorRef ?: TrackItemDataModel::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            String::class.java,
            MetricData::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this@ArmsTrackerHandler_Companion_TrackItemDataModelJsonAdapter.constructorRef = it }

        // Each bit still set in mask tells the constructor to use that property's default. For
        // example, if only "time" is absent, mask is -16 (bit 0x10 set), so time is defaulted and
        // the other values come from the JSON. The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            appName,
            metric,
            appVersion,
            platform,
            time,
            metricData ?: throw Util.missingProperty("metricData", "metricData", reader),
            mask,
            null
        )
    }

    /**
     * The adapter is not null-safe by itself, so a null model throws unless the caller wraps it
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, model: TrackItemDataModel?) {
        if (model == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appName")
        stringAdapter.toJson(writer, model.appName)
        writer.name("metric")
        stringAdapter.toJson(writer, model.metric)
        writer.name("appVersion")
        stringAdapter.toJson(writer, model.appVersion)
        writer.name("platform")
        intAdapter.toJson(writer, model.platform)
        writer.name("time")
        stringAdapter.toJson(writer, model.time)
        writer.name("metricData")
        metricDataAdapter.toJson(writer, model.metricData)
        writer.endObject()
    }
}
