/*
 * Reads, saves and clears the current user's screenshot permission window in KvUtils, keyed by
 * uid, where -1 means no window.
 */
@file:JvmName("ScreenShotPermissionUtils")

package com.quavatro.ingkee.conn.messageHandler

import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.mechanism.user.UserManager
import logging.Logger2.logd

/**
 * 判断有无截屏权限
 * 时间都是基于秒为单位
 */
fun isPermissionActive() : Boolean {
    val cur = System.currentTimeMillis() / 1000
    val uid = UserManager.getInstance().getUid()
    val cssStartAt = KvUtils.getCssStart(uid)
    val cssEndAt = KvUtils.getCssEnd(uid)
    logd(TAG, "cur: $cur, s.css_startAt: $cssStartAt, s.css_endAt: $cssEndAt");
    // Times are in seconds and the range is inclusive: with start 100 and end 200, cur from 100
    // through 200 is active. A -1 on either side means inactive.
    return cssStartAt != -1L
            && cssEndAt != -1L
            && cur in cssStartAt..cssEndAt
}

fun savePermission(cssStartAt:Long, cssEndAt:Long){
    val uid = UserManager.getInstance().getUid()
    KvUtils.setCssStart(uid,cssStartAt)
    KvUtils.setCssEnd(uid,cssEndAt)
}

fun clearPermission(){
    val uid = UserManager.getInstance().getUid()
    KvUtils.setCssStart(uid, -1)
    KvUtils.setCssEnd(uid, -1)
}

private const val TAG = "ScreenShotPermission"
