/*
 * Converts NativeCrashAbnormalInfo to and from JSON with the keys ROM, nativeCrashInfo and
 * threads. While reading, fromJson records in mask0 whether ROM appeared. If it did, the plain
 * constructor is called. If not, fromJson looks up the class's defaults-taking constructor by
 * reflection and calls it so that ROM gets its declared default. That lookup is done once and
 * cached in constructorRef. nativeCrashInfo and threads are required on both paths, and any JSON
 * null throws. toJson writes all three keys in order.
 */
package com.galleza.common.apm.apmcore.baseplugins.crash

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NativeCrashAbnormalInfoJsonAdapter(moshi: Moshi) : JsonAdapter<NativeCrashAbnormalInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ROM", "nativeCrashInfo", "threads")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ROM")

    private val nativeThreadInfoAdapter: JsonAdapter<NativeThreadInfo> = moshi.adapter(NativeThreadInfo::class.java, emptySet(), "nativeCrashInfo")

    /**
     * A parameterized List<NativeThreadInfo> type makes each element go through the
     * NativeThreadInfo adapter.
     */
    private val threadsAdapter: JsonAdapter<List<NativeThreadInfo>> = moshi.adapter(Types.newParameterizedType(List::class.java, NativeThreadInfo::class.java), emptySet(), "threads")

    /**
     * Volatile makes a constructor cached by one thread visible to other threads; if two threads
     * race, each just repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<NativeCrashAbnormalInfo>? = null
    override fun fromJson(reader: JsonReader): NativeCrashAbnormalInfo {
        // All bits start set; while bit 0 stays set, ROM still needs its default value.
        var mask0 = -1
        var _reader = reader
        _reader.beginObject()
        var ROM: String? = null
        var nativeCrashInfo: NativeThreadInfo? = null
        var threads: List<NativeThreadInfo>? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                -1 -> {

                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
                0 -> {
                    ROM = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("ROM", "ROM", _reader)
                    // Clearing bit 0 marks ROM as supplied, which turns -1 into -2, the same value
                    // as 1.inv().
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    nativeCrashInfo = nativeThreadInfoAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("nativeCrashInfo", "nativeCrashInfo", _reader)
                }
                2 -> {
                    threads = threadsAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("threads", "threads", _reader)
                }
            }
        }
        _reader.endObject()
        // The mask equals 1.inv() only when ROM was read, so ROM is non-null and the cast below
        // holds.
        if (mask0 == 1.inv()) {
            return NativeCrashAbnormalInfo(
                    ROM = ROM as String,
                    nativeCrashInfo = nativeCrashInfo ?: throw Util.missingProperty("nativeCrashInfo", "nativeCrashInfo", reader),
                    threads = threads ?: throw Util.missingProperty("threads", "threads", reader))
        } else {
            // The signature is the three fields, then an Int mask whose set bits pick defaults,
            // then a marker type. With a mask of -1, bit 0 is set, so ROM gets Build.DISPLAY.
            val localConstructor: Constructor<NativeCrashAbnormalInfo> = constructorRef ?: NativeCrashAbnormalInfo::class.java.getDeclaredConstructor(String::class.java, NativeThreadInfo::class.java, List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // ROM is null here, and the constructor ignores it because its mask bit is set; null
            // fills the marker slot.
            return localConstructor.newInstance(
                    ROM,
                    nativeCrashInfo ?: throw Util.missingProperty("nativeCrashInfo", "nativeCrashInfo", reader),
                    threads ?: throw Util.missingProperty("threads", "threads", reader),
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: NativeCrashAbnormalInfo?) {
        // A null value is refused; wrap the adapter with nullSafe() to write null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("ROM")
        stringAdapter.toJson(writer, value.ROM)

        writer.name("nativeCrashInfo")
        nativeThreadInfoAdapter.toJson(writer, value.nativeCrashInfo)

        writer.name("threads")
        threadsAdapter.toJson(writer, value.threads)

        writer.endObject()
    }

    override fun toString(): String {
        // The 45 only sizes the builder's buffer.
        return StringBuilder(45)
                .append("GeneratedJsonAdapter(")
                .append("NativeCrashAbnormalInfo")
                .append(')').toString()
    }
}
