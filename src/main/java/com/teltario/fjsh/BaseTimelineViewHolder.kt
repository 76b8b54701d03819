/*
 * Base view holder for timeline notification rows that keeps the last bound TimelineNotifyBean and
 * wires its click listeners once, at construction. Every listener and formatTime read that stored
 * bean, so subclasses must call setNotifyBean at the start of bind. A tap on the avatar opens that
 * user's page. A tap on the cover opens the post unless it is flagged deleted, and a tap on the
 * row is forwarded to the avatar only for like notifications.
 */
package com.teltario.fjsh

import android.view.View
import android.widget.TextView

import click.ClickGuard

import com.teltario.fjsh.bean.TimelineNotifyBean
import com.teltario.fjsh.userinfo.ActUserInfo
import com.teltario.fjsh.util.RelativeTimeFormatter
import com.teltario.fjsh.view.UserHeadView
import com.facebook.drawee.view.SimpleDraweeView

import app.toast.ToastHelper

import java.util.Date

abstract class BaseTimelineViewHolder(itemView: View) : TimelineViewHolder(itemView) {
    private val nameView: TextView = itemView.findViewById(R.id.timelineNotifyName)
    private val timeView: TextView = itemView.findViewById(R.id.timelineNotifyTime)
    private val avatarView: UserHeadView = itemView.findViewById(R.id.timelineNotifyAvatar)

    private val coverView: SimpleDraweeView = itemView.findViewById(R.id.timelineNotifyCover)
    private val formatter = RelativeTimeFormatter
    private var notifyBean: TimelineNotifyBean? = null

    init {
        avatarView.setOnClickListener {
            if (ClickGuard.isFastClick(it)) return@setOnClickListener
            val userInfo = notifyBean?.userInfo ?: return@setOnClickListener
            val uid = userInfo.id
            ActUserInfo.UserInfoLauncher(it.context, uid, gender = userInfo.gender).launch()
        }

        coverView.setOnClickListener {
            if (ClickGuard.isFastClick(it)) return@setOnClickListener
            val postDetail = notifyBean?.postDetail ?: return@setOnClickListener
            val post= postDetail.post ?: return@setOnClickListener
            // A post whose isDelete equals 1 only shows a toast and is not opened.
            if(post.isDelete==1){
                ToastHelper.showDelayed("该帖子已被删除")
                return@setOnClickListener
            }
            val launcher = ActTimelinePost.PostLauncher(postDetail)
            launcher.launch(it.context)
        }
        itemView.setOnClickListener {
            if (ClickGuard.isFastClick(it)) return@setOnClickListener
            // Rows that are not likes ignore the tap; for likes it behaves exactly like an avatar
            // tap, including the fast-click check.
            if (notifyBean?.isLike() == true) {
                avatarView.performClick()
            }
        }
    }

    fun getAvatarView(): UserHeadView {
        return avatarView
    }

    fun getCoverView(): SimpleDraweeView {
        return coverView
    }

    fun getNameView(): TextView {
        return nameView
    }

    fun getTimeView(): TextView {
        return timeView
    }

    /**
     * 格式化时间
     */
    fun formatTime(): String {
        var create: Long = try {
            // With no bean or a null createTime, the current time is used, so the row shows the
            // present moment.
            notifyBean?.createTime ?: System.currentTimeMillis()
        } catch (e: Exception) {
            System.currentTimeMillis()
        }
        // values of up to 10 digits are seconds, convert them to milliseconds
        if (create.toString().length <= 10) {
            // For example, 1234567890 (10 digits) becomes 1234567890000 ms, while a 13-digit
            // millisecond value is left unchanged.
            create = create * 1000
        }
        val date = Date(create)
        return formatter.formatDate(date)
    }

    fun setNotifyBean(bean: TimelineNotifyBean?) {
        this.notifyBean = bean
    }
}
