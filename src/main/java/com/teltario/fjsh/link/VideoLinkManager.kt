/*
 * Coordinates one one-to-one video call from request to teardown, keeping all call state in this
 * singleton's fields. startVideoLink asks the server to place the call, then opens
 * VideoLinkOne2OneActivity on success or routes the failure code to handleStartResponse. bind
 * stores the activity, model and view model, and initZegoAndPreview stores the media proxy that
 * start1v1VideoLink needs. onLinkSuccess starts a one-second Timer whose LinkTimerTask updates
 * linkStatus and remainSeconds and pushes the time to the float window or the view model.
 * onLinkEnd offers the evaluation, clears the state, stops the timer, heartbeat and phone
 * listener, and removes the float window and notification.
 */
package com.teltario.fjsh.link

import android.app.Activity
import com.teltario.fjsh.MatchSuccessMessage
import com.teltario.fjsh.MatchUser
import android.app.PendingIntent
import android.content.Intent
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.Log
import android.view.TextureView
import androidx.fragment.app.FragmentActivity
import app.beauty.BeautyEngine
import app.device.AppContext as GlobalContext
import logging.Logger2
import app.audio.VideoLinkController as XolMediaProxy
import room.RoomUser
import app.toast.ToastHelper
import tracking.EventTracker as TrackManager
import com.teltario.fjsh.BaseNotification
import com.teltario.fjsh.OverlayPermissionHelper
import com.teltario.fjsh.R
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.base.XolMediaComponent
import com.teltario.fjsh.dialog.ActMaleLimitDialog
import com.teltario.fjsh.formatLogMessage
import com.teltario.fjsh.getTopActivity
import com.teltario.fjsh.link.manager.LinkHttpHeartBeatController
import com.teltario.fjsh.link.model.ApiCallMsgBean
import com.teltario.fjsh.link.model.VideoLinkOne2OneModel
import com.teltario.fjsh.link.model.apiCallingCall
import com.teltario.fjsh.link.model.apiCallingStopCall
import com.teltario.fjsh.link.track.LinkFinishTrack
import com.teltario.fjsh.link.view.LinkVideoWindowView
import com.teltario.fjsh.link.viewmodel.LinkOne2OneVM
import com.teltario.fjsh.live.ActLiveBase
import com.teltario.fjsh.model.FreeTimesManager
import com.teltario.fjsh.observeOnce
import com.teltario.fjsh.repository.entity.UserModelEntity
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.user.charge.UserChargeDialog
import com.teltario.fjsh.util.getLogTag
import com.teltario.fjsh.view.MessagePhoneDialog
import com.teltario.fjsh.view.PermTipDialog
import com.teltario.fjsh.evaluation.EvaluationManager
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.galleza.common.xolmedia.xolbeauty.BeautyConfigType
import com.cynorex.network.BaseModel
import com.quavatro.ingkee.yidun.YiDunManager
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Manager for handling video link (1v1 video) operations
 * Implemented as singleton for global access
 */
object VideoLinkManager {

    /**
     * Reports the result of startVideoLink: onSuccess when the server returns success 0;
     * onFailure(-1) for a failed request or an unrecognised code; onFailure(-2) when no activity
     * is available or when a limit, charge or contact dialog handled the code.
     */
    interface LinkCallback {
        fun onSuccess()
        fun onFailure(code: Int)
    }

    /**
     * Peer profile from setUser, used for the notification title and the evaluation info. bind and
     * onLinkEnd reset it to null so a previous peer is not reused.
     */
    private var user : UserModelEntity? = null
    /**
     * Keeps showLinkNotification from posting twice. Only dismissNotification resets it.
     */
    private var notificationShow = false

    /**
     * Built with the application context, so it does not hold an activity. setUser and
     * hideFloatWindow also touch it, and onLinkEnd reaches hideFloatWindow through cleanupLink, so
     * it can be created without ever being shown.
     */
    private val floatView by lazy {
        LinkVideoWindowView(GlobalContext.getAppContext())
    }
    /**
     * Started by onGetLinkInfo and stopped by onLinkEnd.
     */
    val httpHeatBeatController by lazy {  LinkHttpHeartBeatController() }
    /**
     * Registered by onLinkStart and removed by unregisterPhoneListener. Because it is lazy, both
     * calls pass the same instance.
     */
    private val phoneCallListener by lazy {
        object : PhoneStateListener() {
            override fun onCallStateChanged(state: Int, incomingNumber: String?) {
                // Off-hook means a phone call was answered or dialed. stopLink(false, ...) records
                // this as a passive finish (style 3).
                if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    //接电话，关闭音视频连接
                    stopLink(false,"有电话呼入挂断")
                }
            }
        }
    }
    /**
     * Set by bind and cleared by onLinkEnd. The timer, updateLinkQuality and stopLink skip their
     * work while these are null.
     */
    private var linkVM : LinkOne2OneVM? = null
    private var videoModel: VideoLinkOne2OneModel? = null

    /**
     * The from value given to bind. isPopupLink tests it, and that result picks the charge-dialog
     * source and the tracked link type.
     */
    private var linkType: Int = 0

    /**
     * Assigned synchronously by initZegoAndPreview before its preview coroutine runs. It becomes
     * null when no RTC room exists.
     */
    private var xolProxy: XolMediaProxy? = null
    /**
     * A weak reference, so a finished activity is not kept alive. onAnotherGuyTimeout finishes it
     * only if it is still reachable.
     */
    private var activity: WeakReference<Activity?> = WeakReference(null)
    /**
     * While true, remainSeconds counts free seconds down; otherwise it counts elapsed seconds up.
     */
    private var showFreeTime = false
    private var remainSeconds = 0
    /**
     * 0 means no connected call. onLinkSuccess sets it to 1 and each tick adds 1, so linkStatus -
     * 1 is the number of seconds since success; after 60 ticks it is 61.
     */
    var linkStatus = 0
        private set
    /**
     * floatWindowShowing is the current visibility. floatWindowKept stays true after
     * hideFloatWindow(true) and becomes false after hideFloatWindow(false).
     */
    private var floatWindowShowing = false
    private var floatWindowKept = false
    /**
     * At most one Timer is tracked. onLinkSuccess cancels the old one before creating a new one,
     * and onLinkEnd cancels, purges and drops it.
     */
    private var timer: Timer? = null

    /**
     * Ticks once per second to update the link timer
     */
    class LinkTimerTask : TimerTask() {
        /**
         * Runs on the Timer's own thread, which is why the view model gets the value through
         * postValue. Example with 3 free seconds: ticks give 2, 1, 0, then -1, which resets to 0
         * and ends free mode. Later ticks count 1, 2, 3 up.
         */
        override fun run() {
            VideoLinkManager.linkStatus = VideoLinkManager.linkStatus + 1
            if (VideoLinkManager.showFreeTime) {
                VideoLinkManager.remainSeconds = VideoLinkManager.remainSeconds - 1
                if (VideoLinkManager.remainSeconds < 0) {
                    VideoLinkManager.showFreeTime = false
                    VideoLinkManager.remainSeconds = 0
                }
            } else {
                VideoLinkManager.remainSeconds = VideoLinkManager.remainSeconds + 1
            }

            // While the float window is visible it receives the formatted text directly, and the
            // view model gets nothing. Otherwise raw seconds are posted for the activity to
            // format.
            if (VideoLinkManager.floatWindowShowing) {
                VideoLinkManager.floatView.setTime(VideoLinkManager.formatDuration(VideoLinkManager.remainSeconds))
            } else {
                val linkVM = VideoLinkManager.linkVM
                if (linkVM != null) {
                    linkVM.linkTime?.postValue(VideoLinkManager.remainSeconds)
                }
            }
        }
    }

    /**
     * Bind link
     */
    fun bind(act: Activity,
             videoModel: VideoLinkOne2OneModel,
             linkModel: LinkOne2OneVM,
             linkType: Int
    ) {
        // Replaces any previous binding outright.
        this.activity = WeakReference<Activity?>(act)
        this.videoModel = videoModel
        this.linkVM = linkModel
        this.linkType = linkType
        user = null
    }

    /**
     * Set default beauty parameters
     */
    fun applyDefault(proxy: BeautyEngine) {
        // Writes seven fixed parameters to the given engine and touches no manager state.
        Logger2.d("设置默认美颜")
        proxy.setBeautyParam(BeautyConfigType.FilterIndex, 4)
        proxy.setBeautyParam(BeautyConfigType.FilterValue, 0.6f)
        proxy.setBeautyParam(BeautyConfigType.FaceIndex, 3)
        proxy.setBeautyParam(BeautyConfigType.Color, 0.6f)
        proxy.setBeautyParam(BeautyConfigType.Blur, 0.75f)
        proxy.setBeautyParam(BeautyConfigType.Eye, 0.5f)
        proxy.setBeautyParam(BeautyConfigType.Thin, 0.55f)
    }

    /**
     * Initialize ZEGO and preview
     */
    fun initZegoAndPreview(scope: CoroutineScope, linkMe: TextureView, afterInitZegoAndPreview : (xolProxy: XolMediaProxy) -> Unit ) {
        // When getRtcRoom returns null, nothing is launched and afterInitZegoAndPreview is never
        // called. The field is still set to null.
        Logger2.d("VideoOne2One_initZegoAndPreview")
        val xolProxy = XolMediaComponent.getRtcRoom()
        if(xolProxy != null) {
            // Camera, volumes and preview are set up on the IO dispatcher. The callback then
            // switches to Main so callers can update the UI.
            scope.launch (Dispatchers.IO) {
                xolProxy.enableCamera(true)
                xolProxy.setPullVolume(70)
                xolProxy.setCaptureVolume(70)

                xolProxy.startPreview(linkMe)

                // 事件通知
                withContext(Dispatchers.Main) {
                    afterInitZegoAndPreview(xolProxy)
                }
            }
        }

        this.xolProxy = xolProxy
    }

    /**
     * Start 1v1 video link
     */
    fun start1v1VideoLink(model: VideoLinkOne2OneModel, linkMe: TextureView, linkOther:TextureView, afterStartVideo : () -> Unit) {
        // Whichever entry has the current user's uid renders to linkMe with the camera_close asset
        // path. Every other uid renders to linkOther, and if a side matches more than once, the
        // last entry wins.
        var LinkUser: RoomUser.LinkUser2? = null
        var LinkUser2: RoomUser.LinkUser2? = null
        for (it in model.users) {
            val currentUser = UserModelRepositoryGlue.getCurrent().getUser2()
            // Each user gets its own AtomicReference holding a SoftReference, so the media layer
            // reaches the TextureView without a strong reference to it.
            val atomicReference = AtomicReference<SoftReference<TextureView?>>()
            if (currentUser?.uid == it.uid) {
                val videoRender = "asset:camera_close.png"
                val soft = SoftReference<TextureView?>(linkMe)
                atomicReference.set(soft)
                LinkUser = RoomUser.LinkUser2(it.uid.toString(),it.streamId,atomicReference,videoRender)
            } else {
                val soft = SoftReference<TextureView?>(linkOther)
                atomicReference.set(soft)
                LinkUser2 =RoomUser.LinkUser2(it.uid.toString(), it.streamId,atomicReference,"")
            }
        }
        // If either side is missing, enterRoom and afterStartVideo are not called.
        if(LinkUser == null || LinkUser2 == null) {
            Logger2.d("VideoOne2One_videoMe == null || videoOther == null return")
        } else {
            // With no proxy the stream is not started, but enterRoom and afterStartVideo still
            // run.
            if (xolProxy != null) {
                xolProxy!!.start1v1VideoLink(model.getCurrentLive(), listOf<RoomUser.LinkUser2>(LinkUser,LinkUser2))
            } else {
                Logger2.d("VideoOne2One_xolProxy == null not ready start1v1VideoLink")
            }
            model.enterRoom()
            afterStartVideo()
        }
    }

    /**
     * Start a 1v1 video call to the given user
     */
    fun startVideoLink(
        uid: Int,
        from: Int = 0,
        trackFrom: String = "4",
        hideFloatBtn: Boolean = false,
        source: Int = 14,
        linkCallback: LinkCallback? = null,
        callBack: (() -> Unit)? = null
    ) {
        // While a live room is active, callBack runs and a toast shows, and no request is sent.
        if (ActLiveBase.checkLiveActive()) {
            callBack?.invoke()
            ToastHelper.showDelayed("请退出直播间后再拨打")
            return
        }
        // The popup check comes first: from=3 gives 5 only when isPopupType(3) is false, and any
        // value that is neither popup nor 3 gives 1.
        val callFrom = if (VideoLinkOne2OneActivity.isPopupType(from)) 3 else if (from == 3) 5 else 1
        val matchFrom = if (from == 4) "popup_guide" else "match"
        // A token is fetched before the call request. observeOnce handles a single response, and
        // callBack runs first for every response.
        YiDunManager.fetchToken { result ->
            apiCallingCall(uid, callFrom, source, result.token, matchFrom).observeOnce { call ->
                callBack?.invoke()
                var callType = 1
                // errorCode 0 only means the request went through; data.success decides the
                // outcome. A missing success becomes -1 and is handled by handleStartResponse's
                // default branch.
                if (call != null && call.errorCode == 0) { // 请求成功
                    val code = call.data?.success ?: -1
                    callType = call.data?.callType ?: 1
                    Logger2.d("link/video start result code=$code call_type=$callType")
                    if (code == 0) {
                        linkCallback?.onSuccess()
                        // 返回 0，跳转视频界面
                        VideoLinkOne2OneActivity.start(
                            uid,
                            callType,
                            from,
                            hideFloatBtn
                        )
                    } else {
                        // Failure dialogs need a live activity. If the current one is gone, the
                        // top activity is looked up inside a main-thread coroutine.
                        val current = AppStateComponent.getCurrentActivity()
                        // 判断当前是否前台
                        if (current == null || current.isFinishing || current.isDestroyed) {
                            Logger2.d("link/video start error! top activity is null or finish")
                            // 说明不在前台了，需要判断当前app的顶部窗口
                            MainScope().launch {
                                val topActivity = getTopActivity()
                                handleStartResponse(
                                    topActivity,
                                    call,
                                    uid,
                                    trackFrom,
                                    linkCallback
                                )
                            }
                        } else {
                            handleStartResponse(
                                current,
                                call,
                                uid,
                                trackFrom,
                                linkCallback
                            )
                        }
                    }
                } else {
                    Logger2.d( "link/video start error! call result is not success")
                    val msg = call?.errorMsg
                    // Falls back to the generic string resource when the server message is null or
                    // blank.
                    ToastHelper.showDelayed(if (msg.isNullOrBlank()) {
                        GlobalContext.getAppContext().getString(
                            R.string.link_video_start_return_generic_error
                        )
                    } else msg)
                    // onFailure(-1) runs one second after the toast.
                    MainScope().launch {
                        delay(1000)
                        linkCallback?.onFailure(-1)
                    }
                }
            }
        }
    }

    /**
     * Handle link success
     */
    fun onLinkSuccess(remainSeconds: Int, isFreeTime: Boolean) {
        // Paid calls start remainSeconds at 0 and count up; free calls start from the given
        // seconds. The first tick comes after 1 s and then runs at a fixed 1 s rate.
        Logger2.d("link/video manager onLinkSuccess freeTime=${remainSeconds}, showFreeTime=${isFreeTime}")
        showFreeTime = isFreeTime
        this.remainSeconds = if (isFreeTime) remainSeconds else 0
        linkStatus = 1
        timer?.cancel()
        timer = Timer().apply { scheduleAtFixedRate(LinkTimerTask(),1000,1000) }
    }

    /**
     * Update link quality
     */
    fun updateLinkQuality(netTag: Boolean) {
        // Posts only when the value changes. A still-null LiveData value always differs from
        // netTag, so the first report is posted.
        linkVM?.let {
            it.linkQuality
        }?.let {
            if (netTag != it.value) {
                Logger2.d("video/link 对方网络质量变化=$netTag")
                it.postValue(netTag)
            }
        }
    }

    /**
     * Register phone listener
     */
    fun registerPhoneListener() {
        GlobalContext.getTelephonyManager().listen(phoneCallListener, PhoneStateListener.LISTEN_CALL_STATE)
    }

    /**
     * Unregister phone listener
     */
    fun unregisterPhoneListener() {
        // LISTEN_NONE stops callbacks to this same lazily created listener.
        GlobalContext.getTelephonyManager().listen(phoneCallListener, PhoneStateListener.LISTEN_NONE)
    }

    /**
     * Start listening for incoming calls while linking
     */
    fun onLinkStart() {
        registerPhoneListener()
    }

    /**
     * Handle GetLinkInfo action
     */
    fun onGetLinkInfo(liveId: String, slot: Int) {
        Logger2.d("link/video onGetLinkInfo liveId=$liveId, slot=$slot")
        // Heartbeat requests carry liveId and slot until onLinkEnd stops them.
        httpHeatBeatController.startHeartBeat(liveId, slot)
    }

    /**
     * Handle link end
     */
    fun onLinkEnd() {
        Logger2.d("link/video manager onLinkEnd")
        // A call that was connected ends: the post-call evaluation (video: link type 1) follows, as after a voice call.
        val model = videoModel
        // The evaluation is offered only if onLinkSuccess ran (linkStatus non-zero) and a model is
        // still bound. It reports linkStatus - 1 seconds, so it must be read before the reset
        // below.
        if (linkStatus != 0 && model != null) {
            val peer = this.user
            PermTipDialog.checkAndShow(LoginManager.getUid(), EvaluationManager.LinkInfo(1, model.peerId, peer?.nick ?: "",
                peer?.portrait ?: "", peer?.gender ?: 0, linkStatus - 1, model.getCurrentLive(), "1"))
        }
        videoModel = null
        linkVM = null
        user = null
        httpHeatBeatController.stopHeartBeat()
        remainSeconds = 0
        linkStatus = 0
        timer?.cancel()
        timer?.purge()
        timer = null
        unregisterPhoneListener()
        // cleanupLink() passes force=false, so floatWindowKept is cleared as well.
        cleanupLink()
        // This local refers to the logged-in user, not the peer held in the field.
        val user = UserModelRepositoryGlue.getCurrent().getOrLoadUser()
        if (user?.isMale == true) {
            FreeTimesManager.getFreeTimes(MainScope(), 2)
        }
    }

    /**
     * Set user
     */
    fun setUser(user: UserModelEntity) {
        // Also pushes the profile to the float view, creating the view if needed.
        this.user = user
        floatView.setUserInfo(user)
    }

    /**
     * Show charge dialog
     */
    fun showChargeDialog() {
        // Shown only while the float window is visible and the current activity is a live
        // FragmentActivity. The source is "10" for popup links and "4" otherwise.
        if (!floatWindowShowing) return

        val activity = AppStateComponent.getCurrentActivity()
        if (activity?.isFinishing == false && !activity.isDestroyed && activity is FragmentActivity) {
            val chargeDialog = UserChargeDialog()
            chargeDialog.initBase(activity)
            val type = if (isPopupLink()) "10" else "4"
            chargeDialog.from = type
            chargeDialog.show()
        }
    }

    /**
     * Get link id
     */
    fun getLinkId(): Int {
        // Returns 0 when no model is bound.
        return videoModel?.peerId ?: 0
    }

    /**
     * Format duration
     */
    private fun formatDuration(time: Int): String {
        // Example: 3725 gives 1 h, 2 min, 5 s, shown as "01:02:05". 125 gives "02:05", with no
        // hour field.
        val hour = time / 3600
        val minute = time / 60 % 60
        val second = time % 60

        return if (hour > 0) {
            String.format("%02d:%02d:%02d", hour, minute, second)
        } else {
            String.format("%02d:%02d", minute, second)
        }
    }

    /**
     * Format time text
     */
    fun formatTimeText(time: Int): CharSequence {
        // During free time the seconds fill the free-time string resource; otherwise they appear
        // as a clock.
        return if (showFreeTime) {
            GlobalContext.getAppContext().getString(R.string.tips_free_video_time_left, time)
        } else {
            formatDuration(time)
        }
    }

    fun isNotificationShown() = notificationShow

    fun getUser() = user

    fun isPopupLink() = VideoLinkOne2OneActivity.isPopupType(linkType)

    fun isFloatWindowShowing() = floatWindowShowing

    fun showLinkNotification(activity: Activity) {
        // Posts once until dismissNotification resets the flag. Every BaseNotification
        // notification is cancelled first, then an ongoing one is posted under the same id that
        // dismissNotification cancels.
        if (notificationShow) {
            return
        }
        notificationShow = true

        // cancel exists
        val notification = BaseNotification
        notification.cancelAll2()

        // show notification
        var title: String
        val aliasOrNick = user?.aliasOrNick ?: ""
        title = if (aliasOrNick.isBlank()) {
            "您正在连麦中"
        } else {
            "您正在与${aliasOrNick}连麦中"
        }
        val builder = notification.getDefaultBuilder(activity)
            builder.setContentTitle("附近瞬欢提醒您:")
            builder.setContentText(title)
            builder.setContentIntent(createContentIntent(activity))
            builder.setWhen(System.currentTimeMillis())
            builder.setSmallIcon(R.drawable.ic_notification)
            builder.setOngoing(true)
        val notify = builder.build()
        notification.notifyById(7377812, notify)
    }

    fun showFloatFromIm(act: Activity) {
        Logger2.d("link/video show float from im float click or permission")
        // The overlay permission decides between the float window and the notification.
        val enable = OverlayPermissionHelper.checkOverlayPermission()
        showFloatOrNotify(act, enable)
    }

    fun showFloatOrNotify(act: Activity, ok: Boolean) {
        // Both branches send the task back with moveTaskToBack(false), which only takes effect
        // when the activity is the root of its task.
        if (ok) {
            // 隐藏页面
            act.moveTaskToBack(false)
            showFloatWindowView(act)
        } else {
            Logger2.d(formatLogMessage("link/video showFloatWindow but float window not enable"))
            showLinkNotification(act)
            // 将前台进程移动到后台
            act.moveTaskToBack(false)
        }
    }

    fun showFloatWindowView(activity: Activity?) {
        // Returns early if already showing. The remote stream is switched to the float view's
        // texture, and both flags are then set.
        if (isFloatWindowShowing()) return
        floatView.showFloatWindow()
        if (activity is VideoLinkOne2OneActivity) {
            activity.setFloatWindow(floatView)
        }
        Log.e("====jc===", "showFloatWindow surface")
            xolProxy?.switchPullView(floatView.getTextureView())
        floatWindowShowing = true
        floatWindowKept = true
    }

    fun isFloatWindowKept() = floatWindowKept

    /**
     * True when the call is continuing in either background form.
     */
    fun isFloatingOrNotified() = isFloatWindowShowing() || isNotificationShown()

    fun stopLink(isActive: Boolean, from: String) {
        Logger2.d("link/video stopLink from=$from")
        // Sends the stop request (type 1, plus whether the model status is 3). This method clears
        // no local state itself; that is onLinkEnd's job.
        val player = videoModel?.status == 3
        apiCallingStopCall(1, player)
        val videoModel = videoModel
        if (videoModel != null) {
            // Finish style 1 is user-initiated and 3 is passive. The tracked link type is 4 for
            // popup links and 5 otherwise, and tracking is skipped when no model is bound.
            val finishStyle = if (isActive) 1 else 3
            val linkType = if (!isPopupLink()) 5 else 4
            TrackManager.track(
                LinkFinishTrack(
                    videoModel.peerId,
                    videoModel.live, finishStyle, linkType, from
                )
            )
        }
    }

    /**
     * The male side of a random match calls the matched user: a video match (media type 1) as a
     * match video call (from 2), a voice match as a match voice call (type 2).
     */
    fun startMatchLink(activity: Activity, message: MatchSuccessMessage, receiveUser: MatchUser) {
        Logger2.d("link/video startMatchLink ${receiveUser.id} type=${message.matchType} from ${activity.javaClass.simpleName}")
        if (message.matchType == 1) {
            // Video matches go through startVideoLink, so the live-room check and the server
            // request still apply; no callbacks are passed.
            startVideoLink(receiveUser.id, from = 2, trackFrom = "10")
        } else {
            LinkAlertManager.startLink(receiveUser.id, true, 2, "match")
        }
    }

    fun onAnotherGuyTimeout(liveId:Int) {
        // A positive remainSeconds selects the disconnect text over the connect-failure text. The
        // same text is sent as a message for liveId.
        val msg = if (remainSeconds > 0) "视频通话断开" else "视频通话连接失败"
        ToastHelper.showDelayed(msg)
        videoModel?.sendContentMessage(liveId, msg)
        Logger2.e(getLogTag(), "stop video for positive reason: another guy http keep alive time out")
        activity.get()?.finish()
    }

    /**
     * Create content pending intent
     */
    fun createContentIntent(context: Activity): PendingIntent {
        // Request code 0 with FLAG_UPDATE_CURRENT, so repeated calls return the same PendingIntent
        // for the video activity.
        val intent = Intent(context, VideoLinkOne2OneActivity::class.java)
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Hide float window
     */
    fun hideFloatWindow(fromNotify: Boolean) {
        floatView.hideFloatWindow()
        floatWindowShowing = false
        // Only a hide from the notification path keeps floatWindowKept true.
        if (!fromNotify) {
            floatWindowKept = false
        }
    }

    /**
     * Dismiss notification
     */
    fun dismissNotification() {
        // Resetting the flag lets the next showLinkNotification post again.
        notificationShow = false
        val notification = BaseNotification
        notification.cancelById(7377812)
    }

    /**
     * Cleanup link state
     */
    fun cleanupLink(force: Boolean = false) {
        // force is passed as fromNotify, so cleanupLink(true) keeps floatWindowKept.
        hideFloatWindow(force)
        dismissNotification()
    }

    internal fun handleStartResponse(
        current: Activity?,
        call: BaseModel<ApiCallMsgBean?>,
        uid: Int,
        trackFrom: String,
        linkCallbacks: LinkCallback?,
    ) {
        // Without an activity no dialog can be shown, so the result is an immediate onFailure(-2).
        if (current == null) {
            Logger2.d("video start error! activity is null")
            linkCallbacks?.onFailure(-2)
        } else {
            var failCode = -2
            val rstCall = call.data?.success
            // For 5003, 5 and 4, a dialog or toast explains the result and failCode stays -2;
            // dialogs appear only for a FragmentActivity. Any other code shows failMsg or a
            // fallback and reports -1.
            when (rstCall) {
                5003 -> {
                    ActMaleLimitDialog.Launcher(current, call.errorMsg ?: "").start()
                }
                5 -> {
                    ToastHelper.showDelayed( "金币不足，请先充值哦")
                    if (current is FragmentActivity) {
                        val chargeDialog = UserChargeDialog()
                        chargeDialog.initBase(current)
                        chargeDialog.from = trackFrom
                        chargeDialog.fromType = uid
                        chargeDialog.show()
                    }
                }
                4 -> {
                    // 联系方式弹窗
                    if (current is FragmentActivity) {
                        val dialog = MessagePhoneDialog()
                        dialog.show25(
                            current, 1, uid,
                            call.data?.limitValue
                        )
                        dialog.show()
                    }
                }
                else -> {
                    ToastHelper.showDelayed(call.data?.failMsg ?: "发起邀请失败!")
                    failCode = -1
                }
            }
            // onFailure runs after every branch, including those that opened a dialog.
            linkCallbacks?.onFailure(failCode)
        }
    }
}
