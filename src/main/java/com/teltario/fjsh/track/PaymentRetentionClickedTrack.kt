/*
 * Records the click event payment_retention_click: sendData copies click_type and coupon_id into
 * this object's fields and then sends it, so the event holds the values from the latest call.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.mechanism.track.Trackers
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = false, md_eid = "payment_retention_click", md_etype = LogType.Click)
class PaymentRetentionClickedTrack : ProguardKeep {
    var click_type: Int = 0
    var coupon_id: Int = 0

    fun sendData(click_type: Int, coupon_id: Int) {
        this.click_type = click_type
        this.coupon_id = coupon_id
        Trackers.sendTrackData(this)
    }
}
