/*
 * Turns any object into a TrackEntity, filling session, user, device, signature and foreground
 * fields from SessionManager, Signer, Tracker.config and InsideTrack.
 */
package com.github.jalravia.utils

import app.tracker.SessionManager
import app.tracker.Signer
import com.github.jalravia.Tracker
import com.github.jalravia.annotation.LogType
import com.github.jalravia.internal.TrackEntity
import com.github.jalravia.internal.insidetrack.InsideTrack

internal fun Any.createTrackEntity(
    eid: String,
    eType: LogType,
    isRealTime: Boolean,
    priority: Int,
    needPath: Boolean
) = this.let {

    val sessionId = SessionManager.getSessionId()
    val uid = Tracker.config?.getUid() ?: ""
    val oaid = Tracker.config?.getAtomOaid() ?: ""
    // Strings pass through as they are; otherwise encryptValue is used, and when it or config is
    // null the object is turned into Moshi JSON; a failed conversion is logged and yields an empty
    // string.
    val content = if (this is String) this else Tracker.config?.encryptValue(this) ?: try {
        defaultMoshi.adapter(Any::class.java).toJson(this)
    } catch (e: Throwable) {
        Tracker.logger.e("Tracker", "$this, ToJson parse fail: ${e.message}")
        ""
    }
    val time = System.currentTimeMillis()
    val ts = System.currentTimeMillis()
    // The signature covers ts, uid and sessionId; a null result becomes an empty string.
    val token = Signer.sign(ts, Tracker.config?.getUid() ?: "", sessionId) ?: ""
    val eName = eType.logTpeName
    val icc = Tracker.config?.getIcc() ?: ""
    // Foreground becomes "1" and background "0".
    val isForeground = if (InsideTrack.isInForeground()) "1" else "0"
    // The reserved path is read only when needPath is set; otherwise it is empty.
    val customValue = if (needPath) Tracker.config?.getReserved() ?: "" else ""

    TrackEntity(
        smid = oaid,
        realTime = if (isRealTime) 1 else 0,
        eid = eid,
        extraData = content,
        logType = eName,
        createTime = time,
        uid = uid,
        mod = isForeground,
        path = customValue,
        session = sessionId,
        chk = token,
        logId = icc,
        priority = priority,
        seq = 0,
    )
}
