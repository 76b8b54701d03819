/*
 * Reacts to a sent gift on the chat screen by updating local UI and tracking, then passing the
 * gift to the link view model and the gift guide. The gift wall is reset only when the sent gift
 * matches the activity's current gift bean.
 */
package com.teltario.fjsh

import com.teltario.fjsh.bean.GiftBean
import com.teltario.fjsh.bean.IMGiftContent
import com.teltario.fjsh.bean.ImPackageGift
import com.teltario.fjsh.http.GiftSendBean
import com.teltario.fjsh.link.track.LaunchVideoClickSendGiftSuccessTrack
import com.teltario.fjsh.link.viewmodel.RequireDispatchLinkMsgVM
import com.teltario.fjsh.repository.entity.BaseModelEntity
import com.teltario.fjsh.view.GiftGuideViewIM
import com.teltario.fjsh.view.IMGiftWallView
import com.teltario.fjsh.view.playSpineEffect
import com.quavatro.ingkee.mechanism.user.UserManager
import tracking.EventTracker as TrackSender

// Handles a gift that was sent from the chat screen.
class GiftSendHandler(
  private val activity: IMMessageListActivity,
  private val gwv: IMGiftWallView,
) : Function1<GiftSendBean, Unit> {
  override fun invoke(giftSendBean: GiftSendBean) {
    // A result without a gift message ends handling before any UI or tracking side effect.
    val msg: IMGiftContent = giftSendBean.msg ?: return
    val bean: GiftBean? = activity.mGiftBean
    if (bean != null && msg.giftId == bean.id) {
      gwv.setGiftData(false, null, 1)
    }
    activity.messageStrategy?.updateFirst()
    val tid: Int = msg.tid
    TrackSender.send(LaunchVideoClickSendGiftSuccessTrack(UserManager.getInstance().getUid().toString(), tid.toString(), msg.giftId.toString(), msg.giftName))
    activity.playSpineEffect(msg, null, "[send gift]", true)
    // 一旦有礼物发送, 通知通过link进行中的连麦
    val vm: RequireDispatchLinkMsgVM = activity.requireDispatchLinkMsgVM
    val luckGift: ImPackageGift? = msg.luckGift
    // msg.packageGift is replaced only for a lucky gift with related gifts, so the link receiver
    // sees that package in this case alone.
    if (luckGift != null && !luckGift.relateGifts.isNullOrEmpty() && luckGift.isLucky) {
      msg.packageGift = luckGift
    }
    vm.notifyReceiverGiftSent(tid, msg)
    // The guide is told only when it is already initialized and a current user exists; otherwise
    // this step is skipped.
    if (activity.giftGuideView.isInitialized()) {
      val entity: BaseModelEntity? = activity.currentUser
      if (entity != null) {
        val giftGuide: GiftGuideViewIM = activity.giftGuideView.value
        giftGuide.onGiftSent(entity.uid, tid, msg.giftId)
      }
    }
  }
}
