/*
 * Keeps the latest 200 formatted log lines in a fixed array and overwrites the oldest slot once
 * the array is full; the companion holds a shared instance. append stamps each message with the
 * time and a type label, then writes it at the write index under a lock on the array. snapshot
 * copies the array and the index under the same lock, so it never sees a half-finished write.
 */
package com.galleza.common.apm.apmcore.managers

import com.galleza.common.apm.apmcore.utils.formatDateTimeMs
import java.util.concurrent.atomic.AtomicInteger

/**
 * Ring buffer for APM log lines; use [snapshot] to read current content.
 */
class LogBuffer {

    private val entries = arrayOfNulls<String>(MAX_ENTRIES)
    private val writeIndex = AtomicInteger(0)

    /**
     * Returns a snapshot of all log lines in the buffer in chronological order.
     * Empty slots are omitted.
     */
    fun snapshot(): List<String> {
        val snapshot: Array<String?>
        val startIndex: Int
        synchronized(entries) {
            snapshot = entries.copyOf()
            startIndex = writeIndex.get()
        }
        val result = ArrayList<String>()
        // The write index points at the next slot to be overwritten, which is the oldest line once
        // the buffer has wrapped, so reading forward from it and wrapping with modulo gives
        // oldest-first order.
        var i = startIndex
        repeat(snapshot.size) {
            val entry = snapshot[i]
            if (!entry.isNullOrEmpty()) {
                result.add(entry)
            }
            i = (i + 1) % snapshot.size
        }
        return result
    }

    fun append(priority: Int, messageWithTrace: String?) {
        if (messageWithTrace.isNullOrEmpty()) return
        // Only priorities 2, 3 and 4 are kept; any other value, like a null or empty message, is
        // dropped without being stored.
        val typeLabel = when (priority) {
            2 -> "I:"
            3 -> "W:"
            4 -> "E:"
            else -> return
        }
        val dateTimePrefix = formatDateTimeMs(System.currentTimeMillis())
        synchronized(entries) {
            val oldIndex = writeIndex.getAndIncrement()
            entries[oldIndex] = "$dateTimePrefix $typeLabel $messageWithTrace"
            // Wrapping the index back to 0 inside the lock keeps it within 0..199 whenever
            // snapshot reads it.
            if (oldIndex + 1 >= entries.size) {
                writeIndex.set(0)
            }
        }
    }

    companion object {
        val shared = LogBuffer()
        private const val MAX_ENTRIES = 200
    }
}
