/*
 * Stores per-user UI flags, counters and small comma separated records in MMKV, with one extra
 * SPUtils instance, through a getter/setter pair for each entry. Many keys join a fixed prefix
 * with a user, room or tid id, often LoginManager.getUid(), so the same call reaches a different
 * entry for each logged-in uid. Day-bound state relies on getEpochDay: isKeyNotToday and clearKey
 * keep one epoch-day stamp per key, and several counters pack the day and a count into one Long.
 * Records such as "id-value,id-value" are parsed and rewritten by string splitting, and
 * trimRecords halves them once they pass 500 chars. The default store is created on first use, and
 * a second "intimacy" store holds data that initIntimacyDay wipes on each new day.
 */
package com.quavatro.ingkee.common.storage

import app.device.AppContext
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.quavatro.ingkee.mechanism.user.UserManager
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import logging.Logger2 as AppLogger

object KvUtils {
    /**
     * Memo for isPrivacyAgreed. It is null until the first read or write in this process; after
     * that, the flag is no longer read from storage.
     */
    private var cachedPrivacyAgreed: Boolean? = null

    /**
     * The getter is renamed for Java callers because the plain getter name getKv would clash with
     * the getKv() function below.
     */
    @get:JvmName("kvLazy")
    val kv: Lazy<MMKV> = lazy {
        // MMKV has to be initialized before defaultMMKV can return a store, so both calls happen
        // together on the first kv.value access made by any accessor. The !! throws if defaultMMKV
        // returns null.
        MMKV.initialize(AppContext.getContext(), MMKVLogLevel.LevelWarning)
        MMKV.defaultMMKV()!!
    }

    /**
     * Held only in memory, keyed by "$uid$tid", so getCachedFlag returns null for every pair again
     * after the process restarts.
     */
    private val tidFlags = HashMap<String, Boolean>()

    fun setSubCc(subcc: String?) {
        kv.value.putString("sub_cc", subcc)
    }

    fun getSubCc(): String? = kv.value.getString("sub_cc", null)

    fun setTestCc(subcc: String?) {
        kv.value.putString("test_cc", subcc)
    }

    fun getTestCc(): String? = kv.value.getString("test_cc", null)

    fun setShowLiveChangeDialog(b: Boolean) {
        // The uid suffix gives each logged-in user a separate flag. The reader defaults to true,
        // so the dialog shows until it is set false for that uid.
        kv.value.putBoolean("show_live_change_dialog" + LoginManager.getUid(), b)
    }

    fun isShowLiveChangeDialog(): Boolean =
        kv.value.getBoolean("show_live_change_dialog" + LoginManager.getUid(), true)

    private const val KEY_GO_DASAN = "go_dasan_im"

    fun isGoDasanIm(): Boolean {
        // getCurrentUserId is LoginManager.getUid(), so this key is per user just like the
        // uid-suffixed keys above.
        val key = KEY_GO_DASAN + getCurrentUserId()
        return kv.value.getBoolean(key, true)
    }

    fun setGoDasanIm(enable: Boolean) {
        val key = KEY_GO_DASAN + getCurrentUserId()
        kv.value.putBoolean(key, enable)
    }

    fun setChatBgGuide(b: Boolean) {
        kv.value.putBoolean("xqchatBgGuide", b)
    }

    fun setAgreeLiveProtocol(b: Boolean) {
        kv.value.putBoolean("agree_live_protocol" + LoginManager.getUid(), b)
    }

    fun isAgreeLiveProtocol(): Boolean =
        kv.value.getBoolean("agree_live_protocol" + LoginManager.getUid(), false)

    private const val KEY_LIVE_COVER_BUBBLE = "live_cover_bubble"

    fun isLiveCoverBubble(): Boolean {
        val key = KEY_LIVE_COVER_BUBBLE + getCurrentUserId()
        return kv.value.getBoolean(key, true)
    }

    fun setLiveCoverBubble(b: Boolean) {
        val key = KEY_LIVE_COVER_BUBBLE + getCurrentUserId()
        kv.value.putBoolean(key, b)
    }

    fun isEnableLab(): Boolean = kv.value.getBoolean("enableLab", true)

    fun setEnableLab(b: Boolean) {
        kv.value.putBoolean("enableLab", b)
    }

    fun isFastReplyShow(): Boolean = kv.value.getBoolean("xqfastReplyShow", true)

    fun setFastReplyShow(b: Boolean) {
        kv.value.putBoolean("xqfastReplyShow", b)
    }

    fun isUserActionTip(id: Int): Boolean {
        return kv.value.getBoolean("userActionTip$id", true)
    }

    fun setUserActionTip(id: Int, b: Boolean) {
        kv.value.putBoolean("userActionTip$id", b)
    }

    fun getImVersion(id: Int): String? = kv.value.getString("xqimVersion$id", "")

    fun setImVersion(id: Int, s: String) {
        kv.value.putString("xqimVersion$id", s)
    }

    @JvmStatic
    val giftConfig: SPUtils = SPUtils.getInstance("")

    fun isSendDirL(id: Int): Boolean = kv.value.getBoolean("sendDirL$id", false)

    fun setSendDirL(b: Boolean, id: Int) {
        kv.value.putBoolean("sendDirL$id", b)
    }

    fun getStoredRecord(id: Int): String? = kv.value.getString("gift_guide_show$id", "")

    fun setStoredRecord(id: Int, value: String) {
        kv.value.putString("gift_guide_show$id", value)
    }

    fun setStickyAllCount(count: Int) {
        kv.value.putInt(getStickyAllKey(), count)
    }

    fun getStickyAllCount(): Int = kv.value.getInt(getStickyAllKey(), 0)

    fun setStickyTodayCount(count: Int) {
        // The today count lives in the intimacy store and not in kv. initIntimacyDay clears that
        // store on a new day, and that is the only thing that brings this count back to 0.
        intimacyKv.value.putInt(getStickyTodayKey(), count)
    }

    fun getStickyTodayCount(): Int = intimacyKv.value.getInt(getStickyTodayKey(), 0)

    fun getStickyAllKey(): String = "show_sticky_all_count${LoginManager.getUid()}"


    fun getStickyTodayKey(): String = "show_sticky_today${LoginManager.getUid()}"

    fun getStickyTidCount(tid: Int): Int =
        kv.value.getInt(getStickyTidKey(tid), 0)

    fun getStickyTidKey(tid: Int): String = "show_sticky_tid_count${LoginManager.getUid()}${tid}"

    fun increaseStickyCount(tid: Int) {
        // Raises three counters for every call: the lifetime total, today's count and the per-tid
        // count. canShowSticky compares each of them against its own limit.
        setStickyAllCount(getStickyAllCount() + 1)
        setStickyTodayCount(getStickyTodayCount() + 1)
        kv.value.putInt(getStickyTidKey(tid), getStickyTidCount(tid) + 1)
    }

    /**
     * stickyConfig[1] is the total limit, [2] the daily limit and [3] the per-tid limit.
     */
    fun canShowSticky(tid: Int, stickyConfig: List<String>): Boolean {
        var result = true
        // A blank or non-numeric entry falls back to the default limit: total 5, daily 1, per tid
        // 2. A list with fewer than four elements throws IndexOutOfBoundsException.
        val allLimit = stickyConfig[1].toIntOrNull() ?: 5
        val tidLimit = stickyConfig[3].toIntOrNull() ?: 2
        val todayLimit = stickyConfig[2].toIntOrNull() ?: 1
        val allCount = getStickyAllCount()
        val tidCount = getStickyTidCount(tid)
        val todayCount = getStickyTodayCount()
        // Reaching any one limit blocks the sticky. For example, with config limits 5/1/2 and
        // counts all 3, today 1, tid 0, the check today 1 >= 1 returns false.
        if (allCount >= allLimit || todayCount >= todayLimit || tidCount >= tidLimit) {
            result = false
        }
        AppLogger.d("", "" + allCount + "" + todayCount + "" + tid + "" + tidCount + "" + result)
        return result
    }

    fun getRawRecord(id: Int): String? = kv.value.getString("gift_guide_msg${id}", "")

    fun setRawRecord(id: Int, value: String) {
        kv.value.putString("gift_guide_msg$id", value)
    }

    fun setUidDayStamp(id: Int, today: Boolean) {
        // Stores the epoch day or 0 under the bare id key. 0 never equals today, so after a false
        // call isUidStale(id) is true, and after a true call it is false until the day changes.
        val time = if (today) System.currentTimeMillis() / 1000 / 3600 / 24 else 0L
        kv.value.putLong("$id", time)
    }

    fun setQuickGreet(time: Long) {
        kv.value.putLong("xqquickGreet", time)
    }

    fun getRecordOrNull(id: Int): String? = kv.value.getString("teenager_pwd_$id", null)

    fun setRecord(id: Int, text: String?) {
        kv.value.putString("free_video_tip_times$id", text)
    }

    fun setLastGreetId(id: Int) {
        kv.value.putInt("xqlastGreetId" + UserManager.getInstance().getUserId(), id)
    }

    fun getLastGreetId(): Int =
        kv.value.getInt("xqlastGreetId" + UserManager.getInstance().getUserId(), 0)

    fun isPrivacyAgreed(): Boolean =
        cachedPrivacyAgreed ?: kv.value.getBoolean("xqisAgreePrivacy", false).also {
            cachedPrivacyAgreed = it
        }

    fun setPrivacyAgreed(b: Boolean) {
        // The memo is updated before storage so that isPrivacyAgreed in this process returns the
        // new value right away.
        cachedPrivacyAgreed = b
        kv.value.putBoolean("xqisAgreePrivacy", b)
    }

    fun isAppNotifyEnabled(): Boolean =
        kv.value.getBoolean("xqinAppNotify", true)

    /** The random match's first-time notice (shown once), its music, and its waiting tip. */
    fun isMatchNoticeEnabled(): Boolean = kv.value.getBoolean("xqmatchNotice", true)

    fun setMatchNoticeEnabled(b: Boolean) {
        kv.value.putBoolean("xqmatchNotice", b)
    }

    fun isMatchBgmEnabled(): Boolean = kv.value.getBoolean("xqmatchBgm", true)

    fun setMatchBgmEnabled(b: Boolean) {
        kv.value.putBoolean("xqmatchBgm", b)
    }

    /**
     * This has no key of its own. It returns the xqvmWaiting flag, so setXqvmWaiting is what
     * controls it.
     */
    fun isMatchWaitingTipEnabled(): Boolean = isXqvmWaiting()

    fun getDelMsgTime(): Int = kv.value.getInt("delMsgTime", 0)

    fun setAppNotifyEnabled(enabled: Boolean) {
        kv.value.putBoolean("xqinAppNotify", enabled)
    }

    fun setDelMsgTime(time: Int) {
        kv.value.putInt("delMsgTime", time)
    }


    fun setReplyGuide(b: Boolean) {
        val key = "reply_guide${LoginManager.getUid()}"
        kv.value.putBoolean(key, b)
    }

    fun isReplyGuide(): Boolean = kv.value.getBoolean("reply_guide${LoginManager.getUid()}", false)

    fun setSecurityTodayTime(time: Int) {
        val key = "security_today_time" + LoginManager.getUid()
        kv.value.putInt(key, time)
    }

    fun getSecurityTodayTime(): Int {
        val key = "security_today_time" + LoginManager.getUid()
        return kv.value.getInt(key, 0)
    }

    fun getSecurityLastShowTime(): Long {
        val key = "security_last_show_time" + LoginManager.getUid()
        return kv.value.getLong(key, 0)
    }

    fun setSecurityLastShowTime(millis: Long) {
        val key = "security_last_show_time" + LoginManager.getUid()
        kv.value.putLong(key, millis)
    }

    fun setNewUserCanShow(b: Boolean) {
        val key = "security_new_user_can_show" + LoginManager.getUid()
        kv.value.putBoolean(key, b)
    }

    fun isNewUserCanShow(): Boolean {
        val key = "security_new_user_can_show" + LoginManager.getUid()
        return kv.value.getBoolean(key, false)
    }

    fun getLoginComInfo(): Int = kv.value.getInt("xqloginComInfo", -1)

    fun setLoginComInfo(type: Int) {
        kv.value.putInt("xqloginComInfo", type)
    }

    fun isHomeBannerPending(userId: Int, index: Int): Boolean =
        isKeyNotToday("homeTaskBanner$userId$index")

    fun setUidLong(userId: Int, value: Long) {
        kv.value.putLong("$userId", value)
    }

    fun getUidLong(userId: Int): Long = kv.value.getLong("$userId", 0)

    fun clearHomeBanner(userId: Int, index: Int) = clearKey("homeTaskBanner$userId$index")

    fun isHomeRemindPending(userId: Int): Boolean =
        isKeyNotToday("homeTaskRemind$userId")

    fun clearHomeRemind(userId: Int) = clearKey("homeTaskRemind$userId")

    /**
     * This shares the xqquickGreet key with setQuickGreet. It counts as done only when the stored
     * Long equals today's epoch day, which is the value clearKey writes.
     */
    fun isQuickGreetPending(): Boolean = isKeyNotToday("xqquickGreet")

    fun isMinefcPending(roomId: Int) =
        isKeyNotToday("minefc${roomId}")

    fun clearMinefc(roomId: Int) = clearKey("minefc$roomId")

    fun isLastShowFtPending(): Boolean = isKeyNotToday("xqlastShowFt")

    fun clearLastShowFt() = clearKey("xqlastShowFt")

    fun isTwoDayMsgPending(): Boolean = isKeyNotToday("twoDayMsg")

    fun clearTwoDayMsg() = clearKey("twoDayMsg")

    fun setEmptyFlag(b: Boolean) {
        kv.value.putBoolean("", b)
    }

    fun setDefaultFlag(b: Boolean) {
        kv.value.putBoolean("", b)
    }

    fun setRootFlag(b: Boolean) {
        kv.value.putBoolean("", b)
    }

    fun setCheckedFlag(b: Boolean) {
        kv.value.putBoolean("", b)
    }

    fun setMarkFlag(b: Boolean) {
        kv.value.putBoolean("", b)
    }

    fun setRootLong(value: Long) {
        kv.value.putLong("", value)
    }

    fun getRootFlag(): Boolean = kv.value.getBoolean("", false)

    fun getRootFlagTrue(): Boolean = kv.value.getBoolean("", true)

    fun getRootFlagDefaultTrue(): Boolean = kv.value.getBoolean("", true)

    fun getRootEnabled(): Boolean = kv.value.getBoolean("", true)

    fun getStoredFlag(): Boolean = kv.value.getBoolean("", false)

    fun getRootLong(): Long = kv.value.getLong("", 0)

    fun updateRecord(id: Int, otherId: Int, timestamp: Long) {
        // Keeps a comma separated list of "otherId-timestamp" entries under last_read$id, with the
        // newest entry first and at most one entry per otherId.
        val str = getRecordOrEmpty(id)
        if (str.isNullOrEmpty()) {
            // An empty or missing record starts a new list holding this single entry.
            setRecordForUid(id, "" + otherId + "-" + timestamp)
        } else {
            val array = str.split(",")
            val target = "" + otherId + "-"
            val record = target + timestamp
            for (item in array.withIndex()) {
                // Matching on "otherId-" with the dash means that otherId 7 does not match an
                // entry for 17.
                if (item.value.startsWith(target)) {
                    // An identical entry leaves storage untouched. A different timestamp moves the
                    // entry to the front: "5-100,7-200" updated with 7 and 300 becomes
                    // "7-300,5-100".
                    if (item.value != record) {
                        val list = array.toMutableList()
                        list.removeAt(item.index)
                        setRecordForUid(id, record + "," + list.joinToString(","))
                    }
                    return
                }
            }
            // An otherId that is not in the list yet is placed in front of the existing entries.
            setRecordForUid(id, record + "," + str)
        }
    }

    fun setRecordForUid(id: Int, record: String?) {
        kv.value.putString("last_read$id", record)
    }

    fun getRecordOrEmpty(id: Int): String? {
        return kv.value.getString("last_read$id", "")
    }

    fun getTidTime(id: Int, tid: Int): Long {
        // Reads the list that updateRecord writes and returns the timestamp of the first entry for
        // tid, or 0 when there is no such entry.
        val str = getRecordOrEmpty(id)
        if (str.isNullOrEmpty()) {
            return 0
        } else {
            var time = 0L
            val array = str.split(",")
            val target = "" + tid + "-"
            for (item in array) {
                if (item.startsWith(target)) {
                    val list = item.split("-")
                    // An entry whose split on "-" does not give exactly two parts is skipped and
                    // the search continues. A parse failure ends the search and leaves 0.
                    if (list.size == 2) {
                        try {
                            time = list[1].toLong()
                        } catch (e: Exception) {
                        }
                        break
                    }
                }
            }
            return time
        }
    }

    fun isFirstTease(userId: Int): Boolean = kv.value.getBoolean("xqfirstTease$userId", false)

    fun setFirstTease(userId: Int, b: Boolean) {
        kv.value.putBoolean("xqfirstTease$userId", b)
    }

    fun getRecord(id: Int): String? {
        return kv.value.getString("free_video_tip_times$id", "")
    }


    fun appendRecord(id: Int, otherId: Int, timestamp: Long) {
        // Appends "otherId-timestamp" to the end of the bare "$id" key without checking for
        // duplicates. hasTidEntry and tryConsumeQuota read this list.
        val array = kv.value.getString("$id", null)
        val result = if (array.isNullOrEmpty()) {
            "" + otherId + "-" + timestamp
        } else {
            array + "," + otherId + "-" + timestamp
        }
        kv.value.putString("$id", result)
    }

    fun appendSticky(id: Int, guardId: Int) {
        val targetId = guardId.toString()
        // Adds "guardId-0" to the perm_tip list only when no entry for guardId exists yet. The 0
        // marks the entry as unused for markTidRecord.
        val array = getTidRecord(id)
        if (array.isNullOrEmpty()) {
            setTidRecord(id, "$targetId-0")
        } else {
            val splitArray = array.split(",")
            for (item in splitArray) {
                if (item.startsWith("$targetId-")) {
                    return
                }
            }
            setTidRecord(id, array + ",$targetId-0")
        }
    }


    fun setTidRecord(id: Int, result: String?) {
        kv.value.putString("perm_tip$id", result)
    }

    fun getTidRecord(id: Int): String? {
        return kv.value.getString("perm_tip$id", "")
    }

    /**
     * Marks the tid entry "tid-0" as used and raises the daily count kept in the uid's day stamp, capped at 99.
     */
    fun markTidRecord(uid: Int, tid: Int): Boolean {
        // Works only on an existing "tid-0" style entry. If the record is empty or has no entry
        // for tid, the method returns false and nothing is written.
        val record = getTidRecord(uid)
        if (!record.isNullOrEmpty()) {
            val target = tid.toString()
            val list = record.split(",")
            for ((index, item) in list.withIndex()) {
                val parts = item.split("-")
                if (parts.size == 2 && target == parts[0]) {
                    val times =
                        try {
                            parts[1].toInt()
                        } catch (e: Exception) {
                            0
                        }
                    // Only an entry with a count below 1 is marked; an entry already set to 1 or
                    // higher returns false. A count that fails to parse is treated as 0.
                    if (times < 1) {
                        val newList = list.toMutableList()
                        newList[index] = "$target-1"
                        setTidRecord(uid, newList.joinToString(","))
                        val stamp = getUidTimeCount(uid)
                        // The stamp is day * 100 + count. For example, stamp 2000003 is day 20000
                        // with count 3, and it becomes 2000004. The count stops at 99 so that it
                        // never carries into the day part.
                        val day = stamp / 100
                        val count = stamp % 100 + 1L
                        setUidTimeCount(uid, day * 100 + (if (count > 99L) 99L else count))
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * The stamp holds day * 100 + count; on a new day the record and count are reset.
     */
    fun isTidLimitReached(uid: Int, maxTimes: Int): Boolean {
        // Call this before markTidRecord. On a new day it empties the perm_tip list and writes a
        // fresh stamp, so markTidRecord then adds to today's count rather than an old one.
        val stamp = getUidTimeCount(uid)
        val today = getEpochDay()
        val count = if (stamp / 100 != today) {
            setTidRecord(uid, "")
            setUidTimeCount(uid, today * 100L)
            0L
        } else {
            stamp % 100
        }
        // For example, with maxTimes 3 and a stamp of today * 100 + 3, this returns true. A
        // maxTimes of 0 or less always reports the limit as reached.
        return maxTimes <= count
    }

    fun setCompletePage(userId: Int, b: Boolean) {
        kv.value.putBoolean("xqcompletePage $userId", b)
    }

    fun isCompletePage(userId: Int): Boolean = kv.value.getBoolean("xqcompletePage $userId", false)

    fun setMsgNotifyTimeStamp(timeStamp: Long) {
        val key = "show_msg_notify_time_stamp" + LoginManager.getUid()
        kv.value.putLong(key, timeStamp)
    }

    fun getMsgNotifyTimeStamp(): Long {
        val key = "show_msg_notify_time_stamp" + LoginManager.getUid()
        return kv.value.getLong(key, 0)
    }

    fun setMsgNotifyCount(count: Int) {
        val key = "show_msg_notify_count" + LoginManager.getUid()
        kv.value.putInt(key, count)
    }

    fun getMsgNotifyCount(): Int {
        val key = "show_msg_notify_count" + LoginManager.getUid()
        return kv.value.getInt(key, 0)
    }

    fun recordMsgNotify() {
        setMsgNotifyTimeStamp(System.currentTimeMillis())
        setMsgNotifyCount(getMsgNotifyCount() + 1)
    }

    fun setIdCount(id: Int, count: Int) {
        kv.value.putInt("$id" + getCurrentUserId(), count)
    }

    fun getCurrentUserId(): Int = LoginManager.getUid()

    fun getIdCount(id: Int) = kv.value.getInt("$id" + getCurrentUserId(), 0)

    fun hasTidEntry(uid: Int, tid: Int): Boolean {
        // A missing list returns false. The comma added in front lets the first entry match as
        // well: ",5-100,7-200" contains ",7-".
        val result = kv.value.getString("$uid", null) ?: return false
        return ",$result".contains("," + tid + "-")
    }

    private const val KEY_SIGN_TIP = "show_sign_tip"

    fun setShowSignTip(b: Boolean) {
        val showKey = KEY_SIGN_TIP + getCurrentUserId()
        // Writes today's stamp before the flag, so a false flag holds only until the next epoch
        // day, when isShowSignTip returns true again.
        clearKey("show_sign_tip_stamp" + getCurrentUserId())
        kv.value.putBoolean(showKey, b)
    }

    fun isShowSignTip(): Boolean {
        val showKey = KEY_SIGN_TIP + getCurrentUserId()
        // A stamp that is not today means the tip shows whatever the stored flag says.
        if (isKeyNotToday("show_sign_tip_stamp" + getCurrentUserId())) {
            return true
        }
        return kv.value.getBoolean(showKey, true)
    }

    fun setXqvmWaiting(b: Boolean) {
        kv.value.putBoolean("xqvmWaiting", b)
    }

    fun isXqvmWaiting(): Boolean = kv.value.getBoolean("xqvmWaiting", true)

    fun increaseVmShowCount(uid: Int) {
        val timeKey = "xqvmShowTime$uid"
        val countKey = "xqvmShowCount$uid"
        // Reads the stored count as it is, without the day check in getVmShowCount. The count is
        // reset only when getVmShowCount runs and finds a time from an earlier day.
        val count = kv.value.getInt(countKey, 0)
        kv.value.putInt(countKey, count + 1)
        kv.value.putLong(timeKey, System.currentTimeMillis())
    }

    /**
     * Returns today's show count; the count is reset when the last show was not today.
     */
    fun getVmShowCount(uid: Int): Int {
        val timeKey = "xqvmShowTime$uid"
        val countKey = "xqvmShowCount$uid"
        // Reading has a side effect: a last show time that is not today, or a missing time (0),
        // writes the count back to 0.
        if (!TimeUtils.isToday(kv.value.getLong(timeKey, 0))) {
            kv.value.putInt(countKey, 0)
        }
        return kv.value.getInt(countKey, 0)
    }

    fun increaseHeartCount(uid: Int) {
        val count = kv.value.getInt("xqheartCount$uid", 0)
        kv.value.putInt("xqheartCount$uid", count + 1)
        kv.value.putLong("xqheartTime$uid", System.currentTimeMillis())
    }

    /** Counts one showing of the video-match guide today for uid. */
    fun recordVideoShow(uid: Int) {
        // Takes its starting count from getVideoShowCount, so a count left over from an earlier
        // day starts again at 1 instead of continuing.
        val count = getVideoShowCount(uid)
        kv.value.putInt("videoShowCount$uid", count + 1)
        kv.value.putLong("videoShowTime$uid", System.currentTimeMillis())
    }

    /** Times the video-match guide was shown today for uid. */
    fun getVideoShowCount(uid: Int): Int {
        // Unlike getVmShowCount, this only reports 0 for an old day and leaves the stored count as
        // it is.
        if (!TimeUtils.isToday(kv.value.getLong("videoShowTime$uid", 0))) {
            return 0
        }
        return kv.value.getInt("videoShowCount$uid", 0)
    }

    /**
     * Returns today's heart count; the count is reset when the last heart was not today.
     */
    fun getHeartCount(uid: Int): Int {
        // The same read-time reset as getVmShowCount: a heart time that is not today writes the
        // count back to 0 before it is returned.
        if (!TimeUtils.isToday(kv.value.getLong("xqheartTime$uid", 0))) {
            kv.value.putInt("xqheartCount$uid", 0)
        }
        return kv.value.getInt("xqheartCount$uid", 0)
    }

    fun setRealNameTips(isShow: Boolean) {
        val key = "realNameTips" + LoginManager.getUid()
        kv.value.putBoolean(key, isShow)
    }

    fun isRealNameTips(): Boolean {
        val key = "realNameTips" + LoginManager.getUid()
        return kv.value.getBoolean(key, false)
    }

    fun setVideoVolume(volume: Int) {
        kv.value.putInt("video_volume", volume)
    }

    /**
     * Returns 70 until a volume has been set.
     */
    fun getVideoVolume(): Int = kv.value.getInt("video_volume", 70)

    fun getLiveGt(liveId: Int) = kv.value.getInt("liveGT$liveId", 0)

    fun setLiveGt(liveId: Int, time: Int) {
        kv.value.putInt("liveGT$liveId", time)
    }

    private val intimacyKv: Lazy<MMKV> = lazy {
        MMKV.mmkvWithID("intimacy")
    }

    fun initInstallTime() {
        // Writes only while no install time is stored, so later calls keep the first recorded
        // time.
        if (getInstallTime() == 0L) {
            kv.value.putLong("1900Install", System.currentTimeMillis())
        }
    }

    fun getInstallTime(): Long = kv.value.getLong("1900Install", 0)

    fun initIntimacyDay() {
        val intimacyMMKV = intimacyKv
        // clearAll wipes the whole intimacy store: the cached scores, the once-per-day markers and
        // the sticky today count. The fresh first-open time is then written, so the store clears
        // only once per day.
        val isToday = TimeUtils.isToday(intimacyMMKV.value.getLong("intimacy_today_first_open", 0))
        if (!isToday) {
            intimacyMMKV.value.clearAll()
            intimacyMMKV.value.putLong("intimacy_today_first_open", System.currentTimeMillis())
        }
    }

    fun buildIntimacyKey(userId: Int): String =
        "intimacy${LoginManager.getUid()}-${userId}"

    fun buildIntimacyTodayKey(userId: Int): String =
        "intimacy_today_save${LoginManager.getUid()}-${userId}"


    fun cacheIntimacy(userId: Int, score: Int) {
        val key1 = buildIntimacyTodayKey(userId)
        intimacyKv.value.apply {
            // Stores the score only the first time it arrives on a given day for this uid/user
            // pair. The marker is removed by initIntimacyDay's clearAll, which lets the next day's
            // score replace it.
            if (!getBoolean(key1, false)) {
                putInt(buildIntimacyKey(userId), score)
                putBoolean(buildIntimacyTodayKey(userId), true)
            }
        }
    }

    fun getIntimacyValue(userId: Int): Int {
        return intimacyKv.value.getInt(buildIntimacyKey(userId), 0)
    }


    fun setPwd(pwd: String, uid: Int) {
        kv.value.putString("teenager_pwd_$uid", pwd)
    }


    fun setRootInt(value: Int) {
        kv.value.putInt("", value)
    }

    fun getRootInt(): Int = kv.value.getInt("", 0)

    fun getRootIntOrOne(): Int = kv.value.getInt("", 1)

    fun setRootText(value: String) {
        kv.value.putString("", value)
    }

    fun getRootText(): String = kv.value.getString("", "") ?: ""

    fun setUidFlag(v: Boolean, uid: Int) {
        kv.value.putBoolean("$uid", v)
    }

    fun isNotShownToday(): Boolean = isKeyNotToday("")

    fun clearRootStamp() = clearKey("")

    fun clearEmptyStamp() = clearKey("")

    fun setUidFlagInverted(uid: Int, v: Boolean) {
        kv.value.putBoolean("$uid", v)
    }

    fun getRetainCount(roomId: Int): Int {
        val messageRetain = kv.value.getLong("xqretain$roomId", 0)
        // Packed as day * 100 + count, the format setRetainCount writes. A stamp from any other
        // day reads as 0.
        val count = messageRetain / 100
        return if (count == getEpochDay()) {
            (messageRetain % 100).toInt()
        } else {
            0
        }
    }

    fun setRetainCount(roomId: Int, count: Int) {
        // For example, day 20000 with count 4 stores 2000004. The count reads back intact only
        // while it stays below 100.
        val time =
            getEpochDay() * 100 + count
        kv.value.putLong("xqretain$roomId", time)
    }

    fun setRetainDialog(roomId: Int, time: Long) {
        kv.value.putLong("xqretainDialog$roomId", time)
    }

    fun getRetainDialog(roomId: Int) = kv.value.getLong("xqretainDialog$roomId", -1)

    fun getCssStart(roomId: Int) = kv.value.getLong("xqsCssStart$roomId", -1)

    fun setCssStart(roomId: Int, time: Long) {
        kv.value.putLong("xqsCssStart$roomId", time)
    }


    fun setCssEnd(roomId: Int, time: Long) {
        kv.value.putLong("xqsCssEnd$roomId", time)
    }

    fun getCssEnd(roomId: Int) = kv.value.getLong("xqsCssEnd$roomId", -1)


    fun setRemarksTip(b: Boolean) {
        kv.value.putBoolean("xqremarksTip", b)
    }

    fun isRemarksTip(): Boolean = kv.value.getBoolean("xqremarksTip", false)


    fun setChatBack(b: Boolean) {
        kv.value.putBoolean("xqimcChatBack", b)
    }

    fun isChatBack(): Boolean = kv.value.getBoolean("xqimcChatBack", false)


    fun setUserAgentKey(key: String?) {
        kv.value.putString("xquserAgentKey", key)
    }

    fun getUserAgentKey(): String? = kv.value.getString("xquserAgentKey", null)


    fun setLastUid(uid: Int) {
        kv.value.putInt("xqlastUid", uid)
    }

    fun getLastUid(): Int = kv.value.getInt("xqlastUid", 0)


    fun getKv() = kv

    fun isKeyNotToday(key: String) =
        kv.value.getLong(key, 0) != getEpochDay()

    fun clearKey(key: String) {
        // Here "clear" means marking the key as handled today. isKeyNotToday stays false for this
        // key until the epoch day changes.
        kv.value.putLong(key, getEpochDay())
    }

    /**
     * Whole days since the Unix epoch, counted in UTC, so every day-based check on this store
     * rolls over at UTC midnight.
     */
    fun getEpochDay(): Long = System.currentTimeMillis() / 1000 / 3600 / 24

    fun isUidStale(tid: Int) = isKeyNotToday("$tid")

    fun clearUidStamp(tid: Int) = clearKey("$tid")

    fun setUidFlagReversed(b: Boolean, roomId: Int) {
        kv.value.putBoolean("teenager_$roomId", b)
    }

    fun setUidFlagValue(roomId: Int, b: Boolean) {
        kv.value.putBoolean("$roomId", b)
    }


    fun isUidUnseenToday(roomId: Int) =
        isKeyNotToday("$roomId")

    fun setUidBoolean(tid: Int, value: Boolean) {
        kv.value.putBoolean("$tid", value)
    }

    fun clearKey(i: Int) = clearKey("$i")

    fun isShownTodayFrom(uid: Int, from: String): Boolean = !isKeyNotToday("" + from + uid)

    fun clearFromStamp(uid: Int, from: String) = clearKey("" + from + uid)


    fun getUidFlag2(id: Int): Boolean = kv.value.getBoolean("teenager_$id", false)


    fun isUidFlagged(id: Int) = kv.value.getBoolean("$id", false)

    fun isUidMarked(id: Int) = kv.value.getBoolean("$id", false)

    fun getUidFlag(it: Int): Boolean = kv.value.getBoolean("$it", false)


    fun isUidEnabled(uid: Int) = kv.value.getBoolean("$uid", true)

    fun isUidNotToday(key: Int) = !isKeyNotToday("$key")

    fun isUidShownToday(key: Int) = !isKeyNotToday("$key")

    fun getCachedFlag(uid: Int, tid: Int): Boolean? = tidFlags["$uid$tid"]

    fun setCachedFlag(uid: Int, tid: Int, flag: Boolean) {
        tidFlags["$uid$tid"] = flag
    }

    fun updateCachedTime(frequencyDays: Int, time: Long) {
        // Writes only a time newer than the current value from getCachedTime, so this method never
        // lowers the stored value.
        if (time > getCachedTime(frequencyDays)) {
            cachedTime = time
            kv.value.putLong("$frequencyDays", time)
        }
    }

    private var cachedTime = -1L
    fun getCachedTime(frequencyDays: Int) =
        if (cachedTime == -1L) {
            // The first read loads the stored value into cachedTime, and later calls return that
            // memo until resetDayCache sets it back to -1.
            kv.value.getLong("$frequencyDays", 0).also { cachedTime = it }
        } else cachedTime

    fun getUidTimeCount(key: Int) = kv.value.getLong("perm_tip_stamp$key", 0)

    fun setUidTimeCount(key: Int, value: Long) {
        kv.value.putLong("perm_tip_stamp$key", value)
    }

    fun resetDayCache() {
        // Forces the next getCachedTime call to read from storage again.
        cachedTime = -1
    }

    /**
     * Writes today's epoch day under "$key", which is the same stamp that clearKey writes.
     */
    fun setUidDayOfWeek(key: Int) = clearKey("$key")

    /**
     * Reads a stamp written by [setPackedStamp]: the count, and the time only when the stamp is from today.
     */
    fun getUidPair(key: Int): Pair<Int, Int> {
        // Decodes the layout from setPackedStamp: stamp / 10000 is the day, the middle two digits
        // are the time and the last two digits are the count. The count is returned whatever the
        // day; the time is returned only for today.
        val stamp = kv.value.getLong("$key", 0)
        val day = stamp / 10000
        val count = (stamp % 100).toInt()
        val time = if (day == getEpochDay())
            (stamp / 100 % 100).toInt() else 0
        return Pair(count, time)
    }

    /**
     * Stores (day * 100 + time) * 100 + count.
     */
    fun setPackedStamp(id: Int, count: Int, time: Int) {
        val day = getEpochDay()
        // For example, day 20000, time 5 and count 3 store 200000503. Both fields read back intact
        // only while each stays below 100.
        kv.value.putLong("$id", (day * 100 + time) * 100 + count)
    }

    fun tryConsumeQuota(targetId: Int, playId: Int, maxTimesOneDay: Int): Boolean {
        // Returns false when targetId's appended list has no entry for playId, so nothing is
        // consumed.
        if (!hasTidEntry(targetId, playId)) return false
        val playIdStr = playId.toString()
        // The first call on a new epoch day stamps the day, replaces the whole record with
        // "playId-1" and returns true, whatever maxTimesOneDay is.
        if (isKeyNotToday("free_video_tip_day$targetId")) {
            clearKey("free_video_tip_day$targetId")
            setRecord(targetId, "$playIdStr-1")
            return true
        }

        val result = getRecord(targetId)
        if (result.isNullOrEmpty()) {
            setRecord(targetId, "$playIdStr-1")
            return true
        }
        val list = result.split(",")
        for ((index, it) in list.withIndex()) {
            val tId = it.split("-")
            if (tId.size == 2) {
                if (playIdStr == tId[0]) {
                    val thisTimes =
                        try {
                            tId[1].toInt()
                        } catch (e: Exception) {
                            0
                        }

                    // The per-playId count rises until it reaches maxTimesOneDay. For example,
                    // with a maximum of 2, "9-1" becomes "9-2" and returns true, and the next call
                    // returns false.
                    if (thisTimes < maxTimesOneDay) {
                        val tList = list.toMutableList()
                        tList[index] = playIdStr + "-" + (thisTimes + 1)
                        setRecord(targetId, tList.joinToString(","))
                        return true
                    }
                    return false
                }
            }
        }

        // A playId that has no entry yet is added with a count of 1.
        setRecord(targetId, result + "," + playIdStr + "-" + 1)
        return true
    }

    /**
     * Cuts a comma separated record longer than 500 chars to its first half of entries; null when nothing is cut.
     */
    fun halveRecord(record: String?): String? {
        // A null result tells trimRecords to leave the stored record as it is.
        if (record.isNullOrEmpty() || record.length <= 500) {
            return null
        }
        val list = record.split(",")
        val builder = StringBuilder()
        // Keeps the entries with index below half, and always keeps the first one. For example, 7
        // entries give half 3, so entries 0 to 2 are kept. A single long entry is returned
        // unchanged.
        val half = list.size / 2
        list.forEachIndexed { index, item ->
            if (index == 0) {
                builder.append(item)
            } else if (index < half) {
                builder.append(",")
                builder.append(item)
            }
        }
        return builder.toString()
    }

    fun trimRecords(id: Int) {
        // Each of the three records, and the imct list below, is rewritten only when it is longer
        // than 500 chars.
        val stored = halveRecord(getStoredRecord(id))
        if (stored != null) {
            setStoredRecord(id, stored)
        }
        val raw = halveRecord(getRawRecord(id))
        if (raw != null) {
            setRawRecord(id, raw)
        }
        val record = halveRecord(getRecordOrEmpty(id))
        if (record != null) {
            setRecordForUid(id, record)
        }
        trimTidList(id)
    }

    // The "imct" key keeps a comma separated list of tids, newest first.
    fun containsChatTid(id: Int, playTid: Int): Boolean {
        val tidList = kv.value.getString("imct$id", null)
        // An exact element match, so 7 does not match 17.
        return if (!tidList.isNullOrEmpty()) tidList.split(",").contains(playTid.toString()) else false
    }

    fun removeOne(id: Int, playTid: Int) {
        val builder = kv.value.getString("imct$id", null)
        val playTidStr = playTid.toString()
        if (!builder.isNullOrEmpty()) {
            // The four cases cover playTid as the only element, the first, the last or an inner
            // element. For example, "3,7,9" with 7 gives indexOf(",7,") = 1 and the result is "3"
            // + ",9".
            val temp = if (builder == playTidStr) {
                null
            } else if (builder.startsWith("$playTidStr,")) {
                builder.substring(playTidStr.length + 1)
            } else if (builder.endsWith(",$playTidStr")) {
                builder.substring(0, builder.length - (playTidStr.length + 1))
            } else {
                val insertIndex = builder.indexOf(",$playTidStr,")
                // Index 0 cannot match here, because a list starting with playTid was already
                // handled by the startsWith case.
                if (insertIndex > 0) {
                    println("index: ${insertIndex}")
                    builder.substring(0, insertIndex) + builder.substring(
                        insertIndex + playTidStr.length + 1,
                        builder.length
                    )
                } else {
                    builder
                }
            }
            // Storage is written only when something was removed; removing the only element writes
            // null.
            if (temp != builder)
                kv.value.putString("imct$id", temp)
        }
    }

    fun prependTid(id: Int, playTid: Int) {
        val tidList = kv.value.getString("imct$id", null)
        kv.value.putString(
            "imct$id",
            if (tidList.isNullOrEmpty()) playTid.toString() else "$playTid,$tidList"
        )
    }

    fun trimTidList(id: Int) {
        val playIdList = kv.value.getString("imct$id", null) ?: return
        val maxSize = 500
        if (playIdList.length > maxSize) {
            // Cuts the list at the first comma at or after its midpoint, which keeps the newest
            // half. For example, a length of 600 starts the search at index 300.
            var posOrServCount = playIdList.length / 2
            while (posOrServCount < playIdList.length && playIdList[posOrServCount] != ',') {
                posOrServCount++
            }
            // Nothing is written when no comma follows the midpoint, or when that comma is the
            // last character.
            if (posOrServCount < playIdList.length - 1) {
                kv.value.putString(
                    "imct$id",
                    playIdList.substring(0, posOrServCount)
                )
            }
        }
    }

}
