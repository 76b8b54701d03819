/*
 * Wraps another request body so its bytes are gzip-compressed as they are written, keeping the
 * wrapped body's content type.
 */
package com.github.jalravia.internal

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.GzipSink
import okio.buffer

class GzipRequestBody(private val body: RequestBody) : RequestBody() {

    // 返回 -1 表示 chunked 模式
    override fun contentLength() = -1L

    override fun contentType(): MediaType? = body.contentType()

    override fun writeTo(sink: BufferedSink) {
        val gzipSink = GzipSink(sink).buffer()
        body.writeTo(gzipSink)
        // Closing writes the gzip trailer; with okio this also closes the underlying sink.
        gzipSink.close()
    }
}
