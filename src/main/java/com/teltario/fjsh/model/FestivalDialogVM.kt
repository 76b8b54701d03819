/*
 * Loads a festival dialog style into observable state and sends confessions to a given pid,
 * reacting in the UI to the server's answer. getFestivalData posts its result to mDialogStyle for
 * observers. sendConfession first obtains a token and then sends the request. On success it may
 * play a gift animation over the current activity. On failure it shows a toast and, for one error
 * code, opens a charge dialog, and each reply also goes through a callback that sends a tracking
 * event with the outcome.
 */
package com.teltario.fjsh.model

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.toast.ToastHelper
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.base.BaseViewModel
import com.teltario.fjsh.http.ApiSendConfessionBean
import com.teltario.fjsh.http.ApiSendConfessionParam
import com.teltario.fjsh.http.ConfessionApi
import com.teltario.fjsh.http.FestivalDialogStyle
import com.teltario.fjsh.networkretrofit.ResultCallback
import com.teltario.fjsh.track.DrawSendClickTrack
import com.teltario.fjsh.track.GoldShortPageShowTrack
import com.teltario.fjsh.user.charge.UserChargeDialog
import com.teltario.fjsh.util.requestWithViewModel
import com.teltario.fjsh.view.GiftSVGAAnimDialog
import com.cynorex.network.BaseModel
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.yidun.YiDunManager
import logging.Logger2

class FestivalDialogVM : BaseViewModel() {

    private val tag = "FestivalDialogVM"

    /**
     * Holds the last fetched style; postValue lets the update come from a background thread, and
     * null is posted after a failure.
     */
    var mDialogStyle = MutableLiveData<FestivalDialogStyle?>()

    fun getFestivalData() {
        // The fail and errorHandler paths both post null, so an observer hears back whether or not
        // the request works.
        requestWithViewModel(
            ConfessionApi::class.java,
            reqAction = {
                getFestivalDialogStyle()
            },
            success = {
                Logger2.i(tag, "getFestivalData suc: ${it.data}")
                mDialogStyle.postValue(it.data)
            },
            fail = {
                Logger2.e(tag, "getFestivalData fail: ${it.errorCode}, ${it.errorMsg}")
                mDialogStyle.postValue(null)
            },
            errorHandler = {
                Logger2.e(tag, "getFestivalData errorHandler: $it")
                mDialogStyle.postValue(null)
            }
        )
    }

    // Fetches an anti-cheat token first, then sends the confession with it
    fun sendConfession(pid: Int, content: String, type: Int, callBack: (Boolean) -> Unit) {
        // Nothing is sent until the token callback runs; callBack is only invoked from the success
        // path, with true.
        YiDunManager.fetchToken { token ->
            RetrofitManager.request(
                ConfessionApi::class.java,
                reqAction = {
                    Logger2.i(tag, "ready send confession to current chatting target: $pid")
                    sendConfession(ApiSendConfessionParam(pid, content, type, token.token))
                },
                success = {
                    val svgUrl = it.data?.svg_url
                    val activity = AppStateComponent.currentActivity
                    Logger2.i(tag, "sendConfession suc: $svgUrl, act: $activity")
                    if (!svgUrl.isNullOrEmpty() && activity is FragmentActivity) {
                        // Shown only when the reply has a non-empty SVGA URL and the current
                        // activity is a FragmentActivity; otherwise success just reports true.
                        val giftDialog = GiftSVGAAnimDialog()
                        giftDialog.show16(activity, svgUrl)
                        giftDialog.showDialog()
                    }
                    callBack.invoke(true)
                },
                fail = {
                    val activity = AppStateComponent.currentActivity
                    Logger2.e(
                        tag,
                        "sendConfession fail: act:$activity, ${it.errorCode}, ${it.errorMsg}"
                    )
                    ToastHelper.showDelayed(it.errorMsg)
                    if (it.errorCode == 10001) {
                        (activity as? FragmentActivity)?.let { act ->
                            Trackers.sendTrackData(GoldShortPageShowTrack(pid, 7))
                            // Reached only for error code 10001 with a FragmentActivity as current
                            // activity: a page-show tracking event is sent, then the charge dialog
                            // is set up on that activity.
                            val userChargeDialog = UserChargeDialog()
                            userChargeDialog.initBase(act)
                            userChargeDialog.from = "27"
                            // dismissSafely shows it (unless a phone must be bound first); showing it before too added it twice.
                            userChargeDialog.dismissSafely()
                        }
                    }
                },
                callback = ResultCallback<BaseModel<ApiSendConfessionBean>> {
                    // Records 1 when the reply's errorCode is 0, else 0, which includes a null
                    // reply.
                    Trackers.sendTrackData(DrawSendClickTrack(pid, type, if (it?.errorCode == 0) 1 else 0))
                }
            )
        }
    }
}
