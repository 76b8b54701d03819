/*
 * A centered card dialog that offers a free video chat. `show()` opens it and stores the peer uid
 * and user. `inflateContent()` inflates `LiveCardBinding`, reshapes it through `setupViews()`,
 * loads the user's avatar and a randomly picked cover, and sends a show event. Clicking the action
 * button runs the gender, real-name and pay-gold checks in the host `IMMessageListActivity` before
 * it calls `goVideoOrAudio`. The close button, or a cancel dismissal, also finishes the host
 * activity.
 */
package com.teltario.fjsh.view

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ui.binding.LiveCardBinding
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.DialogActivity
import com.teltario.fjsh.IMMessageListActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.http.ApiCheckNeedPayGoldParam
import com.teltario.fjsh.http.ApiSetPayGoldMarkParam
import com.teltario.fjsh.http.MessageApi
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.track.FreeVideoDialogClick
import com.teltario.fjsh.track.FreeVideoDialogShow
import com.teltario.fjsh.track.RealNameAuthShowDialogTrack
import com.teltario.fjsh.util.checkFemalePriceError
import com.teltario.fjsh.util.dpToPxInt
import com.teltario.fjsh.util.getPlaceholderRes
import com.teltario.fjsh.util.setImageUrl
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.entity.UserInfo
import com.quavatro.ingkee.mechanism.user.UserManager
import kotlinx.coroutines.launch
import logging.Logger2 as Logger

class FreeVideoTipDialog : BottomBaseDialog() {
    /**
     * Centers the card on screen instead of the base class's positioning.
     */
    override fun getGravity() = Gravity.CENTER

    override fun getHideAnimation(): Animation? {
        // Uses the `no_anim` resource as the hide animation.
        return AnimationUtils.loadAnimation(context, R.anim.no_anim)
    }
    /**
     * Touches outside the card do not dismiss it.
     */
    override fun isOutsideTouchEnabled(): Boolean = false
    override fun isLightStatusBar(): Boolean = true
    /**
     * A cancel dismissal also closes the host activity, so the dialog never leaves its host open
     * behind it.
     */
    override fun dismissIfCancelable() {
        super.dismissIfCancelable()
        hostActivity()?.finish()
    }

    /**
     * Set by `show()`; the click path reads the host activity's `targetId` instead of this field.
     */
    var peerUid = 0
    /**
     * Assigned at the end of `inflateContent()`; reading it earlier throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var binding: LiveCardBinding
    /**
     * Read by `inflateContent()` to load the avatar, pick the placeholder and send the show event;
     * if it is null, all three are skipped.
     */
    var user: UserInfo? = null
    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            // Acts only when the host is an `IMMessageListActivity`; with any other host the
            // button just dismisses the dialog.
            R.id.tv_btn -> {
                (hostActivity() as? IMMessageListActivity)?.let { act ->
                    val uid = act.targetId
                    // Runs on the activity's scope, so the checks and the call continue after the
                    // `dismiss()` below, which runs right away without waiting for this coroutine.
                    act.lifecycleScope.launch {
                        // A null or not-yet-loaded user counts as not male, so it takes the
                        // checked branch.
                        val isMale = UserModelRepositoryGlue.getInstance().getOrLoadUser()?.isMale == true
                        if (!isMale) {
                            // When real-name auth is required, a track event is sent and
                            // `DialogActivity` is launched instead of starting the call.
                            if (AppConfigManager.isNeedRealNameAuth()) {
                                com.quavatro.ingkee.mechanism.track.Trackers.sendTrackData(
                                    RealNameAuthShowDialogTrack(UserManager.getInstance().getUid(), 0)
                                )
                                DialogActivity.DialogLauncher(act, 1).launch()
                            } else {
                                val scene = "video"
                                // The scene is the constant "video", so its check always passes. A
                                // zero uid, the two fixed uids and the big-publisher service uid
                                // skip the server check and call directly.
                                if (scene != "" && uid != 0 && uid != 100000 && uid != 100011 && uid != AppConfigManager.kfUidForBigPublisher) {
                                    RetrofitManager.request(
                                        MessageApi::class.java,
                                        reqAction = { checkNeedPayGoldDialog(ApiCheckNeedPayGoldParam(scene = scene, peer_uid = uid)) },
                                        success = { newResp ->
                                            newResp.data?.let { data ->
                                                Logger.log("apiCheckNeedPayGold suc: ${data.isShow}, ${data.needMark}, $uid")
                                                // When `isShow` is true, the user must confirm in
                                                // the warning dialog first. When it is false, or
                                                // when the response data is null, the call starts at
                                                // once.
                                                if (data.isShow) {
                                                    SendMessageWarnDialog(
                                                        context = act,
                                                        scene = scene,
                                                        confirmText = data.dialogInfo.confirmButton,
                                                        cancelText = data.dialogInfo.cancelButton,
                                                        descText = data.dialogInfo.content,
                                                        cb = { confirm ->
                                                            if (confirm) {
                                                                // On confirm, if `needMark` is set, the mark is
                                                                // saved on the server and the call starts only after
                                                                // that request succeeds; a failure goes to
                                                                // `checkFemalePriceError`. On cancel, nothing is
                                                                // started.
                                                                if (data.needMark) RetrofitManager.request(
                                                                    MessageApi::class.java,
                                                                    reqAction = { setPayGoldMark(ApiSetPayGoldMarkParam(scene = scene, peer_uid = uid)) },
                                                                    success = { act.goVideoOrAudio(1, -3, act.targetId) },
                                                                    fail = checkFemalePriceError
                                                                )
                                                                else act.goVideoOrAudio(1, -3, act.targetId)
                                                            } }
                                                    ).showInWindow()
                                                } else act.goVideoOrAudio(1, -3, act.targetId)
                                            } ?: act.goVideoOrAudio(1, -3, act.targetId)
                                        },
                                        fail = checkFemalePriceError,
                                        scope = act.lifecycleScope
                                    )
                                } else act.goVideoOrAudio(1, -3, act.targetId) }
                        } else {
                            act.goVideoOrAudio(1, -3, act.targetId)
                        }
                    }
                    // The click event is sent right after the coroutine is launched, which is
                    // before the coroutine's checks have finished.
                    com.quavatro.ingkee.mechanism.track.Trackers.sendTrackData(
                        FreeVideoDialogClick(act.targetId)
                    )
                }
                dismiss()
            }
            // Closing the card also finishes the host activity, the same as a cancel dismissal.
            R.id.iv_free_chat_close -> {
                dismiss()
                hostActivity()?.finish()
            }
        }
    }

    /**
     * Adapts the shared `LiveCardBinding` layout to this dialog. It sizes the root to 320×273 dp,
     * adds a close button, hides the status text, shows the title and moves the avatar, cover,
     * image and name views.
     */
    fun setupViews(binding: LiveCardBinding) = run {
        val contentWidth = dpToPxInt(320)
        val contentHeight = dpToPxInt(273)

        val close = dpToPxInt(20)
        val offsetTop = dpToPxInt(30)
        // Despite its name, this view is the 20 dp close button, pinned 16 dp from the parent's
        // top and end; its clicks go to `onViewClick()` under `iv_free_chat_close`.
        val cover = ImageView(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(close, close).apply {
                topToTop = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
                topMargin = dpToPxInt(16)
                marginEnd = topMargin
            }
                setImageResource(R.drawable.free_video_tip_dialog_close)
                id = R.id.iv_free_chat_close
                setOnClickListener(this@FreeVideoTipDialog)
            }
            binding.root.addView(cover)
            binding.statusText.visibility = View.GONE
            binding.titleText.visibility = View.VISIBLE
            binding.root.layoutParams = binding.root.layoutParams.apply { width = contentWidth; height = contentHeight }

            binding.avatarView.apply {
                // These casts require each view's existing params to be `MarginLayoutParams`; any
                // other type throws `ClassCastException`.
                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).also {
                    it.topMargin = offsetTop
                    it.marginEnd = dpToPxInt(104)
                }
            }

            binding.coverView.apply {
                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = close
                marginStart = dpToPxInt(94) }
            }

            binding.imageView.apply {
                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // Reuses the 30 dp `offsetTop` value as a square size for this view.
                    width = offsetTop
                    height = offsetTop
                    marginEnd = dpToPxInt(10)
                    topMargin = 0
                }
            }

            binding.nameText.apply {
                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = dpToPxInt(71)
                }
            }
        }

    fun show(
        act: FragmentActivity,
        chatUid:Int,
        user: UserInfo
    ) {
        // The peer uid and user are stored only after `showDialog()` returns.
        showDialog(act)
        peerUid = chatUid
        this@FreeVideoTipDialog.user = user
    }

    override fun inflateContent(
        act: FragmentActivity,
        parent: FrameLayout
    ) {
        // The binding is attached directly to the parent frame supplied by the base dialog.
        val viewBinding = LiveCardBinding.inflate(LayoutInflater.from(act), parent, true)
        setupViews(viewBinding)
        viewBinding.nameText.setOnClickListener(this)
        viewBinding.nameText.text = ("限时免费视频聊天")

        user?.let {
            viewBinding.avatarView.loadAvatar(it.portrait)
            // Must run after `loadAvatar`, because `loadAvatar` replaces the whole hierarchy and
            // would drop a placeholder set earlier.
            viewBinding.avatarView.hierarchy.setPlaceholderImage(getPlaceholderRes(it.isMale()))
            com.quavatro.ingkee.mechanism.track.Trackers.sendTrackData(
                FreeVideoDialogShow(it.id)
            )
        }
        // `currentTimeMillis() % 8` gives 0..7, and subtracting 1 gives -1..6. For example, 1003 %
        // 8 = 3 gives index 2, which selects `big_2`. A residue of 0 gives -1, which falls to
        // `else`, so each of the eight covers has one residue.
        val index = (System.currentTimeMillis() % 8 - 1).toInt()
        val res = when (index) {
            0 -> R.drawable.free_video_tip_dialog_big_0
            1 -> R.drawable.free_video_tip_dialog_big_1
            2 -> R.drawable.free_video_tip_dialog_big_2
            3 -> R.drawable.free_video_tip_dialog_big_3
            4 -> R.drawable.free_video_tip_dialog_big_4
            5 -> R.drawable.free_video_tip_dialog_big_5
            6 -> R.drawable.free_video_tip_dialog_big_6
            else -> R.drawable.free_video_tip_dialog_big_7
        }
        viewBinding.coverView.loadAvatar("res://${parent.context.packageName}/$res")
        viewBinding.nameText.text = ("限时免费视频聊天")
        this.binding = viewBinding
    }

    /**
     * Each call builds a fresh hierarchy with a 2 dp white border and 8 dp corners. This discards
     * any placeholder or other settings on the view's previous hierarchy, and then the URL is
     * loaded.
     */
    fun SimpleDraweeView.loadAvatar(url: String) = run {
        val borderWidth = dpToPxInt(2)
        val borderRadius = dpToPxInt(8).toFloat()
        val params = RoundingParams().apply {
            setBorder(Color.WHITE, borderWidth.toFloat())
            setCornersRadius(borderRadius)
        }

        hierarchy = GenericDraweeHierarchyBuilder.newInstance(context.resources)
            .setRoundingParams(params)
            .build()
        setImageUrl(url)
    }

}
