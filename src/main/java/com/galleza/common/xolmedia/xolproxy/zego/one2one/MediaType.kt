/*
 * Lists the two media kinds a one-to-one link uses, each with an integer index.
 */
package com.galleza.common.xolmedia.xolproxy.zego.one2one

enum class MediaType(val index: Int) {
    Video(1),
    Audio(2)

}
