/*
 * Decides what happens after the server reports whether sending gold is needed before a call
 * starts. When the response has data with isShow set, a SendMessageWarnDialog is built from the
 * server's button and content text, and the flow continues only on confirm. Every path that
 * continues sends the same GLaunchVideoClickTrack for tid and then calls
 * activity.goVideoOrAudio(1, 3, tid). The only exception is the needMark path, where that step
 * waits for a second request. Cancelling the dialog ends the flow with no track and no call.
 */
package com.teltario.fjsh

import androidx.appcompat.app.AppCompatActivity
import com.teltario.fjsh.http.ApiCheckNeedPayGoldBean
import com.teltario.fjsh.http.ApiSetPayGoldMarkParam
import com.teltario.fjsh.http.MessageApi
import com.teltario.fjsh.track.GLaunchVideoClickTrack
import com.teltario.fjsh.util.checkFemalePriceDialogError
import com.teltario.fjsh.view.SendMessageWarnDialog
import com.cynorex.network.BaseModel
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.track.Trackers
import logging.Logger2

class NeedPayGoldCallback(
    val peerUid: Int,
    val act: AppCompatActivity,
    val source: String,
    val tid: Int,
    val activity: IMMessageListActivity
) : Function1<BaseModel<ApiCheckNeedPayGoldBean>, Unit> {
    /**
     * it is the wrapped response from the check request. A null data field is handled like isShow
     * being false, so the call still starts.
     */
    override fun invoke(it : BaseModel<ApiCheckNeedPayGoldBean>) {
        val data = it.data
        if (data != null) {
            Logger2.log("apiCheckNeedPayGold suc: ${data.isShow}, ${data.needMark}, $peerUid")
            if (data.isShow) {
                val dialog = SendMessageWarnDialog(
                    act,
                    source,
                    data.dialogInfo.confirmButton,
                    data.dialogInfo.cancelButton,
                    data.dialogInfo.content
                ) {
                    // Inside the dialog callback, it is the dialog's Boolean result and shadows
                    // the response parameter. A false result (cancel) skips every branch below.
                    if (it) {
                        // When a mark is needed, the call starts only from the success callback of
                        // setPayGoldMark. Failures go to checkFemalePriceDialogError.
                        if (data.needMark) {
                            RetrofitManager.request(MessageApi::class.java, {
                                // The request is built inside the MessageApi receiver lambda, so
                                // setPayGoldMark resolves to that interface's method. It carries
                                // the same peer and scene that were sent to the check.
                                val request = ApiSetPayGoldMarkParam(
                                    peer_uid = peerUid,
                                    scene = source
                                )
                                setPayGoldMark(request)
                            }, {
                                // This success callback repeats the direct path's track-and-start
                                // pair, so a failed mark never starts the call.
                                Trackers.sendTrackData(
                                    GLaunchVideoClickTrack(
                                        tid,
                                        1
                                    )
                                )
                                activity.goVideoOrAudio(1, 3, tid)
                            }, checkFemalePriceDialogError)
                        } else {
                            Trackers.sendTrackData(
                                GLaunchVideoClickTrack(
                                    tid,
                                    1
                                )
                            )
                            activity.goVideoOrAudio(1, 3, tid)
                        }
                    }
                }
                // The dialog is only shown here. Nothing is tracked or started until the user
                // answers it.
                dialog.showInWindow()
            } else {
                Trackers.sendTrackData(
                    GLaunchVideoClickTrack(
                        tid,
                        1
                    )
                )
                activity.goVideoOrAudio(1, 3, tid)
            }
        } else {
            Trackers.sendTrackData(GLaunchVideoClickTrack(tid, 1))
            activity.goVideoOrAudio(1, 3, tid)
        }
    }
}
