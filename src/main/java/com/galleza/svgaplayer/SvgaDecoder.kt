/*
 * Extracts only the frame count and frame rate of an SVGA file. decode checks for the zip
 * signature and otherwise inflates the bytes; both protobuf cases go to fromMovieEntity, which
 * walks the message and its params submessage with the small ProtoReader. Malformed protobuf data
 * or a missing frame count ends in an IOException.
 */
package com.galleza.svgaplayer

import com.opensource.svgaplayer.SVGAVideoEntity
import decoder.Decoder
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.Inflater
import java.util.zip.ZipInputStream

/**
 * Reads frame count and frame rate of an SVGA file: format 2.x is a zlib-deflated MovieEntity protobuf
 * (params = field 2: fps = field 3, frames = field 4); format 1.x is a zip holding movie.binary (the same
 * protobuf, not deflated) or movie.spec (JSON with movie.fps and movie.frames).
 */
internal object SvgaDecoder : Decoder {

    override fun decode(bytes: ByteArray): SVGAVideoEntity {
        // Zip files begin with "PK", the local header signature; anything else is taken to be
        // deflated.
        if (bytes.size > 4 && bytes[0] == 'P'.code.toByte() && bytes[1] == 'K'.code.toByte()) {
            ZipInputStream(ByteArrayInputStream(bytes)).use { zip ->
                while (true) {
                    val entry = zip.nextEntry ?: break
                    // Entries match on their last path segment, so "dir/movie.spec" counts too,
                    // and whichever of the two comes first in the zip is used.
                    when (entry.name.substringAfterLast('/')) {
                        "movie.binary" -> return fromMovieEntity(zip.readBytes())
                        "movie.spec" -> {
                            val movie = JSONObject(String(zip.readBytes())).getJSONObject("movie")
                            return SVGAVideoEntity(movie.optInt("frames"), movie.optInt("fps"))
                        }
                    }
                }
            }
            throw IOException("svga zip without movie.binary or movie.spec")
        }
        return fromMovieEntity(inflate(bytes))
    }

    private fun inflate(bytes: ByteArray): ByteArray {
        val inflater = Inflater()
        inflater.setInput(bytes)
        val out = ByteArrayOutputStream(bytes.size * 2)
        val buffer = ByteArray(8192)
        try {
            while (!inflater.finished()) {
                val n = inflater.inflate(buffer)
                // A round that produces nothing while needing input or a dictionary stops the
                // loop, so truncated data returns what was inflated so far instead of looping
                // forever.
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) break
                out.write(buffer, 0, n)
            }
        } finally {
            // Frees the inflater's native memory even when inflate throws.
            inflater.end()
        }
        return out.toByteArray()
    }

    private fun fromMovieEntity(bytes: ByteArray): SVGAVideoEntity {
        var fps = 0
        var frames = 0
        // Varint fields report start -1, so start >= 0 selects a length-delimited field 2, whose
        // bytes are walked as the params message.
        ProtoReader(bytes, 0, bytes.size).forEachField { field, _, start, end ->
            if (field == 2 && start >= 0) {
                ProtoReader(bytes, start, end).forEachField { inner, innerReader, _, _ ->
                    when (inner) {
                        3 -> fps = innerReader.lastVarint.toInt()
                        4 -> frames = innerReader.lastVarint.toInt()
                    }
                }
            }
        }
        // A zero or absent frame count is rejected; fps may stay 0.
        if (frames <= 0) throw IOException("svga without frames")
        return SVGAVideoEntity(frames, fps)
    }

    /** Walks the fields of one protobuf message; for a length-delimited field start/end bound its bytes. */
    private class ProtoReader(private val bytes: ByteArray, private var pos: Int, private val end: Int) {
        var lastVarint = 0L

        fun forEachField(block: (field: Int, reader: ProtoReader, start: Int, end: Int) -> Unit) {
            while (pos < end) {
                val tag = varint()
                // The low three bits are the wire type, e.g. tag 0x12 = 18 gives field 2 and wire
                // type 2.
                val field = (tag ushr 3).toInt()
                when ((tag and 7).toInt()) {
                    0 -> {
                        lastVarint = varint()
                        block(field, this, -1, -1)
                    }
                    // Fixed-size values (wire types 1 and 5) are skipped; the group wire types 3
                    // and 4 are rejected.
                    1 -> pos += 8
                    2 -> {
                        val length = varint().toInt()
                        val start = pos
                        pos += length
                        // A negative length from an oversized varint, or a length running past the
                        // message end, is rejected.
                        if (length < 0 || pos > end) throw IOException("bad svga protobuf")
                        block(field, this, start, pos)
                    }
                    5 -> pos += 4
                    else -> throw IOException("bad svga protobuf")
                }
            }
        }

        private fun varint(): Long {
            var result = 0L
            var shift = 0
            // Seven bits per byte, low group first, for at most ten bytes: 0x96 0x01 gives 0x16 +
            // (1 shl 7) = 150.
            while (shift < 64) {
                if (pos >= end) throw IOException("bad svga protobuf")
                val b = bytes[pos++].toInt()
                result = result or ((b and 0x7f).toLong() shl shift)
                if (b and 0x80 == 0) return result
                shift += 7
            }
            throw IOException("bad svga protobuf")
        }
    }
}
