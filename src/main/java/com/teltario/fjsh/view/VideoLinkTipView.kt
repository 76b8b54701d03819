/*
 * Shows a tip banner once a peer list has six or more users, then sends taps on its start button
 * through a series of checks before entering video. showOrNot reads the peer's gender, the current
 * user's gender and a stored per-uid flag on a background thread. It then switches to the main
 * thread to make the view visible and attach the start-button listener. A tap goes through the
 * real-name-auth, male-user and pay-gold checks before it calls intoVideoAction. The close button
 * stores false for the current uid and hides the view.
 */
package com.teltario.fjsh.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import click.ClickGuard
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.DialogActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.http.ApiCheckNeedPayGoldParam
import com.teltario.fjsh.http.ApiSetPayGoldMarkParam
import com.teltario.fjsh.http.MessageApi
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.track.RealNameAuthShowDialogTrack
import com.teltario.fjsh.util.checkFemalePriceErrorBack
import com.teltario.fjsh.util.payGoldMarkErrorBack
import com.teltario.fjsh.util.toViewLifecycleJob
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2

/**
 * The JvmOverloads constructor lets XML inflation use one, two or three arguments; the class-level
 * OnClickListener serves only the close button.
 */
class VideoLinkTipView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr), View.OnClickListener {

    // 是否显示过
    private var tipShown = false
    /**
     * Runs whenever the click flow decides to enter video; because it is lateinit, the host must
     * assign it before the start button is tapped, or the first path that reaches it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var intoVideoAction: () -> Unit;

    /**
     * Inflates the tip layout into this ConstraintLayout itself, so the findViewById lookups here
     * use this view as the root.
     */
    init {
        View.inflate(context, R.layout.view_video_link_tip, this)
        findViewById<View>(R.id.iv_close).setOnClickListener(this)
    }


    /**
     * userCount gates the check; tid is the peer uid, used for the gender lookup and captured by
     * the click listener for the pay-gold requests.
     */
    fun showOrNot(
        userCount: Int,
        tid: Int
    ) {
        // For example, userCount 5 does nothing and 6 starts the check, unless tipShown is already
        // true.
        if (!tipShown && userCount>=6){
            // The repository user lookups run on the IO dispatcher, off the main thread.
            AppStateComponent.getLifecycleScope().launch(context = Dispatchers.IO) {
                // Null marks a failed lookup, and it leaves the view untouched once the code is
                // back on the main thread.
                val show: Boolean? = try {
                    val user = UserModelRepositoryGlue.getInstance(tid).getOrLoadUser()
                    when {
                        // A peer whose gender is 1 never gets the tip; a null peer falls through
                        // to the next check.
                        user != null && user.gender == 1 -> false
                        // A current user whose gender is 0 also suppresses the tip; a null current
                        // user does not.
                        UserModelRepositoryGlue.getCurrent().getOrLoadUser()?.gender == 0-> false

                        else -> {
                            // Set before the stored flag is read, so once both gender checks pass,
                            // later calls skip the whole check even if the flag says false.
                            tipShown = true
                            KvUtils.isUserActionTip(UserManager.getInstance().uid)
                        }
                    }
                } catch (e: java.lang.Exception) {
                    null
                }
                // Visibility and listeners are changed on the main thread.
                withContext(Dispatchers.Main) {

                    // Only true makes the tip visible; false or null leaves the visibility as it
                    // was.
                    show?.let {
                        if (it) {
                            visibility = VISIBLE
                            // Set here rather than in init so the listener can capture tid from
                            // this call.
                            findViewById<View>(R.id.check_video_start)
                                .setOnClickListener(clickListener@{ view ->
                                    if (ClickGuard.isFastClick(view)) return@clickListener
                                    AppStateComponent.getLifecycleScope().launch {

                                        // The dialogs below need an AppCompatActivity; without one
                                        // the flow skips every check and enters video directly.
                                        val activity = AppStateComponent
                                            .currentActivity as? AppCompatActivity ?: run {
                                            intoVideoAction()
                                            return@launch
                                        }
                                        // Male current users bypass both the real-name check and
                                        // the pay-gold check.
                                        if(UserModelRepositoryGlue.getCurrent().getOrLoadUser()?.isMale == true){
                                            intoVideoAction()
                                            return@launch
                                        }

                                        // When real-name auth is required, tracking and the auth
                                        // dialog replace the pay-gold check entirely.
                                        if (AppConfigManager.isNeedRealNameAuth()) {
                                            // Maps the clicked view to a numeric code for the
                                            // tracking event; the listener is attached only to
                                            // check_video_start, so tp is 11 here.
                                            val tp = when (view.id) {
                                                R.id.tv_notice -> 24
                                                R.id.tv_voice_video -> 10
                                                R.id.iv_video -> 9
                                                R.id.check_video_start -> 11
                                                R.id.tv_gift -> 23
                                                R.id.tv_ltitle -> 21
                                                else -> null
                                            }
                                            // An unmapped id skips the dialog and enters video.
                                            if (tp != null) {
                                                tp.toInt().let {
                                                    Trackers.sendTrackData(
                                                        RealNameAuthShowDialogTrack(
                                                            UserManager.getInstance().uid,
                                                            it.toInt()
                                                        )
                                                    )
                                                    // Opens the auth dialog instead of entering video;
                                                    // intoVideoAction is not called on this path.
                                                    DialogActivity.DialogLauncher(activity, 1)
                                                        .launch()
                                                }
                                            } else {
                                                intoVideoAction()
                                            }
                                        } else {
                                            // Maps the clicked view to the scene string sent to
                                            // the server; check_video_start gives "video", and an
                                            // empty string means no scene.
                                            val type = when (view.id) {
                                                R.id.tv_notice, R.id.tv_text, R.id.tv_ltitle, R.id.tv_gift -> "msg"
                                                R.id.tv_attention, R.id.tv_voice_video -> "voice"
                                                R.id.tv_discover, R.id.iv_video, R.id.check_video_start -> "video"
                                                else -> ""
                                            }
                                            // The pay-gold check runs only when there is a scene,
                                            // tid is nonzero, tid is not 100000 or 100011, and tid
                                            // differs from kfUidForBigPublisher. A null
                                            // kfUidForBigPublisher counts as different. Any
                                            // excluded case enters video directly.
                                            if (type != "" && tid != 0 && tid != 100000 && tid != 100011 && !(AppConfigManager.kfUidForBigPublisher
                                                    ?.equals(
                                                        tid
                                                    ) == true)
                                            ) {
                                                // Asks the server whether this peer and scene need a
                                                // gold-payment warning; failures go to
                                                // checkFemalePriceErrorBack instead of this success
                                                // block, and the request runs in the activity's
                                                // lifecycleScope.
                                                RetrofitManager.request(
                                                    MessageApi::class.java,
                                                    reqAction = {
                                                        checkNeedPayGoldDialog(
                                                            ApiCheckNeedPayGoldParam(
                                                                peer_uid = tid,
                                                                scene = type
                                                            )
                                                        )
                                                    },
                                                    success = {
                                                        val loadData = it.data
                                                        loadData?.let { data ->
                                                            Logger2.debug("apiCheckNeedPayGold suc: ${data.isShow}, ${data.needMark}, $tid")
                                                            // When isShow is true, shows a warning dialog with
                                                            // the button texts and content supplied by the
                                                            // server; the callback's flag decides whether the
                                                            // flow continues.
                                                            if (data.isShow) {
                                                                SendMessageWarnDialog(
                                                                    activity,
                                                                    type,
                                                                    data.dialogInfo.confirmButton,
                                                                    data.dialogInfo.cancelButton,
                                                                    data.dialogInfo.content,
                                                                    { flag ->
                                                                        if (flag) {
                                                                            // Only a confirmed dialog continues. With needMark,
                                                                            // the payment mark is recorded on the server first,
                                                                            // and video is entered only when that request
                                                                            // succeeds; otherwise video starts at once. A
                                                                            // declined dialog ends the flow.
                                                                            if (data.needMark) {
                                                                                RetrofitManager.request(
                                                                                    MessageApi::class.java,
                                                                                    reqAction = {
                                                                                        setPayGoldMark(
                                                                                            ApiSetPayGoldMarkParam(
                                                                                                peer_uid = tid,
                                                                                                scene = type
                                                                                            )
                                                                                        )
                                                                                    },
                                                                                    success = {
                                                                                        intoVideoAction()
                                                                                    },
                                                                                    errorHandler = payGoldMarkErrorBack
                                                                                )
                                                                            } else {
                                                                                intoVideoAction()
                                                                            }
                                                                        }
                                                                    }).showInWindow()
                                                            } else {
                                                                // No warning is needed, so video starts; a null data
                                                                // payload also enters video through the elvis below.
                                                                intoVideoAction()
                                                            }
                                                        } ?: intoVideoAction()
                                                    },
                                                    errorHandler = checkFemalePriceErrorBack,
                                                    scope = activity.lifecycleScope)
                                            } else {
                                                intoVideoAction()
                                            }
                                        }

                                    }.toViewLifecycleJob(view)
                                })
                        }
                    }
                }
            }.toViewLifecycleJob(this)
        }
    }


    /**
     * Handles only the close button; ClickGuard drops fast repeated taps.
     */
    override fun onClick(v: View) {
        if (ClickGuard.isFastClick(v)) {
            return
        }
        if (v.id == R.id.iv_close) {
            // Records the dismissal as false for the current uid in KvUtils before the view is
            // hidden.
            KvUtils.setUserActionTip(UserManager.getInstance().uid, false)
            visibility = View.GONE
        }
    }
}
