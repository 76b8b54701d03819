/*
 * Converts MetricData to and from a JSON object with fifteen snake_case keys through Moshi.
 * fromJson reads keys in any order into locals, rejects JSON null for non-null fields, and clears
 * a bit in mask0 for each of seven fields it sees (etime, ua, osversion, conn, create_time,
 * insert_time, insert_date). If all seven were seen it calls the constructor directly; otherwise
 * it calls, through reflection, the Kotlin constructor that takes a bitmask so each absent one
 * gets its default value. toJson writes every key in a fixed order.
 */
package com.galleza.common.xolmedia.tracker.handlers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ArmsTrackerHandler_Companion_MetricDataJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ArmsTrackerHandler.Companion.MetricData>() {
    /**
     * The index of each name here is what selectName returns in fromJson, so this order must match
     * the when branches; bit n of mask0 and the n-th constructor parameter also refer to the name
     * at index n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("app_name",
            "eid",
            "room_id",
            "user_id",
            "info",
            "meid",
            "etime",
            "cv",
            "ua",
            "smid",
            "osversion",
            "conn",
            "create_time",
            "insert_time",
            "insert_date")

    /**
     * Shared by every non-null string field; the check after each read turns a null result into
     * unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "appName")

    /**
     * Same String type as stringAdapter, but its results are stored without a null check, for
     * room_id, user_id and meid only.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "roomId")

    /**
     * Adapter for the primitive long type; etime is the only field read or written through it.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
            emptySet(), "etime")

    @Volatile
    private var constructorRef: Constructor<ArmsTrackerHandler.Companion.MetricData>? = null

    override fun fromJson(reader: JsonReader): ArmsTrackerHandler.Companion.MetricData {
        var appName: String? = null
        var eventId: String? = null
        var roomId: String? = null
        var userId: String? = null
        var info: String? = null
        var meid: String? = null
        // Starts at 0L, not null, so the reflection path can pass a primitive long; when etime is
        // absent its mask bit stays set and the constructor uses the default instead of this 0.
        var etime: Long? = 0L
        var cv: String? = null
        var ua: String? = null
        var smid: String? = null
        var osversion: String? = null
        var conn: String? = null
        var createTime: String? = null
        var insertTime: String? = null
        var insertDate: String? = null
        // Starts with every bit set; each tracked field clears its own bit when read, and a bit
        // still set tells the fallback constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index in options, or -1 for a name not listed; a duplicate
            // key simply overwrites the earlier value.
            when (reader.selectName(this.options)) {
            -1 -> {
            // Unknown name, skip it.
                reader.skipName()
                // The value must be skipped as well, or the next selectName would read it as a
                // name.
                reader.skipValue()
            }
            0 -> {
                appName = this.stringAdapter.fromJson(reader)
                // A JSON null for app_name fails at once, naming both property and key; a missing
                // key is caught only after the loop by missingProperty.
                if (appName == null) {
                    throw Util.unexpectedNull("appName", "app_name", reader)
                }
            }
            1 -> {
                eventId = this.stringAdapter.fromJson(reader)
                if (eventId == null) {
                    throw Util.unexpectedNull("eventId", "eid", reader)
                }
            }
            // room_id, user_id and meid accept null and clear no mask bit, so absent and null both
            // leave them null.
            2 -> roomId = this.nullableStringAdapter.fromJson(reader)
            3 -> userId = this.nullableStringAdapter.fromJson(reader)
            4 -> {
                info = this.stringAdapter.fromJson(reader)
                if (info == null) {
                    throw Util.unexpectedNull("info", "info", reader)
                }
            }
            5 -> meid = this.nullableStringAdapter.fromJson(reader)
            6 -> {
                etime = this.longAdapter.fromJson(reader)
                if (etime == null) {
                    throw Util.unexpectedNull("etime", "etime", reader)
                }
                // 0x40 is bit 6, matching etime's index in options.
                mask0 = mask0 and 0x0000_0040.inv()
            }
            7 -> {
                cv = this.stringAdapter.fromJson(reader)
                if (cv == null) {
                    throw Util.unexpectedNull("cv", "cv", reader)
                }
            }
            8 -> {
                ua = this.stringAdapter.fromJson(reader)
                if (ua == null) {
                    throw Util.unexpectedNull("ua", "ua", reader)
                }
                // 0x100 is bit 8, ua's index; osversion (bit 10), conn (11), create_time (12),
                // insert_time (13) and insert_date (14) follow the same rule.
                mask0 = mask0 and 0x0000_0100.inv()
            }
            9 -> {
                smid = this.stringAdapter.fromJson(reader)
                if (smid == null) {
                    throw Util.unexpectedNull("smid", "smid", reader)
                }
            }
            10 -> {
                osversion = this.stringAdapter.fromJson(reader)
                if (osversion == null) {
                    throw Util.unexpectedNull("osversion", "osversion", reader)
                }
                mask0 = mask0 and 0x0000_0400.inv()
            }
            11 -> {
                conn = this.stringAdapter.fromJson(reader)
                if (conn == null) {
                    throw Util.unexpectedNull("conn", "conn", reader)
                }
                mask0 = mask0 and 0x0000_0800.inv()
            }
            12 -> {
                createTime = this.stringAdapter.fromJson(reader)
                if (createTime == null) {
                    throw Util.unexpectedNull("create_time", "create_time", reader)
                }
                mask0 = mask0 and 0x0000_1000.inv()
            }
            13 -> {
                insertTime = this.stringAdapter.fromJson(reader)
                if (insertTime == null) {
                    throw Util.unexpectedNull("insert_time", "insert_time", reader)
                }
                mask0 = mask0 and 0x0000_2000.inv()
            }
            14 -> {
                insertDate = this.stringAdapter.fromJson(reader)
                if (insertDate == null) {
                    throw Util.unexpectedNull("insert_date", "insert_date", reader)
                }
                mask0 = mask0 and 0x0000_4000.inv()
            }
        }
        }
        reader.endObject()
        // 0xFFFF_82BF is -1 with bits 6, 8, 10, 11, 12, 13 and 14 cleared (together 0x7D40), so
        // equality means all seven tracked fields were read. Example: JSON without ua leaves bit 8
        // set, mask0 becomes 0xFFFF_83BF, and the reflection path below runs instead.
        if (mask0 == 0xFFFF_82BF.toInt()) {
        // All parameters with defaults are provided, it's cheaper to call constructor directly.
            return ArmsTrackerHandler.Companion.MetricData(
                    appName = appName ?: throw Util.missingProperty("appName", "app_name", reader),
                    eventId = eventId ?: throw Util.missingProperty("eventId", "eid", reader),
                    roomId = roomId,
                    userId = userId,
                    info = info ?: throw Util.missingProperty("info", "info", reader),
                    meid = meid,
                    etime = etime!!,
                    cv = cv ?: throw Util.missingProperty("cv", "cv", reader),
                    ua = ua ?: throw NullPointerException(
                            "null cannot be cast to non-null type kotlin.String"),
                    smid = smid ?: throw Util.missingProperty("smid", "smid", reader),
                    osversion = osversion ?: throw NullPointerException(
                            "null cannot be cast to non-null type kotlin.String"),
                    conn = conn ?: throw NullPointerException(
                            "null cannot be cast to non-null type kotlin.String"),
                    create_time = createTime ?: throw NullPointerException(
                            "null cannot be cast to non-null type kotlin.String"),
                    insert_time = insertTime ?: throw NullPointerException(
                            "null cannot be cast to non-null type kotlin.String"),
                    insert_date = insertDate ?: throw NullPointerException(
                            "null cannot be cast to non-null type kotlin.String")
                                                     )
        }

        // Reflection fallback starts here
        var localConstructor: Constructor<ArmsTrackerHandler.Companion.MetricData>? =
                this.constructorRef
        // Looked up only on first use and then cached, so later calls skip the reflective lookup.
        if (localConstructor == null) {
            // The parameter list is the fifteen fields in options order, then the Int mask and the
            // marker type; if it stops matching MetricData's constructor, getDeclaredConstructor
            // throws NoSuchMethodException here.
            localConstructor = ArmsTrackerHandler.Companion.MetricData::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Long::class.javaPrimitiveType, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // Required fields still throw missingProperty when absent; the nulls and the 0L passed for
        // tracked fields are replaced by defaults because their mask bits are set, and the final
        // null fills the marker parameter. Any exception from the constructor arrives wrapped in
        // InvocationTargetException.
        val result = localConstructor.newInstance(
                appName ?: throw Util.missingProperty("appName", "app_name", reader),
                eventId ?: throw Util.missingProperty("eventId", "eid", reader),
                roomId,
                userId,
                info ?: throw Util.missingProperty("info", "info", reader),
                meid,
                etime,
                cv ?: throw Util.missingProperty("cv", "cv", reader),
                ua,
                smid ?: throw Util.missingProperty("smid", "smid", reader),
                osversion,
                conn,
                createTime,
                insertTime,
                insertDate,
                mask0,
                null)
        return result
    }

    override fun toJson(writer: JsonWriter,
            value_: ArmsTrackerHandler.Companion.MetricData?
    ) {
        // A null MetricData is rejected instead of written; the nullSafe() wrapper is what turns
        // it into JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        // Writes all fifteen keys in options order, each through the same adapter fromJson uses
        // for it, so the output uses the key names fromJson expects.
        writer.beginObject()
        writer.name("app_name")
        this.stringAdapter.toJson(writer, value_.appName)
        writer.name("eid")
        this.stringAdapter.toJson(writer, value_.eventId)
        writer.name("room_id")
        this.nullableStringAdapter.toJson(writer, value_.roomId)
        writer.name("user_id")
        this.nullableStringAdapter.toJson(writer, value_.userId)
        writer.name("info")
        this.stringAdapter.toJson(writer, value_.info)
        writer.name("meid")
        this.nullableStringAdapter.toJson(writer, value_.meid)
        writer.name("etime")
        // etime is written as a JSON number through the long adapter.
        this.longAdapter.toJson(writer, value_.etime)
        writer.name("cv")
        this.stringAdapter.toJson(writer, value_.cv)
        writer.name("ua")
        this.stringAdapter.toJson(writer, value_.ua)
        writer.name("smid")
        this.stringAdapter.toJson(writer, value_.smid)
        writer.name("osversion")
        this.stringAdapter.toJson(writer, value_.osversion)
        writer.name("conn")
        this.stringAdapter.toJson(writer, value_.conn)
        writer.name("create_time")
        this.stringAdapter.toJson(writer, value_.create_time)
        writer.name("insert_time")
        this.stringAdapter.toJson(writer, value_.insert_time)
        writer.name("insert_date")
        this.stringAdapter.toJson(writer, value_.insert_date)
        writer.endObject()
    }

    /**
     * 61 is only the builder's initial capacity; the resulting text does not depend on it.
     */
    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(")
        append("ArmsTrackerHandler.Companion.MetricData")
        append(')')
    }


}
