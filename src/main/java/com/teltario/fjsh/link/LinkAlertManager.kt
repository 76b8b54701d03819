package com.teltario.fjsh.link

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.device.AppContext
import app.toast.ToastHelper
import com.teltario.fjsh.base.AppStateComponent
import com.cynorex.network.BaseModel
import com.quavatro.ingkee.yidun.YiDunManager
import com.teltario.fjsh.link.model.CallingRespCode
import com.teltario.fjsh.link.model.LinkOne2OneModel
import com.teltario.fjsh.link.model.apiCallingCall
import com.teltario.fjsh.link.model.apiCallingRespCall
import com.teltario.fjsh.link.model.apiCallingStopCall
import com.teltario.fjsh.link.service.UserSimple
import component.AppComponent
import java.lang.ref.WeakReference
import logging.Logger2
import mediacontrol.ZegoVideoMediaControl

/**
 * The one-to-one voice call (audio link): the outgoing call request, the incoming call alert
 * (LinkReceiveActivity / LinkReceiveView) and the state of the call, which other screens ask
 * before they start anything that would clash with it.
 *
 * The state walks LinkType: INVITE while an outgoing call is requested, RECEIVE while an incoming
 * alert waits for an answer, TALKING once the call screen is open, IDLE otherwise.
 */
object LinkAlertManager : AppComponent() {

    /** For the Java-style callers that reach the object through `instance`. */
    @JvmStatic
    val instance: LinkAlertManager
        get() = this

    @Volatile
    private var state = LinkType.IDLE

    private var model: LinkOne2OneModel? = null

    /** Media engine of the running voice call; the call screen's media side binds it. */
    private var voiceEngine: ZegoVideoMediaControl? = null

    private var friendLink = false

    private var targetUser: UserSimple? = null

    private var payUser = 0

    private var alertShowing = false

    private var receiveActivity: WeakReference<Activity>? = null

    /** Peer's network is unstable (true) or fine (false), from the HTTP heart beat. */
    val linkQuality = MutableLiveData<Boolean>()

    /** True while the incoming call alert is on screen. */
    val isDialogShowing: Boolean
        get() = alertShowing

    /* ---------------- state questions ---------------- */

    fun isIdle(): Boolean = state == LinkType.IDLE

    fun isLinking(): Boolean = state == LinkType.TALKING

    fun isInLinkMic(): Boolean = state == LinkType.TALKING

    fun isShowing(): Boolean = alertShowing

    fun isFriendLink(): Boolean = friendLink

    fun canShowAlert(): Boolean = isIdle()

    fun canStartLink(): Boolean = isIdle()

    fun canShowMatch(): Boolean = isIdle()

    fun canEnterMatch(): Boolean = isIdle()

    fun canStartVoiceRecord(): Boolean = isIdle()

    fun isLinkAvailable(): Boolean = isIdle()

    fun isLinkEnabled(): Boolean = isIdle()

    fun isLinkAlertEnabled(): Boolean = isIdle()

    fun isAlertEnabled(): Boolean = isIdle()

    fun isVerifyEnabled(): Boolean = isIdle()

    fun currentModel(): LinkOne2OneModel? = model

    fun getVoiceEngine(): ZegoVideoMediaControl? = voiceEngine

    /* ---------------- outgoing call ---------------- */

    /**
     * Calls uid. type is the call type sent to the server (0 a voice call, 2 a voice call from a
     * match, 4 a voice call to customer service); source is the entry point tracked with it.
     * callback runs once the server has answered, whatever the answer.
     */
    fun startLink(
        uid: Int,
        isFriend: Boolean,
        type: Int = 0,
        source: String = "",
        hideFloatBtn: Boolean = false,
        callback: (() -> Unit)? = null
    ) {
        if (!isIdle()) {
            Logger2.d("link/audio startLink refused, state=$state")
            callback?.invoke()
            return
        }
        Logger2.d("link/audio startLink uid=$uid type=$type source=$source")
        state = LinkType.INVITE
        friendLink = isFriend
        // A YiDun token goes with every call request, as for video calls.
        YiDunManager.fetchToken { result ->
            observeOnce(apiCallingCall(uid, type, source.toIntOrNull() ?: 14, result.token)) { call ->
                callback?.invoke()
                val code = call?.data?.success ?: -1
                if (call != null && call.errorCode == 0 && code == 0) {
                    model = LinkOne2OneModel()
                    state = LinkType.TALKING
                    LinkOne2OneActivity.Launcher(
                        AppContext.getAppContext(),
                        type,
                        hideFloatBtn = hideFloatBtn,
                        requestPrice = true
                    ).start()
                } else if (call != null && call.errorCode == 0) {
                    // Refused with a code (5 no coins, 5003 verified callers only): as for video calls.
                    state = LinkType.IDLE
                    VideoLinkManager.handleStartResponse(AppStateComponent.getCurrentActivity(), call, uid, source, null)
                } else {
                    state = LinkType.IDLE
                    val msg = call?.data?.failMsg ?: call?.errorMsg
                    ToastHelper.showDelayed(if (msg.isNullOrBlank()) "发起邀请失败!" else msg)
                }
            }
        }
    }

    fun requestLink(tid: Int, isFriend: Boolean, source: String = "", callback: (() -> Unit)? = null) =
        startLink(tid, isFriend, source = source, callback = callback)

    fun startAudioLink(tid: Int, isFriend: Boolean, callback: (() -> Unit)? = null) =
        startLink(tid, isFriend, callback = callback)

    fun startVoiceLink(tid: Int, isFriend: Boolean, callback: (() -> Unit)? = null) =
        startLink(tid, isFriend, callback = callback)

    fun showCallAlert(uid: Int, isFriend: Boolean, type: Int, source: String, callback: (() -> Unit)? = null) =
        startLink(uid, isFriend, type, source, callback = callback)

    fun showLinkAlert(targetUserId: Int, bLink: Boolean, linkType: String, callback: (() -> Unit)? = null) =
        startLink(targetUserId, bLink, source = linkType, callback = callback)

    /* ---------------- incoming call ---------------- */

    /**
     * A push says user calls us: the receive screen checks the call is still waiting and then
     * shows the alert through [show].
     */
    fun showTargetAlert(user: UserSimple, isFriend: Boolean, payUser: Int) {
        if (state == LinkType.TALKING || state == LinkType.INVITE) {
            Logger2.d("link/audio incoming call from ${user.id} ignored, state=$state")
            return
        }
        friendLink = isFriend
        targetUser = user
        this.payUser = payUser
        LinkReceiveActivity.start(AppContext.getAppContext())
    }

    /** The receive screen shows the alert for user's call. */
    fun show(user: UserSimple, activity: Activity, payUser: Int) {
        targetUser = user
        this.payUser = payUser
        receiveActivity = WeakReference(activity)
        state = LinkType.RECEIVE
        alertShowing = true
    }

    fun onAnswerPageShown() {
        alertShowing = true
    }

    /**
     * Closes the alert. While a call waits for an answer this is the answer: the call is
     * accepted and the call screen opens.
     */
    fun hideAlert() {
        if (state == LinkType.RECEIVE) {
            Logger2.d("link/audio answer call from ${targetUser?.id}")
            YiDunManager.fetchToken { result ->
                apiCallingRespCall(CallingRespCode.ACCEPT.ordinal, 0, result.token)
            }
            model = LinkOne2OneModel().apply { taUser = targetUser }
            state = LinkType.TALKING
            LinkOne2OneActivity.Launcher(AppContext.getAppContext(), 1).start()
        }
        closeAlert()
    }

    /** The alert is hung up or refused. */
    fun dismissAlert() {
        if (state == LinkType.RECEIVE) {
            Logger2.d("link/audio refuse call from ${targetUser?.id}")
            YiDunManager.fetchToken { result ->
                apiCallingRespCall(CallingRespCode.REFUSE.ordinal, 0, result.token)
            }
            state = LinkType.IDLE
        }
        closeAlert()
    }

    /** The call screen is up: whatever alert is still showing goes. */
    fun dismiss() {
        closeAlert()
    }

    /** The alert view left the window. */
    fun onDetach() {
        alertShowing = false
        receiveActivity = null
    }

    private fun closeAlert() {
        alertShowing = false
        receiveActivity?.get()?.finish()
        receiveActivity = null
    }

    /* ---------------- running call ---------------- */

    fun updateQuality(peerUnstable: Boolean) {
        if (linkQuality.value != peerUnstable) {
            Logger2.d("link/audio 对方网络质量变化=$peerUnstable")
            linkQuality.postValue(peerUnstable)
        }
    }

    /** The peer's heart beat stopped coming: the call ends. */
    fun onTimeout(type: Int) {
        Logger2.e("link/audio", "stop audio link: peer keep alive time out, type=$type")
        ToastHelper.showDelayed("语音通话断开")
        endLink()
    }

    /**
     * Back from the call screen. keepLink: the screen goes while the call goes on (float view);
     * otherwise the call is hung up.
     */
    fun handleLinkBack(reportAgoraError: Boolean, reportUserNetLow: Boolean, keepLink: Boolean) {
        Logger2.d("link/audio back, agoraError=$reportAgoraError netLow=$reportUserNetLow keep=$keepLink")
        if (!keepLink) {
            endLink()
        }
    }

    /** The call screen resumes with no call behind it: it closes at once. */
    fun shouldFinumeActiveImmediately(): Boolean = state == LinkType.IDLE && model == null

    private fun endLink() {
        if (state != LinkType.IDLE) {
            apiCallingStopCall(0)
        }
        model?.hangUp()
        model = null
        voiceEngine = null
        state = LinkType.IDLE
        friendLink = false
        targetUser = null
    }

    override fun onLogout(uid: Int) {
        super.onLogout(uid)
        closeAlert()
        endLink()
    }

    private fun <T> observeOnce(data: LiveData<T>, block: (T?) -> Unit) {
        data.observeForever(object : Observer<T> {
            override fun onChanged(value: T) {
                data.removeObserver(this)
                block(value)
            }
        })
    }
}
