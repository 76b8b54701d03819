/*
 * On each click on the love-letter entrance, sends a tracking event with both user ids and then
 * opens the love-letter view with the config given at construction.
 */
package com.teltario.fjsh.link

import android.view.View
import com.teltario.fjsh.http.CustomerGiftConfig
import com.teltario.fjsh.track.LoveLetterEntrance
import com.quavatro.ingkee.mechanism.track.Trackers

internal class LoveLetterClickListener(
    private val activity: VideoLinkOne2OneActivity,
    private val config: CustomerGiftConfig
) : (View) -> Unit {
    override fun invoke(p1: View) {
        Trackers.sendTrackData(LoveLetterEntrance(activity.selfUserId, activity.otherUserId))
        activity.showLoveLetter(config)

    }
}
