/*
 * Builds a centred white card from the data that bindData stores: the avatar, the nickname, the
 * price and two text buttons, each of which dismisses the dialog first.
 */
package com.teltario.fjsh.view

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.facebook.drawee.view.SimpleDraweeView
import com.teltario.fjsh.http.VideoMatchPersonResponse
import com.teltario.fjsh.link.VideoLinkOne2OneActivity
import com.teltario.fjsh.util.setImageUrlRounded

/**
 * The video-match guide: shows the suggested user with the price per minute; "视频聊天" calls her
 * from the popup guide (from 4), the close text just closes.
 */
class MatchVideoDialog : BottomBaseDialog() {
    private var data: VideoMatchPersonResponse? = null

    /**
     * Must run before the dialog is shown, since inflateContent reads data and builds nothing
     * without it.
     */
    fun bindData(act: FragmentActivity, data: VideoMatchPersonResponse) {
        initBase(act)
        this.data = data
    }

    override fun getGravity(): Int = Gravity.CENTER

    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        // With no data or no guideFemale the card is skipped and the dialog stays empty.
        val person = data?.guideFemale ?: return
        val layout = LinearLayout(act).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setBackgroundColor(0xFFFFFFFF.toInt())
        }
        layout.addView(SimpleDraweeView(act).apply {
            setImageUrlRounded(person.portrait ?: "", person.gender, true)
        }, LinearLayout.LayoutParams(200, 200))
        layout.addView(TextView(act).apply { text = person.nick })
        // A missing price reads as "0金币/分钟".
        layout.addView(TextView(act).apply { text = "${data?.price ?: 0}金币/分钟" })
        layout.addView(TextView(act).apply {
            text = "视频聊天"
            setOnClickListener {
                dismiss()
                // The dialog closes first, then the one-to-one video screen starts for this user's
                // id.
                VideoLinkOne2OneActivity.start(person.id, 1, 4, false)
            }
        })
        layout.addView(TextView(act).apply {
            text = "关闭"
            setOnClickListener { dismiss() }
        })
        parent.addView(layout, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}
