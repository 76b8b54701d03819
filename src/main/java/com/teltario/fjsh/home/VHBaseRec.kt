/*
 * Binds one recommended user in the home list and runs three per-item features: an inline video
 * preview, the greet/chat button, and a flower plus SVGA animation shown after a greet succeeds.
 * bind stores the item and wires the item click; prepareAndPlayVideo puts the VideoTexture into
 * videoContainer and starts it through MediaPlayerManager, and either the nested PlayerListener or
 * a delayed check then calls playIfVisible. updateGreet chooses a click handler from the item's
 * hasGreet flag. After a successful greet it sets hasGreet, runs tryShowFlower and calls itself
 * again, so the button moves to the chat handler. Subclasses supply the containers, layout params
 * and the flower's translation curves, and stopFlower and releaseVideo undo the animation and the
 * player attachment.
 */
package com.teltario.fjsh.home

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.teltario.fjsh.ActCompleteInfo
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.DialogActivity
import com.teltario.fjsh.IMMessageListActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.http.ApiCheckNeedPayGoldParam
import com.teltario.fjsh.http.ApiSetPayGoldMarkParam
import com.teltario.fjsh.http.MessageApi
import com.teltario.fjsh.manager.GreetManager
import com.teltario.fjsh.model.UserRecommendBean
import com.teltario.fjsh.player.FrameSize
import com.teltario.fjsh.player.MediaPlayerManager
import com.teltario.fjsh.player.PlaybackCallback
import com.teltario.fjsh.player.ScalableType
import com.teltario.fjsh.player.VideoTexture
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.track.HomeListItemClick
import com.teltario.fjsh.track.RealNameAuthShowDialogTrack
import com.teltario.fjsh.util.dpToPxInt
import com.teltario.fjsh.util.onFemalePriceCheckError
import com.teltario.fjsh.util.toViewLifecycleJob
import com.teltario.fjsh.view.SendMessageWarnDialog
import com.galleza.svgaplayer.SvgaLoaders
import com.galleza.svgaplayer.request.SvgaRequest
import com.galleza.svgaplayer.util.toAssetUri
import com.google.android.exoplayer2.Player
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.base.ui.view.BaseViewHolder
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.UserManager
import com.opensource.svgaplayer.SVGAImageView
import click.ClickGuard
import com.google.android.exoplayer2.video.VideoSize
import kotlinx.coroutines.launch
import logging.Logger2 as AppLogger
import logging.Logger2

/**
 * sdvHead must be a direct child of videoContainer, because prepareAndPlayVideo places the video
 * texture just above it and plays nothing if it is absent. When isAgreedPrivacy is false, clicks
 * go to the host activity instead of this holder.
 */
abstract class VHBaseRec(
    view: View,
    val trackTab: String,
    private val isAgreedPrivacy: Boolean,
    private val sdvHead: View
) : BaseViewHolder<UserRecommendBean>(view), View.OnClickListener, PlaybackCallback {
    /**
     * Taken from the runtime class, so each subclass logs under its own name.
     */
    private val simpleName: String = javaClass.simpleName
    /**
     * Both rects are reused by every playIfVisible call instead of being allocated on each
     * visibility check.
     */
    private val parentRect = Rect()
    private val itemRect = Rect()

    /**
     * Set only by bind. Until bind runs it is null, so getVideoUrl returns null and
     * prepareAndPlayVideo returns early.
     */
    var currentItem: UserRecommendBean? = null
        private set

    /**
     * Created on the first prepareAndPlayVideo, reused by later calls and by the error replay, and
     * set back to null by releaseVideo so the next prepare builds a new one.
     */
    private var playerListener: Player.Listener? = null

    /**
     * flowerContainer is searched for and given the flower view. Because getOrCreateFlowerView
     * uses ConstraintLayout params tied to R.id.btn_tease, those constraints only take effect when
     * the container is a ConstraintLayout that holds that button.
     */
    abstract val flowerContainer: ViewGroup
    /**
     * Called on every frame while progress runs from 0 to 1, and the result is written straight
     * into the flower's translationX. The Y hook below is used the same way.
     */
    abstract fun flowerTranslationX(value: Float): Float
    abstract fun flowerTranslationY(value: Float): Float

    /**
     * The texture is attached to this container on demand, and every playback method first checks
     * that it is still a child here before touching the player.
     */
    abstract val videoContainer: ViewGroup
    abstract val videoTexture: VideoTexture

    /**
     * Holds the one-shot SVGA view. svgaLayoutParams is assigned to that view when it is first
     * created.
     */
    abstract val svgaContainer: ViewGroup
    abstract val svgaLayoutParams: ViewGroup.LayoutParams

    /**
     * Gate for tryShowFlower. It is false from the start of an animation until onAnimationEnd sets
     * it back, so taps during a running animation do not restart it.
     */
    private var flowerReady = true
    private var flowerAnimator: ValueAnimator? = null
    /**
     * Set true on each start and cleared on the first frame past progress 1, so the SVGA asset
     * loads once per run.
     */
    private var svgaPending = false

    /**
     * Returns without effect when the item has no video URL, or when sdvHead is missing from the
     * container while the texture still has to be attached.
     */
    fun prepareAndPlayVideo() {
        val path = getVideoUrl()
        if (path.isNullOrEmpty()) return

        val container = videoContainer
        val texture = videoTexture
        // Inserting at idx + 1 stacks the texture directly above sdvHead. For example, with
        // sdvHead at index 2 the texture goes in at index 3 and draws over the head view, with
        // later children still above it.
        if (!texture.isChildOf(container)) {
            val idx = container.indexOfChild(sdvHead)
            if (idx < 0) {
                return
            }
            texture.attachToRoot(container, idx + 1)
        }

        // The listener is reused, so repeated calls for the same holder register the same
        // Player.Listener instead of piling up new ones.
        val listener = playerListener ?: PlayerListener(texture, this).also {
            playerListener = it
        }

        val playOk = MediaPlayerManager.play(
            texture,
            path,
            true,
            listener,
            false
        )

        // Hides the texture when MediaPlayerManager reports that playback could not start, so no
        // stale frame shows over the head view.
        if (!playOk) {
            texture.visibility = View.INVISIBLE
        }

        // Second path to start playback besides the listener's STATE_READY callback. After 300 ms
        // the texture must still be in the container and its player must report state 3 before
        // playIfVisible runs, so a texture that has since been released is skipped.
        itemView.postDelayed({
            texture.takeIf { it.isChildOf(container) }
                // 3: player ready
                ?.takeIf { MediaPlayerManager.getPlaybackState(it) == 3 }
                ?.let {
                    playIfVisible()
                }
        }, 300)
    }

    /**
     * Debug string built from the current item's id, nick and video URL. Before bind, each part
     * prints as null.
     */
    fun describe(): String {
        return "${currentItem?.id}, ${currentItem?.nick}, url:${getVideoUrl()}"
    }

    fun getVideoUrl(): String? = currentItem?.videoUrl

    /**
     * Sets the button's selected state from user.hasGreet and installs one of two click handlers:
     * open the chat when hasGreet is 1, otherwise send a greet. When privacy is not agreed or
     * ActCompleteInfo is routing, the activity becomes the listener if it implements
     * View.OnClickListener. If it does not, no listener is set and whatever the recycled view had
     * before remains.
     */
    fun updateGreet(teaseOrChatView: View, user: UserRecommendBean) {
        if (user.hasGreet == 1) {
            teaseOrChatView.isSelected = true
            if (isAgreedPrivacy && !ActCompleteInfo.isRouting()) {
                teaseOrChatView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // Drops repeated taps that ClickGuard reports as too fast, before any
                        // coroutine is launched.
                        if (ClickGuard.isFastClick(view)) return
                        // Runs in the app-wide scope, and the resulting job is passed to
                        // toViewLifecycleJob with the clicked view.
                        AppStateComponent.lifecycleScope.launch {
                            // Without a foreground AppCompatActivity the dialogs below would have
                            // no host, so the chat opens directly. The final tracker argument 2
                            // marks a chat click, while the greet branch sends 1.
                            val curActivity = AppStateComponent.currentActivity as? AppCompatActivity ?: run {
                                IMMessageListActivity.IMMessageLaunchParams(itemView.context, user.id, source = 0).launch()
                                Trackers.sendTrackData(HomeListItemClick(user.id, trackTab, 2))
                                return@launch
                            }
                            // no peer uid is passed here, so the pay-gold check below is never reached
                            val kfId = 0
                            // A male current user skips the real-name and pay checks and goes
                            // straight to the chat. When the user cannot be loaded, getOrLoadUser
                            // returns null and the checks below still run.
                            UserModelRepositoryGlue.getInstance().getOrLoadUser()?.takeIf { it.isMale }?.let {
                                IMMessageListActivity.IMMessageLaunchParams(itemView.context, user.id, source = 0).launch()
                                Trackers.sendTrackData(HomeListItemClick(user.id, trackTab, 2))
                                return@launch
                            }
                            // When real-name auth is required, each listed button id maps to its
                            // own source code for the tracking event, and the auth dialog opens
                            // instead of the chat. Any other id, btn_audio_call for example, falls
                            // back to opening the chat.
                            if (AppConfigManager.isNeedRealNameAuth()) {
                                val sendMessageSrc = when (view.id) {
                                    R.id.btn_msg -> 24
                                    R.id.ic_voice -> 10
                                    R.id.btn_video_call -> 9
                                    R.id.btn_call -> 11
                                    R.id.btn_tease -> 21
                                    R.id.ic_chat -> 23
                                    else -> null
                                }
                                if (sendMessageSrc != null) {
                                    val uid = UserManager.getInstance().uid
                                    Trackers.sendTrackData(RealNameAuthShowDialogTrack(uid, sendMessageSrc))
                                    DialogActivity.DialogLauncher(curActivity, 1).launch()
                                } else {
                                    IMMessageListActivity.IMMessageLaunchParams(itemView.context, user.id, source = 0).launch()
                                    Trackers.sendTrackData(HomeListItemClick(user.id, trackTab, 2))
                                }
                                return@launch
                            }
                            // The scene string sent to the pay check comes from the clicked view
                            // id. Any id not listed gives "", and that empty scene skips the check
                            // on the next test.
                            val sendMsgType = when (view.id) {
                                R.id.btn_video_call,
                                R.id.btn_call,
                                R.id.ic_call -> "video"
                                R.id.btn_audio_call,
                                R.id.ic_voice -> "voice"
                                R.id.ic_msg,
                                R.id.btn_msg,
                                R.id.ic_chat,
                                R.id.btn_tease -> "msg"
                                else -> ""
                            }

                            if (sendMsgType == "" || kfId == 0 || kfId == 100000 || kfId == 100011) {
                                IMMessageListActivity.IMMessageLaunchParams(itemView.context, user.id, source = 0).launch()
                                Trackers.sendTrackData(HomeListItemClick(user.id, trackTab, 2))
                                return@launch
                            }
                            val publisherKf = AppConfigManager.kfUidForBigPublisher
                            if ((publisherKf != null) && (kfId == publisherKf)) {
                                IMMessageListActivity.IMMessageLaunchParams(itemView.context, user.id, source = 0).launch()
                                Trackers.sendTrackData(HomeListItemClick(user.id, trackTab, 2))
                                return@launch
                            }

                            // checkNeedPayGoldDialog
                            RetrofitManager.request(MessageApi::class.java, {
                                checkNeedPayGoldDialog(
                                    ApiCheckNeedPayGoldParam(peer_uid = kfId, scene = sendMsgType)
                                )
                            }, { resp ->
                                val data = resp.data
                                if (data != null) {
                                    Logger2.info("apiCheckNeedPayGold suc: ${data.isShow}, ${data.needMark}, $kfId")
                                    if (data.isShow) {
                                        SendMessageWarnDialog(
                                            curActivity,
                                            sendMsgType,
                                            data.dialogInfo.confirmButton,
                                            data.dialogInfo.cancelButton,
                                            data.dialogInfo.content
                                        ) { isSend ->
                                            if (isSend) {
                                                if (data.needMark) {
                                                    // setPayGoldMark
                                                    RetrofitManager.request(MessageApi::class.java, {
                                                        setPayGoldMark(
                                                            ApiSetPayGoldMarkParam(peer_uid = kfId, scene = sendMsgType)
                                                        )
                                                    }, { _ ->
                                                        IMMessageListActivity.IMMessageLaunchParams(itemView.context, user.id, source = 0).launch()
                                                        Trackers.sendTrackData(HomeListItemClick(user.id, trackTab, 2))
                                                    }, {
                                                        it.onFemalePriceCheckError()
                                                    })
                                                } else {
                                                    IMMessageListActivity.IMMessageLaunchParams(itemView.context, user.id, source = 0).launch()
                                                    Trackers.sendTrackData(HomeListItemClick(user.id, trackTab, 2))
                                                }
                                            }
                                        }.showInWindow()
                                    } else {
                                        IMMessageListActivity.IMMessageLaunchParams(itemView.context, user.id, source = 0).launch()
                                        Trackers.sendTrackData(HomeListItemClick(user.id, trackTab, 2))
                                    }
                                } else {
                                    IMMessageListActivity.IMMessageLaunchParams(itemView.context, user.id, source = 0).launch()
                                    Trackers.sendTrackData(HomeListItemClick(user.id, trackTab, 2))
                                }
                            }, {
                                it.onFemalePriceCheckError()
                            }, scope = curActivity.lifecycleScope)
                        }.toViewLifecycleJob(view)
                    }
                })
            } else {
                // Same fallback as in bind: the host activity gets the click only when it
                // implements View.OnClickListener.
                val activity = ActivityUtils.getActivityByContext(itemView.context)
                if (activity is View.OnClickListener) {
                    teaseOrChatView.setOnClickListener(activity)
                }
            }
        } else {
            // Greet branch. kfId is the target user's id, and both the skip rules and the pay
            // check below use it.
            teaseOrChatView.isSelected = false
            if (isAgreedPrivacy && !ActCompleteInfo.isRouting()) {
                val kfId = user.id
                teaseOrChatView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        if (ClickGuard.isFastClick(view)) return
                        AppStateComponent.lifecycleScope.launch {
                            val curActivity = AppStateComponent.currentActivity as? AppCompatActivity ?: run {
                                // A result code of 0 or 1025 counts as a greet that went through.
                                // The callback then marks the bean, plays the flower and calls
                                // updateGreet again, which reselects the button and replaces this
                                // listener with the chat handler. Any other code leaves the button
                                // unchanged.
                                GreetManager.startGreet(itemView.context, user.id, from = "9") { code ->
                                    if (code == 0 || code == 1025) {
                                        user.hasGreet = 1
                                        tryShowFlower()
                                        updateGreet(teaseOrChatView, user)
                                    }
                                }
                                Trackers.sendTrackData(HomeListItemClick(user.id, trackTab, 1))
                                return@launch
                            }
                            // As in the chat branch, a male current user greets straight away
                            // without real-name or pay checks.
                            UserModelRepositoryGlue.getInstance().getOrLoadUser()?.takeIf { it.isMale }?.let {
                                GreetManager.startGreet(itemView.context, user.id, from = "9") { code ->
                                    if (code == 0 || code == 1025) {
                                        user.hasGreet = 1
                                        tryShowFlower()
                                        updateGreet(teaseOrChatView, user)
                                    }
                                }
                                Trackers.sendTrackData(HomeListItemClick(user.id, trackTab, 1))
                                return@launch
                            }
                            // Same id-to-source table as the chat branch. Listed ids open the auth
                            // dialog, and any other id greets immediately.
                            if (AppConfigManager.isNeedRealNameAuth()) {
                                val sendMessageSrc = when (view.id) {
                                    R.id.btn_msg -> 24
                                    R.id.ic_voice -> 10
                                    R.id.btn_video_call -> 9
                                    R.id.btn_call -> 11
                                    R.id.btn_tease -> 21
                                    R.id.ic_chat -> 23
                                    else -> null
                                }
                                if (sendMessageSrc != null) {
                                    val uid = UserManager.getInstance().uid
                                    Trackers.sendTrackData(RealNameAuthShowDialogTrack(uid, sendMessageSrc))
                                    DialogActivity.DialogLauncher(curActivity, 1).launch()
                                } else {
                                    GreetManager.startGreet(itemView.context, user.id, from = "9") { code ->
                                        if (code == 0 || code == 1025) {
                                            user.hasGreet = 1
                                            tryShowFlower()
                                            updateGreet(teaseOrChatView, user)
                                        }
                                    }
                                    Trackers.sendTrackData(HomeListItemClick(user.id, trackTab, 1))
                                }
                                return@launch
                            }

                            val sendMsgType = when (view.id) {
                                R.id.btn_video_call,
                                R.id.btn_call,
                                R.id.ic_call -> "video"
                                R.id.btn_audio_call,
                                R.id.ic_voice -> "voice"
                                R.id.ic_msg,
                                R.id.btn_msg,
                                R.id.ic_chat,
                                R.id.btn_tease -> "msg"
                                else -> ""
                            }
                            // The pay check is skipped, and the greet sent directly, when the
                            // scene is empty or kfId is 0, 100000 or 100011.
                            if (sendMsgType == "" || kfId == 0 || kfId == 100000 || kfId == 100011) {
                                GreetManager.startGreet(itemView.context, user.id, from = "9") { code ->
                                    if (code == 0 || code == 1025) {
                                        user.hasGreet = 1
                                        tryShowFlower()
                                        updateGreet(teaseOrChatView, user)
                                    }
                                }
                                Trackers.sendTrackData(HomeListItemClick(user.id, trackTab, 1))
                                return@launch
                            }
                            val publisherKf = AppConfigManager.kfUidForBigPublisher
                            // A target equal to the configured big-publisher uid also skips the
                            // pay check. A null config value never matches.
                            if ((publisherKf != null) && (kfId == publisherKf)) {
                                GreetManager.startGreet(itemView.context, user.id, from = "9") { code ->
                                    if (code == 0 || code == 1025) {
                                        user.hasGreet = 1
                                        tryShowFlower()
                                        updateGreet(teaseOrChatView, user)
                                    }
                                }
                                Trackers.sendTrackData(HomeListItemClick(user.id, trackTab, 1))
                                return@launch
                            }

                            // checkNeedPayGoldDialog
                            RetrofitManager.request(MessageApi::class.java, {
                                // Asks the server whether greeting this peer in this scene needs
                                // the pay warning. The request is bound to curActivity's
                                // lifecycleScope, so it ends with that activity.
                                checkNeedPayGoldDialog(
                                    ApiCheckNeedPayGoldParam(peer_uid = kfId, scene = sendMsgType)
                                )
                            }, { resp ->
                                val data = resp.data
                                // A response with no data is treated as "no warning" and the greet
                                // goes ahead.
                                if (data != null) {
                                    Logger2.info("apiCheckNeedPayGold suc: ${data.isShow}, ${data.needMark}, $kfId")
                                    // isShow opens SendMessageWarnDialog with the server's button
                                    // labels and text. Only a confirm (isSend true) continues, and
                                    // cancelling sends nothing and tracks nothing.
                                    if (data.isShow) {
                                        SendMessageWarnDialog(
                                            curActivity,
                                            sendMsgType,
                                            data.dialogInfo.confirmButton,
                                            data.dialogInfo.cancelButton,
                                            data.dialogInfo.content
                                        ) { isSend ->
                                            if (isSend) {
                                                // When needMark is set, the mark request must
                                                // succeed before the greet is sent. If it fails,
                                                // onFemalePriceCheckError handles the error and no
                                                // greet goes out.
                                                if (data.needMark) {
                                                    // setPayGoldMark
                                                    RetrofitManager.request(MessageApi::class.java, {
                                                        setPayGoldMark(
                                                            ApiSetPayGoldMarkParam(peer_uid = kfId, scene = sendMsgType)
                                                        )
                                                    }, { _ ->
                                                        GreetManager.startGreet(itemView.context, user.id, from = "9") { code ->
                                                            if (code == 0 || code == 1025) {
                                                                user.hasGreet = 1
                                                                tryShowFlower()
                                                                updateGreet(teaseOrChatView, user)
                                                            }
                                                        }
                                                        Trackers.sendTrackData(HomeListItemClick(user.id, trackTab, 1))
                                                    }, {
                                                        it.onFemalePriceCheckError()
                                                    })
                                                } else {
                                                    GreetManager.startGreet(itemView.context, user.id, from = "9") { code ->
                                                        if (code == 0 || code == 1025) {
                                                            user.hasGreet = 1
                                                            tryShowFlower()
                                                            updateGreet(teaseOrChatView, user)
                                                        }
                                                    }
                                                    Trackers.sendTrackData(HomeListItemClick(user.id, trackTab, 1))
                                                }
                                            }
                                        }.showInWindow()
                                    } else {
                                        GreetManager.startGreet(itemView.context, user.id, from = "9") { code ->
                                            if (code == 0 || code == 1025) {
                                                user.hasGreet = 1
                                                tryShowFlower()
                                                updateGreet(teaseOrChatView, user)
                                            }
                                        }
                                        Trackers.sendTrackData(HomeListItemClick(user.id, trackTab, 1))
                                    }
                                } else {
                                    GreetManager.startGreet(itemView.context, user.id, from = "9") { code ->
                                        if (code == 0 || code == 1025) {
                                            user.hasGreet = 1
                                            tryShowFlower()
                                            updateGreet(teaseOrChatView, user)
                                        }
                                    }
                                    Trackers.sendTrackData(HomeListItemClick(user.id, trackTab, 1))
                                }
                            }, {
                                // A failed pay check ends the flow here, and no greet is sent.
                                it.onFemalePriceCheckError()
                            }, scope = curActivity.lifecycleScope)
                        }.toViewLifecycleJob(view)
                    }
                })
            } else {
                val activity = ActivityUtils.getActivityByContext(itemView.context)
                if (activity is View.OnClickListener) {
                    teaseOrChatView.setOnClickListener(activity)
                }
            }
        }
    }

    /**
     * PlaybackCallback hook that pauses the texture, but only while the item is attached and the
     * texture still sits in this holder's container, so a texture already moved elsewhere is left
     * alone.
     */
    override fun onPlaybackStateChanged(reason: Int) {
        AppLogger.logD(simpleName, "pauseVideo, $reason")
        if (itemView.isAttachedToWindow && videoTexture.isChildOf(videoContainer)) {
            MediaPlayerManager.pauseView(videoTexture)
        }
    }

    /**
     * Replays the current URL on the same texture and listener while the item is on screen. It
     * does nothing when the URL is empty or the texture has left the container.
     */
    override fun onPlayerError(reason: Int) {
        AppLogger.logD(simpleName, "resumeVideo, $reason")
        if (itemView.isAttachedToWindow) { // 当前itemView正在显示
            val path = getVideoUrl()
            if (path.isNullOrEmpty()) {
                return
            }
            if (videoTexture.isChildOf(videoContainer)) {
                MediaPlayerManager.play(videoTexture, path, true, playerListener)
            }
        }
    }

    /**
     * The tag lets code holding only the item view get back to this holder. currentItem is stored
     * before anything reads getVideoUrl.
     */
    override fun bind(data: UserRecommendBean, position: Int) {
        itemView.tag = this
        currentItem = data

        // The holder handles item clicks itself only after privacy is agreed and no routing is
        // active. Otherwise the same activity fallback as updateGreet applies.
        if (isAgreedPrivacy && !ActCompleteInfo.isRouting()) {
            itemView.setOnClickListener(this)
        } else {
            val activity = ActivityUtils.getActivityByContext(itemView.context)
            if (activity is View.OnClickListener) {
                itemView.setOnClickListener(activity)
            }
        }
    }

    /**
     * Starts playback only when the item's visible rect is non-empty and lies inside the parent's
     * visible rect. An item scrolled fully off screen gives an empty rect and is skipped.
     */
    fun playIfVisible() {
        if (itemView.isAttachedToWindow) {
            // The parent is cast to View without a null check. The isAttachedToWindow check above
            // is what guards this.
            val parentView = itemView.parent as View
            parentView.getGlobalVisibleRect(parentRect)
            itemRect.setEmpty()
            itemView.getGlobalVisibleRect(itemRect)
            if (!itemRect.isEmpty && parentRect.contains(itemRect)) { // 可见
                // The texture fades in over 200 ms while the player starts, so the first video
                // frame replaces the head image smoothly.
                videoTexture.fadeIn(200L)
                MediaPlayerManager.startView(videoTexture)
            }
        }
    }

    /**
     * Detaches the player from the texture and drops the listener, so the next prepareAndPlayVideo
     * creates a new one. When the texture is not in this container, nothing happens.
     */
    fun releaseVideo() {
        if (videoTexture.isChildOf(videoContainer)) {
            MediaPlayerManager.detach(
                videoTexture,
                playerListener
            )
            playerListener = null
        }
    }

    /**
     * Cancelling a running Android animator also delivers onAnimationEnd, which sets flowerReady
     * back to true and removes the flower and SVGA views. The call then goes on to release the
     * video.
     */
    open fun stopFlower() {
        flowerAnimator?.cancel()
        flowerAnimator = null
        releaseVideo()
    }

    /**
     * The views are found or created before the animation starts, because the update listener
     * writes to the flower view from the first frame.
     */
    fun tryShowFlower() {
        if (!flowerReady) return
        flowerReady = false
        val svgaView = getOrCreateSvgaView(svgaContainer)
        val flowerView = getOrCreateFlowerView(flowerContainer)
        playFlowerAnimation(flowerView, svgaView)
    }

    /**
     * One ValueAnimator drives two phases over 850 ms. In the first phase, progress 0 to 1 moves
     * the flower. In the second, progress 1 to 1.4 loads the SVGA once and fades the flower out.
     */
    fun playFlowerAnimation(flowerView: View, svgaView: SVGAImageView) {
        var animator = flowerAnimator
        // An animator that already exists is cancelled and started again from 0, and it keeps the
        // listeners built when it was first created.
        if (animator != null) {
            animator.cancel()
        } else {
            animator = ValueAnimator.ofFloat(0f, 1.4f).apply {
                duration = 850
                addUpdateListener { animator ->
                    val progress = animator.animatedValue as Float
                    if (progress <= 1) {
                        // The flower fades in over the first 0.3 of progress. At 0.15 the alpha is
                        // 10 × 0.15 / 3 = 0.5, and from 0.3 on it is 1.
                        flowerView.alpha = if (progress > 0.3) 1f else 10f * progress / 3
                        // The flower rotates from 80° at progress 0 to -40° at progress 1 and
                        // grows from scale 1.0 to 1.3 along the way. At 0.5 that gives rotation
                        // 20° and scale 1.15.
                        flowerView.rotation = 80 - 120 * progress
                        val scale = 1 + 3 * progress / 10
                        flowerView.scaleX = scale
                        flowerView.scaleY = scale
                        flowerView.translationX = flowerTranslationX(progress)
                        flowerView.translationY = flowerTranslationY(progress)
                    } else {
                        // Between progress 1 and 1.1 the flower holds its last pose, and only the
                        // one-time SVGA load happens.
                        if (svgaPending) {
                            svgaPending = false
                            SvgaLoaders.get(svgaView.context)
                                .load(
                                    SvgaRequest.Builder(svgaView.context)
                                        .setData("svga/dashan.svga".toAssetUri())
                                        .setImageView(svgaView)
                                        .build()
                                )
                        }
                        // Fade-out phase. At progress 1.2, p = 0.1 gives alpha ≈ 0.67 and scale
                        // 1.25. At 1.4, p = 0.3 gives alpha 0 and scale 1.15, so the flower ends
                        // invisible.
                        if (progress > 1.1f) {
                            val p = progress - 1.1f
                            flowerView.alpha = 1 - 10f * p / 3
                            val scale = 1.3f - p / 2
                            flowerView.scaleX = scale
                            flowerView.scaleY = scale
                        }
                    }
                }
                addListener(object : Animator.AnimatorListener {
                    // Runs at the end and also after a cancel. It reopens the tryShowFlower gate,
                    // forgets the animator and removes both views, so the next greet builds new
                    // ones.
                    override fun onAnimationEnd(animation: Animator) {
                        flowerReady = true
                        flowerAnimator = null
                        flowerContainer.findViewById<View>(R.id.flower_view)?.also {
                            flowerContainer.removeView(it)
                        }
                        svgaContainer.findViewById<View>(R.id.svga_view)?.also {
                            svgaContainer.removeView(it)
                        }
                    }

                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
            flowerAnimator = animator
        }
        // Marked before start so that the first frame past progress 1 of this run loads the SVGA.
        svgaPending = true
        animator.start()
    }

    /**
     * Looks the view up by R.id.svga_view so repeated calls reuse one view instead of adding more.
     * A new view plays its animation once (loops = 1).
     */
    fun getOrCreateSvgaView(svgaContainer: ViewGroup): SVGAImageView {
        return svgaContainer.findViewById<SVGAImageView?>(R.id.svga_view) ?: SVGAImageView(svgaContainer.context).also {
            it.layoutParams = svgaLayoutParams
            it.loops = 1
            it.id = R.id.svga_view
            svgaContainer.addView(it)
        }
    }

    /**
     * Builds a 42×34 dp flower anchored to the top-left of btn_tease, starting rotated 90° and
     * fully transparent. The first animation frame then sets rotation 80° and alpha 0.
     */
    fun getOrCreateFlowerView(flowerContainer: ViewGroup): View {
        return flowerContainer.findViewById(R.id.flower_view) ?: run {
            val flowerWidth = 42.dpToPxInt()
            val flowerHeight = 34.dpToPxInt()
            val layoutParams = ConstraintLayout.LayoutParams(flowerWidth, flowerHeight).apply {
                topToTop = R.id.btn_tease
                leftToLeft = R.id.btn_tease
            }
            ImageView(flowerContainer.context).also {
                it.layoutParams = layoutParams
                it.setImageResource(R.mipmap.ic_flower_clip)
                it.rotation = 90f
                it.alpha = 0f
                it.id = R.id.flower_view
                flowerContainer.addView(it)
            }
        }
    }

    /**
     * Player listener for one texture. It resizes the picture when the video size changes and
     * passes ready and ended states to the holder and MediaPlayerManager.
     */
    private class PlayerListener(
        private val texture: VideoTexture,
        private val rec: VHBaseRec
    ) : Player.Listener {
        /**
         * Center-crop scaling fills the texture with the video's width and height ratio kept,
         * cutting off the overflow.
         */
        override fun onVideoSizeChanged(videoSize: VideoSize) {
            texture.applyVideoScale(FrameSize(videoSize.width, videoSize.height), ScalableType.CENTER_CROP)
        }

        /**
         * STATE_READY starts playback if the item is fully visible. STATE_ENDED restarts the view,
         * so the video loops.
         */
        override fun onPlaybackStateChanged(state: Int) {
            when (state) {
                Player.STATE_READY -> {
                    rec.playIfVisible()
                }

                Player.STATE_ENDED -> {
                    MediaPlayerManager.restartView(texture)
                }

                else -> {}
            }
        }
    }
}
