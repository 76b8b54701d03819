/*
 * Turns stack traces into report text and fingerprints. formatStackReport joins the main thread
 * stack with captured slow traces. formatStackTrace trims frames from both ends and caps their
 * number. classNameHash joins the class names of the kept frames, appends an optional salt and
 * returns an upper-case MD5 hex digest.
 */
package com.galleza.common.apm.apmcore.utils

import java.security.MessageDigest
import kotlin.math.min

/**
 * @param currentMainStack 主线程堆栈
 * @param traces 耗时超过300ms的堆栈
 */
fun formatStackReport(currentMainStack: List<StackTraceElement>, traces: List<List<String>>): String {
    val builder = StringBuilder()
    // When both inputs are empty, this returns an empty string rather than a report with only
    // headers.
    if (currentMainStack.isEmpty() && traces.isEmpty())
        return ""

    builder.append("下面是当前主线程栈:").appendLine()
    currentMainStack.forEach { t ->
        builder.append(t).appendLine()
    }
    traces.forEach { trace ->
        builder.appendLine().append("下面是耗时超过300ms的堆栈:").appendLine()
        trace.forEach { t ->
            builder.append(t).appendLine()
        }
    }
    return builder.toString()
}

fun classNameHash(trace: Array<StackTraceElement>?, cutFront: Int = 2, cutBack: Int = 2, salt: String? = null): String {
    val traceElements = trace ?: emptyArray<StackTraceElement>()
    val buffer = StringBuilder()
    // Frames from cutFront are kept, stopping before the last cutBack frames and at index 100.
    // With 10 frames and the default cuts, indices 2..7 are hashed.
    val traceEnd = min(traceElements.size - cutBack, 100)
    for (ix in cutFront until traceEnd)
        buffer.append(traceElements[ix].className)
    if (salt != null && salt.isNotEmpty())
        buffer.append(salt)
    return md5Hex(buffer.toString())
}

fun formatStackTrace(stacks: Array<StackTraceElement>?, cutFront: Int = 2, cutBack: Int = 2, isStackOverflowError: Boolean = false): String? {
    val stackSize = stacks?.size ?: 0
    if (stacks == null || stackSize <= cutBack + cutBack) {
        return null
    }
    val sb = StringBuilder()
    val traceEnd = stackSize - cutBack
    // A long overflow keeps indices up to 49 and the last 50 frames minus cutBack, with a marker
    // between them. With 300 frames and the default cuts, that is indices 2..49 and then 250..297.
    if (isStackOverflowError && traceEnd - cutBack > 100) {
        for (ix in cutFront until 50)
            sb.append(stacks[ix].toString()).appendLine()
        sb.append("... ...").appendLine()
        for (ix in stackSize - 50 until traceEnd) {
            sb.append(stacks[ix]).appendLine()
        }
    } else {
        for (ix in cutFront until (min(stackSize, 100) - cutBack))
            sb.append(stacks[ix].toString()).appendLine()
    }
    return sb.toString()
}

fun ByteArray.hex(): String {
    return this.joinToString(separator = "") { byte -> "%02X".format(byte) }
}

fun md5Hex(str: String): String {
    val digest = MessageDigest.getInstance("MD5")
    val hexBytes = digest.digest(str.toByteArray())
    return hexBytes.hex()
}
