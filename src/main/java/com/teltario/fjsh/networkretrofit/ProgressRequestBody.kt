/*
 * Wraps another RequestBody so that writing it reports upload progress. writeTo sends the wrapped
 * body through a counting sink created for each call. It flushes the buffer so the last bytes pass
 * the counter before it returns. Length and content type pass through unchanged. Callbacks are
 * posted to mainHandler instead of running on the writing thread.
 */
package com.teltario.fjsh.networkretrofit

import com.galleza.common.apm.apmcore.utils.mainHandler
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

class ProgressRequestBody(
    private val requestBody: RequestBody,
    private val progressLis: ((
        currentBytes: Long,
        totalBytes: Long,
        progressPercent: Float,
        bytesSpeed: Long
    ) -> Unit)?
) : RequestBody() {

    private fun wrapSink(sink: Sink): Sink = object : ForwardingSink(sink) {
        private var bytesWritten: Long = 0
        private var lastTime: Long = 0
        private var lastBytes: Long = 0
        private val totalLength = contentLength()
        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            bytesWritten += byteCount
            // The count is copied to a local so the posted callback reports this write's value,
            // not a later one.
            val written = bytesWritten
            val nowTime = System.currentTimeMillis()
            // Reports about every 200 ms, plus once when written reaches the total length.
            if (nowTime - lastTime >= 200 || written == totalLength) {
                // Speed is bytes per whole second: 1500 ms truncates to 1, and under 1000 ms is
                // raised to 1, so 300000 bytes in 400 ms reports 300000.
                var diffTime = (nowTime - lastTime) / 1000
                if (diffTime == 0L){
                    diffTime += 1
                }
                val diffByte = (written - lastBytes)/diffTime
                mainHandler.post {
                    // The third argument is a fraction from 0 to 1, not 0 to 100.
                    progressLis?.invoke(written, totalLength, 1.0f * written.toFloat() / totalLength, diffByte)
                }
                lastTime = System.currentTimeMillis()
                lastBytes = written
            }
        }
    }

    override fun contentLength() = requestBody.contentLength()

    override fun contentType() = requestBody.contentType()

    override fun writeTo(sink: BufferedSink) {
        val bufferedSink = wrapSink(sink).buffer()
        requestBody.writeTo(bufferedSink)
        bufferedSink.flush()

    }

    companion object
}
