/*
 * Converts BehaviorReportData to and from a JSON object through Moshi delegate adapters that are
 * resolved once in the constructor. fromJson walks the object key by key. It maps each name
 * through the options table to a when branch and rejects JSON null for every non-null property. It
 * also records in the bitmask mask0 which of the twelve properties from reportType to data were
 * seen. After the object closes, that mask decides between calling the primary constructor
 * directly and calling the Kotlin defaults constructor by reflection, whose lookup is cached in
 * constructorRef. toJson writes all twenty-two keys in one fixed order through the same delegates.
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as UploadApi

/**
 * All delegate adapters are fetched from the given Moshi here, so fromJson and toJson do no
 * adapter lookups of their own and only keep per-call state in locals, apart from the cached
 * constructor.
 */
class BehaviorReportDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BehaviorReportData>() {
    /**
     * The position of each name here is the number selectName returns and the when branch fromJson
     * takes. Reordering or inserting a name shifts every later branch and the mask bits tied to
     * positions 10 to 21; for example, inserting a name before reportType would make reportType
     * position 11.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sessionId",
        "createTime",
        "sceneId",
        "sceneName",
        "sceneType",
        "sceneActionType",
        "parentSceneId",
        "parentSceneName",
        "visibleDuration",
        "clickInfo",
        "reportType",
        "appName",
        "appVersion",
        "system",
        "platform",
        "machine",
        "appFirstStartTime",
        "time",
        "userId",
        "area",
        "sdkVersion",
        "data"
    )
    /**
     * A single non-null String adapter serves every required string property, not only sessionId.
     * The trailing name just labels lookup errors and does not bind the adapter to one property.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "sessionId"
    )
    /**
     * Shared by the five optional scene strings at positions 4 to 8. A JSON null there reads as
     * null, and those branches do no null check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "sceneType"
    )
    /**
     * Read at position 9 and stored exactly as returned, null included, with no check and no mask
     * bit.
     */
    private val clickInfoAdapter: JsonAdapter<BehaviorClickData?> =
        moshi.adapter(BehaviorClickData::class.java, emptySet(), "clickInfo")
    /**
     * The primitive int adapter for platform; like longAdapter below for userId, it reads and
     * writes a plain JSON number.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "platform"
    )
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType, emptySet(),
        "userId"
    )

    /**
     * Holds the reflective defaults constructor after the first read that needs it, so later reads
     * skip getDeclaredConstructor. Because the field is volatile, a stored reference is visible to
     * other threads; two first reads that race may each look it up once.
     */
    @Volatile
    private var constructorRef: Constructor<BehaviorReportData>? = null

    override fun toString(): String {
        // The capacity of 40 equals the length of the result: 21 characters for the prefix, 18 for
        // BehaviorReportData and 1 for the closing parenthesis.
        return buildString(40) {
            append("GeneratedJsonAdapter(")
            append("BehaviorReportData")
            append(')')
        }
    }

    /**
     * The UploadApi helpers throw when a required key holds JSON null or when sessionId,
     * createTime, sceneId or sceneName never appears. Unknown keys are skipped, and a repeated key
     * keeps the value read last.
     */
    override fun fromJson(reader: JsonReader): BehaviorReportData {
        var sessionId: String? = null
        var createTime: String? = null
        var sceneId: String? = null
        var sceneName: String? = null
        var sceneType: String? = null
        var sceneActionType: String? = null
        var parentSceneId: String? = null
        var parentSceneName: String? = null
        var visibleDuration: String? = null
        var clickInfo: BehaviorClickData? = null
        var reportType: String? = null
        var appName: String? = null
        var appVersion: String? = null
        var system: String? = null
        // platform starts at 0, and userId below starts at 0L, rather than null, so the reflective
        // call can still pass a primitive when the key is absent. Their mask bits stay set in that
        // case, so the defaults constructor does not take these placeholders as the values.
        var platform: Int? = 0
        var machine: String? = null
        var appFirstStartTime: String? = null
        var time: String? = null
        var userId: Long? = 0L
        var area: String? = null
        var sdkVersion: String? = null
        var data: String? = null
        // Starts with all 32 bits set. The branches for positions 10 to 21 each clear bit n for
        // position n, so after the loop a set bit in that range means the key never appeared.
        // Example: if only appName is missing, bit 11 (0x800) stays set and the mask ends as
        // 0xffc00bff.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the name's position in options, or -1 for any name not listed
            // there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Consumes both the unknown name and its whole value, nested or not, so the
                    // next turn of the loop starts at the following key.
                    reader.skipName()
                    reader.skipValue()
                }

                // Positions 0 to 3 are required strings without a mask bit. JSON null throws here,
                // while an absent key is only caught after the loop.
                0 -> {
                    sessionId = stringAdapter.fromJson(reader)
                    if (sessionId == null) {
                        // unexpectedNull takes the property label and then the JSON name, together
                        // with the reader for its path. It returns the exception, which is thrown
                        // here.
                        throw UploadApi.unexpectedNull(
                            "sessionId", "sessionId", reader
                        )
                    }
                }

                1 -> {
                    createTime = stringAdapter.fromJson(reader)
                    if (createTime == null) {
                        throw UploadApi.unexpectedNull(
                            "createTime", "createTime", reader
                        )
                    }
                }

                2 -> {
                    sceneId = stringAdapter.fromJson(reader)
                    if (sceneId == null) {
                        throw UploadApi.unexpectedNull(
                            "sceneId", "sceneId", reader
                        )
                    }
                }

                3 -> {
                    sceneName = stringAdapter.fromJson(reader)
                    if (sceneName == null) {
                        throw UploadApi.unexpectedNull(
                            "sceneName", "sceneName", reader
                        )
                    }
                }

                // Optional values: JSON null is kept as null, and these branches leave the mask
                // unchanged.
                4 -> sceneType = nullableStringAdapter.fromJson(reader)
                5 -> sceneActionType = nullableStringAdapter.fromJson(reader)
                6 -> parentSceneId = nullableStringAdapter.fromJson(reader)
                7 -> parentSceneName = nullableStringAdapter.fromJson(reader)
                8 -> visibleDuration = nullableStringAdapter.fromJson(reader)
                9 -> clickInfo = clickInfoAdapter.fromJson(reader)
                10 -> {
                    reportType = stringAdapter.fromJson(reader)
                    if (reportType == null) {
                        throw UploadApi.unexpectedNull(
                            "reportType", "reportType", reader
                        )
                    }
                    // Clears bit 10 (0x400) only after the null check passes, marking reportType
                    // as read. The inverted constants in the following branches clear bits 11
                    // through 21 in the same way, one bit per position.
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    appName = stringAdapter.fromJson(reader)
                    if (appName == null) {
                        throw UploadApi.unexpectedNull(
                            "appName", "appName", reader
                        )
                    }
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    appVersion = stringAdapter.fromJson(reader)
                    if (appVersion == null) {
                        throw UploadApi.unexpectedNull(
                            "appVersion", "appVersion", reader
                        )
                    }
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    system = stringAdapter.fromJson(reader)
                    if (system == null) {
                        throw UploadApi.unexpectedNull(
                            "system", "system", reader
                        )
                    }
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                14 -> {
                    platform = intAdapter.fromJson(reader)
                    if (platform == null) {
                        throw UploadApi.unexpectedNull(
                            "platform", "platform", reader
                        )
                    }
                    mask0 = mask0 and 0xffffbfff.toInt()
                }

                15 -> {
                    machine = stringAdapter.fromJson(reader)
                    if (machine == null) {
                        throw UploadApi.unexpectedNull(
                            "machine", "machine", reader
                        )
                    }
                    mask0 = mask0 and 0xffff7fff.toInt()
                }

                16 -> {
                    appFirstStartTime = stringAdapter.fromJson(reader)
                    if (appFirstStartTime == null) {
                        throw UploadApi.unexpectedNull(
                            "appFirstStartTime", "appFirstStartTime", reader
                        )
                    }
                    mask0 = mask0 and 0xfffeffff.toInt()
                }

                17 -> {
                    time = stringAdapter.fromJson(reader)
                    if (time == null) {
                        throw UploadApi.unexpectedNull(
                            "time", "time", reader
                        )
                    }
                    mask0 = mask0 and 0xfffdffff.toInt()
                }

                18 -> {
                    userId = longAdapter.fromJson(reader)
                    if (userId == null) {
                        throw UploadApi.unexpectedNull(
                            "userId", "userId", reader
                        )
                    }
                    mask0 = mask0 and 0xfffbffff.toInt()
                }

                19 -> {
                    area = stringAdapter.fromJson(reader)
                    if (area == null) {
                        throw UploadApi.unexpectedNull(
                            "area", "area", reader
                        )
                    }
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }

                20 -> {
                    sdkVersion = stringAdapter.fromJson(reader)
                    if (sdkVersion == null) {
                        throw UploadApi.unexpectedNull(
                            "sdkVersion", "sdkVersion", reader
                        )
                    }
                    mask0 = mask0 and 0xffefffff.toInt()
                }

                21 -> {
                    data = stringAdapter.fromJson(reader)
                    if (data == null) {
                        throw UploadApi.unexpectedNull(
                            "data_", "data", reader
                        )
                    }
                    // Here the property label is data_ while the JSON name is data; both only
                    // shape the error message.
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
            }
        }
        // Consumes the closing brace before any construction, so the missing-property checks below
        // run on the complete set of keys.
        reader.endObject()
        // 0xffc003ff is -1 with bits 10 to 21 cleared. Equality therefore holds only when all
        // twelve keys from reportType to data were read, and any absent one sends control to the
        // reflective branch.
        return if (mask0 == 0xffc003ff.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            sessionId ?: throw UploadApi.missingProperty(
                "sessionId",
                "sessionId", reader
            )
            // Each elvis line throws when its key never appeared and otherwise smart-casts the
            // local to a non-null String for the call below.
            createTime ?: throw UploadApi.missingProperty(
                "createTime",
                "createTime", reader
            )
            sceneId ?: throw UploadApi.missingProperty(
                "sceneId", "sceneId", reader
            )
            sceneName ?: throw UploadApi.missingProperty(
                "sceneName",
                "sceneName", reader
            )
            // The casts and !! cannot fail here: the mask test proves each of these twelve locals
            // was assigned by a branch that had already rejected null.
            BehaviorReportData(
                sessionId = sessionId,
                createTime = createTime,
                sceneId = sceneId,
                sceneName = sceneName,
                sceneType = sceneType,
                sceneActionType = sceneActionType,
                parentSceneId = parentSceneId,
                parentSceneName = parentSceneName,
                visibleDuration = visibleDuration,
                clickInfo = clickInfo,
                reportType = reportType as String,
                appName = appName as String,
                appVersion = appVersion as String,
                system = system as String,
                platform = platform!!,
                machine = machine as String,
                appFirstStartTime = appFirstStartTime as String,
                time = time as String,
                userId = userId!!,
                area = area as String,
                sdkVersion = sdkVersion as String,
                data = data as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<BehaviorReportData> =
                this.constructorRef ?: BehaviorReportData::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    BehaviorClickData::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    UploadApi.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The type list given to getDeclaredConstructor must mirror BehaviorReportData's
            // parameters in order, followed by the int mask and the marker, or the lookup throws
            // NoSuchMethodException. The arguments follow the same order, ending with mask0 and
            // null for the marker slot. In Kotlin's defaults constructor a set bit asks for that
            // parameter's declared default, so each absent key from reportType to data takes its
            // default.
            localConstructor.newInstance(
                sessionId ?: throw UploadApi.missingProperty(
                    "sessionId",
                    "sessionId", reader
                ),
                createTime ?: throw UploadApi.missingProperty(
                    "createTime",
                    "createTime", reader
                ),
                sceneId ?: throw UploadApi.missingProperty(
                    "sceneId", "sceneId", reader
                ),
                sceneName ?: throw UploadApi.missingProperty(
                    "sceneName",
                    "sceneName", reader
                ),
                sceneType,
                sceneActionType,
                parentSceneId,
                parentSceneName,
                visibleDuration,
                clickInfo,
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
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws NullPointerException instead of writing JSON null, so callers that may
     * pass null need the nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value: BehaviorReportData?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("sessionId")
        stringAdapter.toJson(writer, value.sessionId)
        writer.name("createTime")
        stringAdapter.toJson(writer, value.createTime)
        writer.name("sceneId")
        stringAdapter.toJson(writer, value.sceneId)
        writer.name("sceneName")
        stringAdapter.toJson(writer, value.sceneName)
        writer.name("sceneType")
        // Null optional values are written as JSON null; whether the key stays in the output
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.sceneType)
        writer.name("sceneActionType")
        nullableStringAdapter.toJson(writer, value.sceneActionType)
        writer.name("parentSceneId")
        nullableStringAdapter.toJson(writer, value.parentSceneId)
        writer.name("parentSceneName")
        nullableStringAdapter.toJson(writer, value.parentSceneName)
        writer.name("visibleDuration")
        nullableStringAdapter.toJson(writer, value.visibleDuration)
        writer.name("clickInfo")
        clickInfoAdapter.toJson(writer, value.clickInfo)
        writer.name("reportType")
        stringAdapter.toJson(writer, value.reportType)
        writer.name("appName")
        stringAdapter.toJson(writer, value.appName)
        writer.name("appVersion")
        stringAdapter.toJson(writer, value.appVersion)
        writer.name("system")
        stringAdapter.toJson(writer, value.system)
        writer.name("platform")
        intAdapter.toJson(writer, value.platform)
        writer.name("machine")
        stringAdapter.toJson(writer, value.machine)
        writer.name("appFirstStartTime")
        stringAdapter.toJson(writer, value.appFirstStartTime)
        writer.name("time")
        stringAdapter.toJson(writer, value.time)
        writer.name("userId")
        longAdapter.toJson(writer, value.userId)
        writer.name("area")
        stringAdapter.toJson(writer, value.area)
        writer.name("sdkVersion")
        stringAdapter.toJson(writer, value.sdkVersion)
        writer.name("data")
        stringAdapter.toJson(writer, value.data)
        // Keys come out in the same order as options, all twenty-two every time, including
        // optional ones.
        writer.endObject()
    }
}
