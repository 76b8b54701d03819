/*
 * Shows a full-screen floating page for an incoming voice link. It displays the caller's nickname,
 * a rounded avatar, a blurred copy of the portrait as background and, for the callee, a per-minute
 * price line. bindData fills the view and marks the enter animation as pending; adjustLayoutParams
 * uses that flag once when the window params are next computed. bindData also starts the price
 * request, whose MainScope is kept in priceJob and cancelled on detach. An answer tap runs
 * real-name, permission and pay-gold checks before LinkAlertManager.hideAlert, while hangup and a
 * denied permission lead to LinkAlertManager.dismissAlert.
 */
package com.teltario.fjsh.link.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ui.binding.LinkReceiveBinding
import appurls.UrlConfig
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.BaseFloatView
import com.teltario.fjsh.R
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.isActivityShowing
import com.teltario.fjsh.link.LinkAlertManager
import com.teltario.fjsh.link.LinkReceiveActivity
import com.teltario.fjsh.link.model.LinkApi
import com.teltario.fjsh.link.service.UserSimple
import com.teltario.fjsh.http.ApiSetPayGoldMarkParam
import com.teltario.fjsh.http.MessageApi
import com.teltario.fjsh.player.MediaPlayerManager
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.track.GoToAuthTrack
import com.teltario.fjsh.track.LinkAnswerClickTrack
import com.teltario.fjsh.track.LinkAnswerPageTrack
import com.teltario.fjsh.util.PermissionHelper
import com.teltario.fjsh.util.checkFemalePriceBlock
import com.teltario.fjsh.util.checkFemalePriceDialogError
import com.teltario.fjsh.util.checkFemalePriceError
import com.teltario.fjsh.util.getImageUri
import com.teltario.fjsh.util.setImageUrlRounded
import com.teltario.fjsh.view.SendMessageWarnDialog
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.galleza.common.ui.dialog.IkAlertDialog
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.LoginManager
import click.ClickGuard
import logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import java.lang.ref.WeakReference

class LinkReceiveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseFloatView(context, attrs, defStyleAttr) {

    private val logTag = "LinkReceiveView"
    /**
     * Held weakly so this view does not keep the activity alive. When it is set, an answer tap
     * first checks whether that activity is still showing.
     */
    var activityRef: WeakReference<LinkReceiveActivity>? = null
    /**
     * Set by bindData and cleared by adjustLayoutParams, so only the next params pass gets the
     * enter animation style; later passes use no window animation.
     */
    private var enterAnimationPending = false
    /**
     * Inflated with attachToParent true, so the layout becomes a child of this FrameLayout.
     */
    private val binding: LinkReceiveBinding = LinkReceiveBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Scope of the latest price request, which onDetachedFromWindow cancels. It stays null when
     * getPrice returns early for a non-callee.
     */
    private var priceJob: CoroutineScope? = null

    init {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        binding.tvHangup.setOnClickListener(HangupClickListener())
    }

    override fun adjustLayoutParams(params: WindowManager.LayoutParams) {
        params.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            gravity = Gravity.TOP
            // Example: right after bindData the window gets VideoLinkEnterAnimWindow; a second
            // call gets 0 because of the reset below.
            windowAnimations = if (enterAnimationPending) {
                R.style.VideoLinkEnterAnimWindow
            } else {
                0
            }
        }
        enterAnimationPending = false
    }

    /**
     * The incoming flags are ignored and replaced by this fixed set: full screen, laid out over
     * the entire screen including the decor insets.
     */
    override fun adjustFlags(flags: Int): Int {
        return WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                WindowManager.LayoutParams.FLAG_FULLSCREEN or
                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LinkAlertManager.onDetach()
        // Cancelling here keeps a late price response from touching the binding after the view has
        // left the window.
        priceJob?.cancel()
    }

    /**
     * user is the caller. answerer is compared with LoginManager.getUid(), both in the answer flow
     * and in getPrice.
     */
    fun bindData(user: UserSimple, answerer: Int) {
        binding.tvAnswer.setOnClickListener {
            if (ClickGuard.isFastClick(it)) return@setOnClickListener

            // When the LinkReceiveActivity in activityRef is already finishing or destroyed, a
            // tap only finishes it. Otherwise (the receive screen is up, or none) the answer flow
            // below runs.
            if (activityRef?.get()?.isActivityShowing() == false) {
                activityRef?.get()?.finish()
            } else {
                // The answer flow uses the foreground activity from AppStateComponent rather than
                // activityRef. If that activity is not an AppCompatActivity, the tap does nothing.
                val act = AppStateComponent.currentActivity as? AppCompatActivity

                if (act != null) {
                    val login = UserModelRepositoryGlue.getCurrent().getOrLoadUser()
                    // A null user gives false here, so an unloaded user takes the non-male path.
                    val gender = login?.isMale == true
                    // When the config requires real-name auth, non-male users get the auth dialog
                    // instead of the tracking event and permission request.
                    if (AppConfigManager.isNeedRealNameAuth() && !gender) {
                        openRealNameDialog(AppConfigManager.realNameAuthFemaleTip, act)
                    } else {
                        Trackers.sendTrackData(
                            LinkAnswerClickTrack(
                                if (LinkAlertManager.isFriendLink()) 2 else 0
                            )
                        )
                        // A denied permission dismisses the alert. A granted one accepts the link,
                        // possibly after the pay-gold check.
                        PermissionHelper.requestPermission(act, 1102) { _, b ->
                            if (b) {
                                // Male users, and non-male users who are not the answerer, accept
                                // at once. Only a non-male answerer goes through the pay-gold
                                // check.
                                if (gender) {
                                    LinkAlertManager.hideAlert()
                                } else {
                                    val uid = LoginManager.getUid()
                                    if (uid != answerer) {
                                        LinkAlertManager.hideAlert()
                                    } else {
                                        val msgKind = "voice"
                                        // Caller id 0, the listed ids and the configured service
                                        // uid skip the check and accept directly.
                                        if (msgKind != "" && user.id != 0 && user.id != 100000 && user.id != 100011
                                            && user.id != AppConfigManager.kfUidForBigPublisher
                                        ) {
                                            // Runs in act.lifecycleScope, so it is tied to that
                                            // activity. Null data or isShow false accepts at once;
                                            // isShow true shows the warning dialog first; request
                                            // errors go to checkFemalePriceError.
                                            RetrofitManager.request(MessageApi::class.java, checkFemalePriceBlock(user.id, msgKind), {
                                                it.data?.apply {
                                                    Logger2.debug("apiCheckNeedPayGold suc: " + this.isShow + ", " + this.needMark + ", " + user.id)
                                                    if (this.isShow) {
                                                        SendMessageWarnDialog(
                                                            act,
                                                            msgKind,
                                                            this.dialogInfo.confirmButton,
                                                            this.dialogInfo.cancelButton,
                                                            this.dialogInfo.content
                                                        ) {
                                                            // On cancel (it false) the alert is neither hidden
                                                            // nor dismissed.
                                                            if (it) {
                                                                if (this.needMark) {
                                                                    // The mark request must succeed before hideAlert
                                                                    // runs. If it fails, the alert stays up and
                                                                    // checkFemalePriceDialogError handles the error.
                                                                    RetrofitManager.request(MessageApi::class.java, {
                                                                        setPayGoldMark(ApiSetPayGoldMarkParam(peer_uid = user.id, scene = msgKind))
                                                                    }, {
                                                                        LinkAlertManager.hideAlert()
                                                                    }, checkFemalePriceDialogError)
                                                                } else LinkAlertManager.hideAlert()
                                                            }
                                                        }.showInWindow()
                                                    } else LinkAlertManager.hideAlert()
                                                } ?: LinkAlertManager.hideAlert()
                                            }, checkFemalePriceError, scope = act.lifecycleScope)
                                        } else LinkAlertManager.hideAlert()
                                    }
                                }
                            } else {
                                LinkAlertManager.dismissAlert()
                            }
                        }
                    }
                }
            }
        }

        binding.tvNick.text = user.nick
        binding.ivCallerAvatar.setImageUrlRounded(user.portrait, user.gender, true)

        // The portrait is resolved through getImageUri and blurred by Fresco's
        // IterativeBoxBlurPostProcessor with 6 iterations and radius 6.
        binding.ivBackground.setImageRequest(
            ImageRequestBuilder.newBuilderWithSource(
                Uri.parse(getImageUri(user.portrait, context))
            )
                .setPostprocessor(IterativeBoxBlurPostProcessor(6, 6))
                .build()
        )

        // Set here so the window params applied for this binding pick up the enter animation.
        enterAnimationPending = true
        Trackers.sendTrackData(
            LinkAnswerPageTrack(
                if (LinkAlertManager.isFriendLink()) 2 else 0
            )
        )
        // Playback is paused while the answer page is up.
        MediaPlayerManager.pause()
        LinkAlertManager.onAnswerPageShown()
        getPrice(user.id, answerer)
    }

    @SuppressLint("SetTextI18n")
    fun getPrice(tid: Int, callee: Int) {
        // The price line concerns only the callee. For anyone else it is hidden and no request is
        // sent.
        if (callee != LoginManager.getUid()) {
            binding.tvPrice.visibility = View.GONE
            return
        }
        // A new MainScope is created on each call rather than using an activity scope, since this
        // view lives in a floating window. The scope is stored in priceJob once the request has
        // started.
        val scope = MainScope()
        RetrofitManager.request(
            LinkApi::class.java,
            { fetchPrice("voice", tid) },
            {
                // Null data, or null finance below, returns without changing tvPrice, so it keeps
                // its current visibility.
                val data = it.data ?: return@request
                data.finance?.apply {
                    Logger2.info(logTag, "initAudioPriceTips price=$price, payUserId=${data.payUser}, tid=$tid")
                    // Example: price 5, mePrice 3, peerPrice 2 gives two lines, the price line and
                    // a line saying the caller pays. With mePrice 0 only the price line is shown.
                    // With price 0, or a different payUser, the line is hidden.
                    if (data.payUser == LoginManager.getUid() && price > 0) {
                        binding.tvPrice.visibility = View.VISIBLE
                        binding.tvPrice.text = if (mePrice > 0 && peerPrice > 0) "对方设置了${price}金币/分钟" + "\n" + "本次语音将由拨打方付费" else "对方设置了${price}金币/分钟"
                    } else {
                        binding.tvPrice.visibility = View.GONE
                    }
                }
            },
            {
                // Both the failure callback and errorHandler hide the price line.
                binding.tvPrice.visibility = View.GONE
            },
            errorHandler = {
                binding.tvPrice.visibility = View.GONE
            },
            scope = scope
        )
        priceJob = scope
    }

    /**
     * A nested class that is not inner, so it holds no reference to this view. It only dismisses
     * the alert.
     */
    private class HangupClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            if (ClickGuard.isFastClick(v)) {
                return
            }
            LinkAlertManager.dismissAlert()
        }
    }

    /**
     * tipsMsg becomes the dialog title. The button labelled as cancel only closes the dialog.
     */
    fun openRealNameDialog(tipsMsg: String, curActivity: Activity){
        IkAlertDialog.AlertBuilder(curActivity)
            .setMessage("实名认证")
            .setTitle(tipsMsg)
            .setCancelable(true)
            .setPositiveButton("取消") { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
            }
            .setNegativeButton("去认证") { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
                Logger2.info(logTag, "跳转实名认证")
                // performClick goes through HangupClickListener, so the link alert is dismissed
                // before the auth page opens, subject to the same fast-click guard.
                binding.tvHangup.performClick()
                Trackers.sendTrackData(GoToAuthTrack(LoginManager.getUid(), 2))
                val url = UrlConfig.getIdCertificationUrl(0, 0, 5)
                // The certification URL is opened in InKeWebActivity with the param typed as
                // TYPE_REAL_NAME.
                val webKitParam = WebKitParam(url, true)
                webKitParam.type = WebKitParam.TYPE_REAL_NAME
                InKeWebActivity.openLink(curActivity, webKitParam)
            }
            .show()
    }

}
