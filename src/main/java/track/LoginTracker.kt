package track

import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.tenon.login.track.TrackLoginClick
import com.quavatro.tenon.login.track.TrackLoginResult
import com.teltario.fjsh.track.SmidEmptyTrack

/** The login screen's tracking: a login button tapped, a login's result, an smid check that failed. */
object LoginTracker {

    @JvmStatic
    fun trackEvent(platform: String, pageType: String) =
        Trackers.sendTrackData(TrackLoginClick(platform, pageType))

    @JvmStatic
    fun trackLogin(platform: String, isNew: Int, errcode: Int, errmsg: String?, enter: String?) =
        Trackers.sendTrackData(TrackLoginResult(platform, errcode.toString(), errmsg, isNew.toString(), enter))

    /** from: where the check ran (1 one-click login); retrySuc 1 when a retry found the smid. */
    @JvmStatic
    fun trackCheck(from: Int, retrySuc: Int) = SmidEmptyTrack(from, retrySuc).send()
}
