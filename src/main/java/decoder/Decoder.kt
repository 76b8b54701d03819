package decoder

import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * Turns the bytes of an SVGA file into an animation; the first decoder that handles the bytes decodes them.
 */
interface Decoder {
    fun handles(bytes: ByteArray): Boolean = true

    fun decode(bytes: ByteArray): SVGAVideoEntity
}
