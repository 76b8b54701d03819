/*
 * Common interface for the event classes here; it extends ProguardKeep and holds the integer
 * link-type codes.
 */
package com.teltario.fjsh.link.track

import com.quavatro.ingkee.base.utils.ProguardKeep

interface LinkTrack : ProguardKeep {
    companion object {
        /**
         * The codes run from 1 to 7, so 0, the default type in the event classes, matches none of
         * them.
         */
        const val LINK_TYPE_ANONYMOUS = 1
        const val LINK_TYPE_ONE2ONE = 2
        const val LINK_TYPE_ONE2ONE_MATCH_AUDIO = 3
        const val LINK_TYPE_ONE2ONE_MATCH_VIDEO = 4
        const val LINK_TYPE_ONE2ONE_VIDEO = 5
        const val LINK_TYPE_ONE2ONE_AUDIO_H5 = 6
        const val LINK_TYPE_ONE2ONE_VIDEO_H5 = 7
    }
}
