/*
 * Companion-held shared values: one instance, a class-name tag and a 2048-byte buffer.
 */
package com.quavatro.ingkee.mechanism.image

class ImageConstants {
    companion object {
        @JvmField
        val instance = ImageConstants()
        @JvmField
        val TAG: String = ImageConstants::class.java.simpleName
        @JvmField
        val buffer = ByteArray(2048)
    }
}
