package com.teltario.fjsh

import com.teltario.fjsh.presenter.PGiftWall
import com.teltario.fjsh.view.IMGiftWallView

// Gift wall presenter of the chat screen; re-lays out the screen's content when the wall notifies it.
class GiftWallLayoutRefresher(
  view: IMGiftWallView,
  private val activity: IMMessageListActivity,
  sendHandler: GiftSendHandler,
) : PGiftWall(30000, view, view, 1, false, null, sendHandler) {
  /**
   * Any visibility change of the wall, shown or hidden, triggers a new layout pass of the content.
   */
  override fun onVisibilityChanged(visible: Boolean) {
    activity.binding.contentLayout.requestLayout()
  }
}
