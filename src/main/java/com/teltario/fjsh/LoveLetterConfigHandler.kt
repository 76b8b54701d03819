package com.teltario.fjsh

import android.view.View
import com.teltario.fjsh.http.CustomerGiftConfig
import com.teltario.fjsh.track.LoveLetterEntrance
import com.teltario.fjsh.view.IMGiftWallView
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.UserManager

// Shows the love letter entrance on the gift wall and opens the page when it is clicked.
class LoveLetterConfigHandler(
  private val gwv: IMGiftWallView,
  private val activity: IMMessageListActivity,
) : Function1<CustomerGiftConfig, Unit> {
  override fun invoke(config: CustomerGiftConfig) {
    gwv.showEntranceSvga(config.customerEntranceSvga)
    // Each invoke replaces the click listener, so a click always opens the page with the latest
    // config.
    gwv.clickGiftWallLoveLetterSVGA = { _: View ->
      Trackers.sendTrackData(LoveLetterEntrance(UserManager.getInstance().getUid(), activity.targetId))
      activity.showLoveLetter(
        2,
        config,
      )
    }
  }
}
