package com.teltario.fjsh.strategy

import androidx.fragment.app.FragmentActivity
import com.cynorex.network.RetrofitManager
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.doNotHaveEnoughMoney
import com.teltario.fjsh.bean.GiftBean
import com.teltario.fjsh.http.ApiMessageSendGiftCMSGParam
import com.teltario.fjsh.http.ApiMessageSendGiftParam
import com.teltario.fjsh.http.GiftApi
import com.teltario.fjsh.http.GiftSendBean

/**
 * Sends a gift to uid through /api/message/send_gift. The coins are taken by the server; a short
 * balance comes back as a failed GiftSendBean (dm_error 10001), which opens the charge prompt on the
 * current screen and then goes to fail.
 */
object SendGiftStrategy {

    fun sendGift(uid: Int, gift: GiftBean, success: (GiftSendBean) -> Unit, fail: (GiftSendBean) -> Unit = {}) {
        RetrofitManager.request(GiftApi::class.java, {
            sendMessageGift(
                ApiMessageSendGiftParam(
                    repeat = if (gift.num > 0) gift.num else 1,
                    giftId = gift.id,
                    userId = uid,
                    type = gift.type,
                    bundle = 0,
                    buzId = gift.buzId,
                    liveId = gift.liveId,
                    ids = null,
                    isFreeGift = if (gift.isFreeGift) 1 else 0,
                    interGiftId = gift.interGiftId,
                    yidunToken = null,
                )
            )
        }, success = success, fail = {
            if (it.dmError == 10001) (AppStateComponent.currentActivity as? FragmentActivity)?.let { act -> doNotHaveEnoughMoney(act, "2", uid) }
            fail(it)
        }, successStrategy = { it.dmError == 0 })
    }

    fun send(uid: Int, gift: GiftBean, success: (GiftSendBean) -> Unit, fail: (GiftSendBean) -> Unit) =
        sendGift(uid, gift, success, fail)

    /**
     * Ends a combo: the combo's gift message (its last seq and combo code) is sent once.
     */
    fun finishCombo(uid: Int, gift: GiftBean) {
        RetrofitManager.request(GiftApi::class.java, {
            sendGiftCmsg(ApiMessageSendGiftCMSGParam(uid, gift.id, gift.seq, gift.comboCode.toString(), 0, gift.buzId, gift.liveId))
        })
    }
}
