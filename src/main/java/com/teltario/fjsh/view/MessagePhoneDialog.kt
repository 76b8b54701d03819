/*
 * Dialog telling the user that a call needs a minimum intimacy level, with buttons that open the
 * chat screen for uid or, when already on it, act in place. show25 records the call type, target
 * uid and threshold, inflateContent builds the message from type and limitValue, and onViewClick
 * routes the close and two action buttons. It has no show or hide animation, and outside taps do
 * not dismiss it.
 */
package com.teltario.fjsh.view

import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.IMMessageListActivity
import com.teltario.fjsh.R
import java.text.DecimalFormat

class MessagePhoneDialog : BottomBaseDialog() {

    /**
     * A value of 1 selects the video wording in the message; any other value selects voice.
     */
    var type: Int = 0
    var uid = 0
    /**
     * Intimacy threshold shown in the message; a null passed to show25 falls back to 0.5.
     */
    var limitValue: Float = 0.5F

    override fun getGravity(): Int {
        return Gravity.CENTER_HORIZONTAL
    }

    override fun getShowAnimation(): Animation {
        return AnimationUtils.loadAnimation(context, R.anim.no_anim)
    }

    override fun isOutsideTouchEnabled(): Boolean {
        return false
    }

    override fun isLightStatusBar(): Boolean {
        return true
    }

    override fun onViewClick(v: View) {
        when (v.id) {
            R.id.ivClose -> {
                dismiss()
            }
            R.id.tvG -> {
                // When the dialog already sits on the chat activity there is nothing to launch, so
                // it only closes.
                if (context is IMMessageListActivity) {
                    dismiss()
                    return
                }
                IMMessageListActivity.IMMessageLaunchParams(
                    context as FragmentActivity,
                    this@MessagePhoneDialog.uid,
                    from = 14
                ).launch()
                dismiss()
            }
            R.id.tvB -> {
                // On the chat activity the gift wall is opened directly; elsewhere the chat screen
                // is launched with the showGifWall argument.
                if (context is IMMessageListActivity) {
                    (context as IMMessageListActivity).showGiftWall()
                    dismiss()
                    return
                }
                IMMessageListActivity.IMMessageLaunchParams(
                    context as FragmentActivity,
                    this@MessagePhoneDialog.uid,
                    "showGifWall",
                    from = 14
                ).launch()
                dismiss()
            }
        }
    }

    override fun getHideAnimation(): Animation {
        return AnimationUtils.loadAnimation(context, R.anim.no_anim)
    }

    fun show25(act: FragmentActivity, type: Int, uid: Int, limitValue: Float?) {
        this.show(act)
        this.type = type
        this.uid = uid
        this.limitValue = limitValue ?: 0.5F
    }

    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        val view = View.inflate(context, R.layout.dialog_message_phone, parent)
        view.findViewById<View>(R.id.ivClose).setOnClickListener(this)
        view.findViewById<View>(R.id.tvB).setOnClickListener(this)
        view.findViewById<View>(R.id.tvG).setOnClickListener(this)
        var message =
            "亲密度需达到${DecimalFormat("#.##").format(limitValue)}℃以上\n才能进行${if (type == 1) "视频" else "语音"}通话哦"
        // The line about gaining intimacy from replies is appended only when
        // AppConfigManager.isJiaBai() returns false.
        if (!AppConfigManager.isJiaBai()) {
            message += "\n" + "对方每回复您一条消息可增加1℃"
        }
        view.findViewById<TextView>(R.id.tvM).text = message
    }
}
