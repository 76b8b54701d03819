package com.quavatro.ingkee.common.storage

import android.app.Application
import com.quavatro.ingkee.entity.account.LoginResultModel
import com.quavatro.ingkee.entity.account.LoginTypeModel
import com.quavatro.ingkee.mechanism.user.LoginManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.AppHost
import standin.ShadowMMKV

/**
 * The key-value storage rules: a user's settings (live protocol agreed, teenager password, pinned-chat counts) stay
 * that user's when another signs in on the device; the pinned-chat limits (total, daily, per chat) are enforced.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowMMKV::class])
class KvUtilsTest {
    private fun signIn(uid: Int) = runBlocking {
        LoginManager.login(LoginResultModel().apply { this.uid = uid; session = "s$uid" }, LoginTypeModel("phone", ""), 0)
    }

    @Test
    fun valuesBelongToTheSignedInUser() {
        AppHost.attach(RuntimeEnvironment.getApplication())
        val limits = listOf("", "5", "1", "2")
        signIn(10001)
        KvUtils.setAgreeLiveProtocol(true)
        KvUtils.setPwd("1234", 10001)
        assertTrue(KvUtils.canShowSticky(20001, limits))
        KvUtils.increaseStickyCount(20001)
        assertTrue(KvUtils.isAgreeLiveProtocol())
        assertEquals("1234", KvUtils.getRecordOrNull(10001))
        assertFalse("one a day", KvUtils.canShowSticky(20002, limits))

        LoginManager.logout(0)
        signIn(10002)
        assertFalse(KvUtils.isAgreeLiveProtocol())
        assertNull(KvUtils.getRecordOrNull(10002))
        assertEquals("1234", KvUtils.getRecordOrNull(10001))
        assertTrue(KvUtils.canShowSticky(20001, limits))
        LoginManager.logout(0)
    }

    /** Rule: a tid is matched whole, never as the start or the end of a longer tid stored before it. */
    @Test
    fun shorterTidIsNotTakenForALongerOne() {
        AppHost.attach(RuntimeEnvironment.getApplication())
        KvUtils.appendSticky(30001, 100012)
        KvUtils.appendSticky(30001, 10001)
        assertTrue(KvUtils.markTidRecord(30001, 10001))
        KvUtils.appendRecord(30002, 110001, 1L)
        assertFalse(KvUtils.hasTidEntry(30002, 10001))
        KvUtils.prependTid(30003, 100012)
        assertFalse(KvUtils.containsChatTid(30003, 10001))
    }

    /** Rule: a daily limit's count and day stamp are kept beside the records they count, not over them. */
    @Test
    fun dailyCountsKeepTheirRecords() {
        AppHost.attach(RuntimeEnvironment.getApplication())
        assertFalse(KvUtils.isTidLimitReached(30005, 2))
        KvUtils.appendSticky(30005, 10001)
        assertTrue(KvUtils.markTidRecord(30005, 10001))
        assertFalse(KvUtils.isTidLimitReached(30005, 2))
        KvUtils.appendSticky(30005, 10002)
        assertFalse("used once", KvUtils.markTidRecord(30005, 10001))
        assertTrue(KvUtils.markTidRecord(30005, 10002))
        assertTrue("two a day", KvUtils.isTidLimitReached(30005, 2))

        KvUtils.appendRecord(30004, 10001, 1L)
        KvUtils.appendRecord(30004, 10002, 2L)
        assertTrue(KvUtils.tryConsumeQuota(30004, 10001, 2))
        assertTrue(KvUtils.tryConsumeQuota(30004, 10001, 2))
        assertFalse("two a day", KvUtils.tryConsumeQuota(30004, 10001, 2))
        assertTrue("the other chat's tip is kept", KvUtils.hasTidEntry(30004, 10002))
    }

    /** Rule: each record kept for a user (tips, gift guides, chats' last reads) stays when another is written. */
    @Test
    fun aUsersRecordsKeepEachOther() {
        AppHost.attach(RuntimeEnvironment.getApplication())
        KvUtils.appendRecord(30006, 10001, 1L)
        KvUtils.appendSticky(30006, 10002)
        KvUtils.setStoredRecord(30006, "10003-1-5")
        KvUtils.setRawRecord(30006, "10003-2-5")
        KvUtils.updateRecord(30006, 10004, 9L)
        assertEquals(9L, KvUtils.getTidTime(30006, 10004))
        assertTrue(KvUtils.hasTidEntry(30006, 10001))
        assertFalse(KvUtils.hasTidEntry(30006, 10004))
        assertTrue(KvUtils.markTidRecord(30006, 10002))
        assertEquals("10003-1-5", KvUtils.getStoredRecord(30006))
        assertEquals("10003-2-5", KvUtils.getRawRecord(30006))
    }
}
