/*
 * Builds two equal-width text entries whose labels carry an unread count. The counts are kept in
 * fields so refreshBadges can redraw them. The official count is set from outside and cleared on
 * tap, and on refresh the online count is also re-read from UserOnlineNoticeHelper. Each entry's
 * tag holds its plain title, which show() uses to rebuild the label.
 */
package com.teltario.fjsh.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import click.ClickGuard
import com.teltario.fjsh.IMMessageListActivity
import com.teltario.fjsh.online_notice.ActOnlineNotice
import com.teltario.fjsh.online_notice.UserOnlineNoticeHelper
import com.teltario.fjsh.util.dpToPxInt

/**
 * The row of entries above the conversation list: the official account's messages (uid 100000,
 * which the list itself leaves out) and the online notices (their page, ActOnlineNotice), each with its unread count.
 */
class HeaderFuncMsg @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val officialEntry = entry("官方消息")
    private val onlineEntry = entry("上线提醒")
    private var officialNum = 0
    private var onlineNum = 0

    init {
        orientation = HORIZONTAL
        val pad = dpToPxInt(16)
        setPadding(pad, dpToPxInt(8), pad, dpToPxInt(8))
        // A tap that ClickGuard.isFastClick flags is dropped; otherwise the badge is cleared
        // before the message list opens.
        officialEntry.setOnClickListener { v ->
            if (ClickGuard.isFastClick(v)) return@setOnClickListener
            setOfficialMsgNum(0)
            IMMessageListActivity.IMMessageLaunchParams(context, 100000).launch()
        }
        onlineEntry.setOnClickListener { v ->
            if (ClickGuard.isFastClick(v)) return@setOnClickListener
            ActOnlineNotice.start(context)
        }
        addView(officialEntry, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(onlineEntry, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    private fun entry(title: String): TextView = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 13f
        // Keeps the bare title, so a new count never stacks onto a label that already shows one.
        tag = title
        text = title
    }

    private fun show(view: TextView, num: Int) {
        val title = view.tag as String
        // Example: 5 gives "官方消息 (5)", 120 gives "官方消息 (99+)", and 0 or a negative count shows
        // only the title.
        view.text = if (num > 0) "$title (${if (num > 99) "99+" else num.toString()})" else title
    }

    fun setOfficialMsgNum(num: Int) {
        officialNum = num
        show(officialEntry, num)
    }

    fun setOnlineMsgNum(num: Int) {
        onlineNum = num
        show(onlineEntry, num)
        // Setting a count also makes the online entry visible.
        onlineEntry.visibility = View.VISIBLE
    }

    /** Shows the counts again, the online one re-read from its helper. */
    fun refreshBadges() {
        show(officialEntry, officialNum)
        setOnlineMsgNum(UserOnlineNoticeHelper.getTotalCount())
    }
}
