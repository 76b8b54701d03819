/*
 * Shows a full-screen card that previews one incoming message with the sender's avatar and nick,
 * offering to open the chat, to dismiss, or to leave the app. open stores the RetainInfo before
 * calling show, so bindData (run from inflateContent) and the show tracking in show(manager, tag)
 * can read it. Clicks are tracked by message id with a distinct second value per choice: 0 for the
 * card, 1 for the button, 2 for close. The confirm path runs the callback from setOnConfirmClick
 * before launching the chat screen.
 */
package com.teltario.fjsh.view

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.teltario.fjsh.HomeActivity
import com.teltario.fjsh.IMMessageListActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.track.RetainClick
import com.teltario.fjsh.track.RetainShow
import com.teltario.fjsh.util.getPlaceholderRes
import com.teltario.fjsh.util.setImageUrl
import com.quavatro.ingkee.mechanism.track.Trackers
import app.ui.binding.UserCardBinding2

class MsgRetainDialog : BottomBaseDialog() {
    /**
     * tid is the user id handed to the chat screen; msgId serves only as the tracking key, sent as
     * a string.
     */
    class RetainInfo(
        val tid: Int,
        val msgContent: String?,
        val msgId: Long,
        val nick: String?,
        val url: String?,
        val gender: Int,
    )

    private var binding: UserCardBinding2? = null

    private var info: RetainInfo? = null

    /**
     * Defaults to a no-op so the confirm path can call it without a null check.
     */
    private var onConfirmClick: (() -> Unit) = {}

    /**
     * Showing and hiding both load the same no_anim resource.
     */
    override fun getShowAnimation(): Animation {
        return AnimationUtils.loadAnimation(context, R.anim.no_anim)
    }

    override fun getHideAnimation(): Animation {
        return AnimationUtils.loadAnimation(context, R.anim.no_anim)
    }

    override fun isLightStatusBar(): Boolean {
        return true
    }

    override fun inflateContent(
        act: FragmentActivity,
        contentLayout: FrameLayout
    ) {
        val itemBinding = UserCardBinding2.inflate(
            LayoutInflater.from(act), contentLayout, true
        )
        itemBinding.icon.setOnClickListener(this)
        itemBinding.nameText.setOnClickListener(this)

        bindData(itemBinding)

        // Stored only after bindData has run, which reads info, so open must set info before the
        // content is inflated.
        binding = itemBinding
    }

    override fun onViewClick(v: View) {
        when (v.id) {
            R.id.card -> {
                info?.let {
                    Trackers.sendTrackData(RetainClick(it.msgId.toString(), 0))
                }
                dismiss()
            }

            // Besides dismissing, close sends the task to the background when the host is
            // HomeActivity; with any other host it only dismisses.
            R.id.iv_close -> {
                info?.let {
                    Trackers.sendTrackData(RetainClick(it.msgId.toString(), 2))
                }
                dismiss()
                (hostActivity() as? HomeActivity)?.moveTaskToBack(false)
            }
            // Navigation and tracking need both a host activity and info; when either is missing
            // the dialog still dismisses.
            R.id.tv_btn -> {
                val context = hostActivity()
                if (context != null) {
                    info?.let {
                        onConfirmClick()
                        // The chat opens for the stored tid as uid.
                        val params = IMMessageListActivity.IMMessageLaunchParams(
                            context = context,
                            uid = it.tid,
                            from = 27
                        )
                        params.launch()

                        Trackers.sendTrackData(RetainClick(it.msgId.toString(), 1))
                    }
                }
                dismiss()
            }
        }
    }

    fun open(act: FragmentActivity, data: RetainInfo) {
        this.info = data
        show(act)
    }

    private fun bindData(binding: UserCardBinding2) {
        info?.let { data ->
            if (data.url.isNullOrBlank()) {
                binding.avatar.hierarchy.setPlaceholderImage(
                    getPlaceholderRes(data.gender == 1)
                )
            } else {
                binding.avatar.setImageUrl(data.url)
            }
            binding.descText.text = data.nick
            // The message preview is shown in the level text slot.
            binding.levelText.text = data.msgContent
        }
    }

    fun setOnConfirmClick(callback: () -> Unit) {
        onConfirmClick = callback
    }

    /**
     * The show event is sent only when info was set before show, as open does.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        info?.let {
            Trackers.sendTrackData(RetainShow(it.msgId.toString()))
        }
    }

    override fun applyWindowLayout(dialog: Dialog?) {
        // Stretches the window to fill the screen, centred; a dialog without a window is left
        // alone, and an exception from setAttributes is ignored.
        val w = dialog?.window ?: return
        w.attributes.also {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = ViewGroup.LayoutParams.MATCH_PARENT
            it.gravity = Gravity.CENTER
            try {
                w.setAttributes(it)
            } catch (e: Exception) {
                // no-op
            }
        }
    }
}
