/*
 * Records the action event payment_retention_show: sendData stores coupon_grade in the field
 * before sending, so the event carries the grade from the latest call.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.mechanism.track.Trackers
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = false, md_eid = "payment_retention_show", md_etype = LogType.Action)
class PaymentRetentionExposureTrack : ProguardKeep {
    var coupon_grade: Int = 0

    fun sendData(coupon_grade: Int) {
        this.coupon_grade = coupon_grade
        Trackers.sendTrackData(this)
    }
}
