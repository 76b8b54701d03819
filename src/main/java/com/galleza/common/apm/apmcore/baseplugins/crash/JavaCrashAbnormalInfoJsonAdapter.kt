/*
 * Converts a crash record to and from a JSON object with the keys ROM, javaCrashInfo and threads,
 * using Moshi. fromJson matches each key against the options, hands each value to a per-type
 * adapter, and records in a bit mask whether ROM appeared. When ROM was read, the record is built
 * through the plain constructor. When it was not, a cached reflective constructor gets the same
 * values plus that mask, so ROM takes its declared default. toJson writes all three keys in a
 * fixed order.
 */
package com.galleza.common.apm.apmcore.baseplugins.crash

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class JavaCrashAbnormalInfoJsonAdapter(moshi: Moshi) : JsonAdapter<JavaCrashAbnormalInfo>() {
    /**
     * The position of each name in this list is the number selectName returns, so the order must
     * match the 0, 1 and 2 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ROM", "javaCrashInfo", "threads")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ROM")

    private val javaThreadInfoAdapter: JsonAdapter<JavaThreadInfo> = moshi.adapter(JavaThreadInfo::class.java, emptySet(), "javaCrashInfo")

    private val threadsAdapter: JsonAdapter<List<JavaThreadInfo>> = moshi.adapter(Types.newParameterizedType(List::class.java, JavaThreadInfo::class.java), emptySet(), "threads")

    /**
     * Looked up on the first parse that lacks ROM and reused after that; it is volatile so other
     * threads see the cached value.
     */
    @Volatile
    private var constructorRef: Constructor<JavaCrashAbnormalInfo>? = null

    override fun fromJson(reader: JsonReader): JavaCrashAbnormalInfo? {
        var result: JavaCrashAbnormalInfo? = null
        // Bit 0 stands for ROM, and a set bit means "use the default". For example, reading ROM
        // clears bit 0, so -1 becomes 0xfffffffe (-2), which is exactly the value tested after the
        // loop.
        var mask0 = -1
        var ROM: String? = null
        var javaCrashInfo: JavaThreadInfo? = null
        var threads: List<JavaThreadInfo>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // JSON do not cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for any of the three keys throws here rather than
                    // falling back to a default.
                    ROM = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ROM", "ROM", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    javaCrashInfo = this.javaThreadInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("javaCrashInfo", "javaCrashInfo", reader)
                }
                2 -> {
                    threads = this.threadsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("threads", "threads", reader)
                }
            }
        }
        reader.endObject()
        // Even when ROM was read, javaCrashInfo and threads have no fallback, and a missing one
        // throws missingProperty.
        if (mask0 == 0xfffffffe.toInt()) {
            @Suppress("UNCHECKED_CAST")
            result = JavaCrashAbnormalInfo(
                ROM ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String"),
                javaCrashInfo ?: throw Util.missingProperty("javaCrashInfo", "javaCrashInfo", reader),
                threads ?: throw Util.missingProperty("threads", "threads", reader))
        } else {
            // This constructor takes the three fields plus an int mask and a marker argument; ROM
            // is passed as null and bit 0 of the mask tells it to substitute the default.
            val localConstructor: Constructor<JavaCrashAbnormalInfo> = this.constructorRef ?:
            JavaCrashAbnormalInfo::class.java!!.getDeclaredConstructor(String::class.java, JavaThreadInfo::class.java, List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            val args:Array<Any?> = arrayOf(
                ROM,
                javaCrashInfo ?: throw Util.missingProperty("javaCrashInfo", "javaCrashInfo", reader),
                threads ?: throw Util.missingProperty("threads", "threads", reader),
                mask0,
                null)
            result = localConstructor.newInstance(*args)
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: JavaCrashAbnormalInfo?) {
        // A null record is rejected instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("ROM")
            this.stringAdapter.toJson(writer, value_!!.ROM)
            writer.name("javaCrashInfo")
            this.javaThreadInfoAdapter.toJson(writer, value_!!.javaCrashInfo)
            writer.name("threads")
            this.threadsAdapter.toJson(writer, value_!!.threads)
            writer.endObject()
        }
    }

    override fun toString(): String {
        val appendable: Appendable = StringBuilder(43).append("GeneratedJsonAdapter(")
        return appendable.append("JavaCrashAbnormalInfo").append(')').toString()
    }
}
