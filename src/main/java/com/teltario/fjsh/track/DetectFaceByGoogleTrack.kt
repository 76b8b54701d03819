/*
 * Declares the Quality event detect_face_result, which records whether face detection succeeded
 * and which screen ran it, using the codes kept in the companion object.
 */
package com.teltario.fjsh.track

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(
    isRealTime = false,
    md_eid = "detect_face_result",
    md_etype = LogType.Quality
)
class DetectFaceByGoogleTrack(
    val which: Int,
    val result: Boolean
) : AppTrack() {

    /**
     * The codes for which are 0 for portrait, 1 for verify and 2 for avatar.
     */
    companion object {
        const val WHICH_PORTRAIT = 0
        const val WHICH_VERIFY = 1
        const val WHICH_AVATAR = 2

        /**
         * Builds a one-off track and sends it, so sendFaceResult(WHICH_AVATAR, false) sends which
         * = 2 and result = false.
         */
        fun sendFaceResult(which: Int, result: Boolean) {
            DetectFaceByGoogleTrack(which = which, result = result).send()
        }
    }
}
