/*
 * Contract for sending a violation report for a room and user.
 */
package com.galleza.common.xolmedia.illegal

interface IllegalHandler {

    fun reportIllegal(
        roomId: String,
        illegalUid: String,
        reqId: String,
        callbackUrl: String,
        flag: Boolean
    )
}
