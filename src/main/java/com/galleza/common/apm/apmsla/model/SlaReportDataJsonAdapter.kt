/*
 * Converts SlaReportData to and from a JSON object with 26 fixed keys, using Moshi's streaming
 * reader and writer. fromJson walks the object key by key and uses the options table to send each
 * key to a delegate adapter for its type. It keeps each value in a local and clears a bit in an
 * int mask for each defaulted property it reads. Once the object ends, it calls the primary
 * constructor if every defaulted property was present. Otherwise it calls a default-argument
 * constructor, found by reflection, that receives the mask and fills in the missing properties.
 * toJson writes each property back in the same key order.
 */
package com.galleza.common.apm.apmsla.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The delegate adapters are obtained once from the given Moshi and shared across calls, so the
 * only state kept between parses is the cached constructor.
 */
class SlaReportDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SlaReportData>() {

    /**
     * The order here fixes the index selectName returns: the nth key gives n, so callPath is 0 and
     * sendTime is 25. For defaulted properties, that same n is the mask bit. The property timeCost
     * is read and written under the key callTime.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "callPath", "callTime", "errorCode", "timestamp", "netType", "requestType",
            "type", "errorMsg", "apmTraceId", "remoteHost", "httpCode", "traceId", "socketCode",
            "reportType", "appName", "appVersion", "system", "platform", "machine",
            "appFirstStartTime", "time", "userId", "area", "sdkVersion", "data", "sendTime")

    /**
     * Used for the non-null string properties; if it returns null for a JSON null, each call site
     * turns that into an unexpectedNull exception.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "callPath")
    /**
     * Shared by every Long property: timeCost, timestamp, apmTraceId, socketCode, userId and
     * sendTime.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "timeCost")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "errorCode")
    /**
     * Only remoteHost and traceId go through this adapter, so they are the only properties that
     * accept a JSON null without throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "remoteHost")

    /**
     * Filled by the first fromJson call that lacks a defaulted property. It is volatile so that
     * calls on other threads see the cached constructor instead of looking it up again.
     */
    @Volatile
    private var constructorRef: Constructor<SlaReportData>? = null

    /**
     * Reads one JSON object. A missing required property throws, and so does a JSON null for a
     * non-null property. Unknown keys are skipped, and a repeated key keeps its last value because
     * each read overwrites the local.
     */
    override fun fromJson(reader: JsonReader): SlaReportData {
        // platform and userId are primitives that start at 0 rather than null, so their absence
        // never reaches missingProperty; their mask bits decide whether the default applies.
        var platform: Int = 0
        var userId: Long = 0L

        reader.beginObject()
        // All 32 bits start set, and each defaulted property read clears its own bit. For example,
        // reading only reportType leaves bit 13 cleared, giving 0xffffdfff.
        var mask = -1
        var callPath: String? = null
        var timeCost: Long? = null
        var errorCode: Int? = null
        var timestamp: Long? = null
        var netType: String? = null
        var requestType: Int? = null
        var type: String? = null
        var errorMsg: String? = null
        var apmTraceId: Long? = null
        var remoteHost: String? = null
        var httpCode: Int? = null
        var traceId: String? = null
        var socketCode: Long? = null
        var reportType: String? = null
        var appName: String? = null
        var appVersion: String? = null
        var system: String? = null
        var machine: String? = null
        var appFirstStartTime: String? = null
        var time: String? = null
        var area: String? = null
        var sdkVersion: String? = null
        var data: String? = null
        // userId is still 0 at this point, so sendTime also starts at 0.
        var sendTime: Long = userId
        while (reader.hasNext()) {
            // selectName gives the index of the current key in options, or -1 when the key is not
            // in the table.
            when (reader.selectName(options)) {
                0 -> {
                    // Properties 0 to 12 clear no mask bit; whether they were seen is checked
                    // after the loop by testing the local for null.
                    callPath = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("callPath", "callPath", reader)
                }
                1 -> {
                    timeCost = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("timeCost", "callTime", reader)
                }
                2 -> {
                    errorCode = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("errorCode", "errorCode", reader)
                }
                3 -> {
                    timestamp = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                }
                4 -> {
                    netType = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("netType", "netType", reader)
                }
                5 -> {
                    requestType = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("requestType", "requestType", reader)
                }
                6 -> {
                    type = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("type", "type", reader)
                }
                7 -> {
                    errorMsg = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("errorMsg", "errorMsg", reader)
                }
                8 -> {
                    apmTraceId = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("apmTraceId", "apmTraceId", reader)
                }
                9 -> {
                    // A JSON null is stored as is, and an absent key also leaves null, so the two
                    // cases cannot be told apart afterwards.
                    remoteHost = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    httpCode = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("httpCode", "httpCode", reader)
                }
                11 -> {
                    traceId = nullableStringAdapter.fromJson(reader)
                }
                12 -> {
                    socketCode = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("socketCode", "socketCode", reader)
                }
                13 -> {
                    reportType = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("reportType", "reportType", reader)
                    // From index 13 on, each property's mask bit equals its index; clearing it
                    // records that the JSON supplied the value.
                    mask = mask and (1 shl 13).inv()
                }
                14 -> {
                    appName = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("appName", "appName", reader)
                    mask = mask and (1 shl 14).inv()
                }
                15 -> {
                    appVersion = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("appVersion", "appVersion", reader)
                    mask = mask and (1 shl 15).inv()
                }
                16 -> {
                    system = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("system", "system", reader)
                    mask = mask and (1 shl 16).inv()
                }
                17 -> {
                    platform = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("platform", "platform", reader)
                    mask = mask and (1 shl 17).inv()
                }
                18 -> {
                    machine = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("machine", "machine", reader)
                    mask = mask and (1 shl 18).inv()
                }
                19 -> {
                    appFirstStartTime = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("appFirstStartTime", "appFirstStartTime", reader)
                    mask = mask and (1 shl 19).inv()
                }
                20 -> {
                    time = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("time", "time", reader)
                    mask = mask and (1 shl 20).inv()
                }
                21 -> {
                    userId = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("userId", "userId", reader)
                    mask = mask and (1 shl 21).inv()
                }
                22 -> {
                    area = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("area", "area", reader)
                    mask = mask and (1 shl 22).inv()
                }
                23 -> {
                    sdkVersion = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("sdkVersion", "sdkVersion", reader)
                    mask = mask and (1 shl 23).inv()
                }
                24 -> {
                    // The property name given to the error is data_, while the JSON name stays
                    // data.
                    data = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("data_", "data", reader)
                    mask = mask and (1 shl 24).inv()
                }
                25 -> {
                    sendTime = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("sendTime", "sendTime", reader)
                    mask = mask and (1 shl 25).inv()
                }

                -1 -> {
                    // For an unknown key, both the name and its whole value, including any nested
                    // object or array, are skipped so that the loop lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // This runs only after the loop has consumed every member of the object.
        reader.endObject()
        // Every defaulted property (bits 13..25) was read, so the primary constructor can be used directly.
        if (mask == 0xfc001fff.toInt()) {
            // Each cast local here was assigned a non-null adapter result, because its mask bit is
            // clear, so the as String casts never meet null.
            return SlaReportData(
                callPath = callPath ?: throw Util.missingProperty("callPath", "callPath", reader),
                timeCost = timeCost ?: throw Util.missingProperty("timeCost", "callTime", reader),
                errorCode = errorCode ?: throw Util.missingProperty("errorCode", "errorCode", reader),
                timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                netType = netType ?: throw Util.missingProperty("netType", "netType", reader),
                requestType = requestType ?: throw Util.missingProperty("requestType", "requestType", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                errorMsg = errorMsg ?: throw Util.missingProperty("errorMsg", "errorMsg", reader),
                apmTraceId = apmTraceId ?: throw Util.missingProperty("apmTraceId", "apmTraceId", reader),
                remoteHost = remoteHost,
                httpCode = httpCode ?: throw Util.missingProperty("httpCode", "httpCode", reader),
                traceId = traceId,
                socketCode = socketCode ?: throw Util.missingProperty("socketCode", "socketCode", reader),
                reportType = reportType as String,
                appName = appName as String,
                appVersion = appVersion as String,
                system = system as String,
                platform = platform,
                machine = machine as String,
                appFirstStartTime = appFirstStartTime as String,
                time = time as String,
                userId = userId,
                area = area as String,
                sdkVersion = sdkVersion as String,
                data = data as String,
                sendTime = sendTime
            )
        } else {
            // The default-argument constructor takes the 26 properties, then the int mask, then a
            // marker parameter, and is cached in constructorRef once found. If two threads miss
            // the cache together, each looks it up and the later write replaces the earlier one.
            val constr = constructorRef ?: SlaReportData::class.java.getDeclaredConstructor(String::class.java,
                    Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, Long::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType, String::class.java,
                    Long::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java,
                    Long::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

            // Absent defaulted properties are passed as null or 0, and the mask bits still set
            // tell the constructor to use their declared defaults. Required properties still throw
            // missingProperty before the call, and the trailing null fills the marker parameter.
            val result = constr.newInstance(
                callPath ?: throw Util.missingProperty("callPath", "callPath", reader),
                timeCost ?: throw Util.missingProperty("timeCost", "callTime", reader),
                errorCode ?: throw Util.missingProperty("errorCode", "errorCode", reader),
                timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                netType ?: throw Util.missingProperty("netType", "netType", reader),
                requestType ?: throw Util.missingProperty("requestType", "requestType", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                errorMsg ?: throw Util.missingProperty("errorMsg", "errorMsg", reader),
                apmTraceId ?: throw Util.missingProperty("apmTraceId", "apmTraceId", reader),
                remoteHost,
                httpCode ?: throw Util.missingProperty("httpCode", "httpCode", reader),
                traceId,
                socketCode ?: throw Util.missingProperty("socketCode", "socketCode", reader),
                reportType,
                appName,
                appVersion,
                system,
                platform,
                machine,
                appFirstStartTime,
                time,
                userId,
                area,
                sdkVersion,
                data,
                sendTime,
                mask,
                null
            )

            return result
        }
    }

    /**
     * Writes each of the 26 properties, including any equal to their defaults, in the same key
     * order as options, with timeCost under callTime.
     */
    override fun toJson(writer: JsonWriter, value_: SlaReportData?) {
        // Null input must be handled through a nullSafe wrapper; a direct call with null throws
        // before anything is written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("callPath")
        stringAdapter.toJson(writer, value_.callPath)

        writer.name("callTime")
        longAdapter.toJson(writer, value_.timeCost)

        writer.name("errorCode")
        intAdapter.toJson(writer, value_.errorCode)

        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)

        writer.name("netType")
        stringAdapter.toJson(writer, value_.netType)

        writer.name("requestType")
        intAdapter.toJson(writer, value_.requestType)

        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.name("errorMsg")
        stringAdapter.toJson(writer, value_.errorMsg)

        writer.name("apmTraceId")
        longAdapter.toJson(writer, value_.apmTraceId)

        writer.name("remoteHost")
        // remoteHost and traceId may be null; how a null is written is left to the nullable
        // adapter and the writer.
        nullableStringAdapter.toJson(writer, value_.remoteHost)

        writer.name("httpCode")
        intAdapter.toJson(writer, value_.httpCode)

        writer.name("traceId")
        nullableStringAdapter.toJson(writer, value_.traceId)

        writer.name("socketCode")
        longAdapter.toJson(writer, value_.socketCode)

        writer.name("reportType")
        stringAdapter.toJson(writer, value_.reportType)

        writer.name("appName")
        stringAdapter.toJson(writer, value_.appName)

        writer.name("appVersion")
        stringAdapter.toJson(writer, value_.appVersion)

        writer.name("system")
        stringAdapter.toJson(writer, value_.system)

        writer.name("platform")
        intAdapter.toJson(writer, value_.platform)

        writer.name("machine")
        stringAdapter.toJson(writer, value_.machine)

        writer.name("appFirstStartTime")
        stringAdapter.toJson(writer, value_.appFirstStartTime)

        writer.name("time")
        stringAdapter.toJson(writer, value_.time)

        writer.name("userId")
        longAdapter.toJson(writer, value_.userId)

        writer.name("area")
        stringAdapter.toJson(writer, value_.area)

        writer.name("sdkVersion")
        stringAdapter.toJson(writer, value_.sdkVersion)

        writer.name("data")
        stringAdapter.toJson(writer, value_.data)

        writer.name("sendTime")
        longAdapter.toJson(writer, value_.sendTime)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the adapted type; the 35 only presizes the builder.
     */
    override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("SlaReportData").append(')')
        }
    }
}
