/*
 * Binds a like notification: it stores the bean for the inherited click handlers, then fills the
 * cover, time, name and avatar views.
 */
package com.teltario.fjsh

import android.view.View

import com.teltario.fjsh.bean.TimelineNotifyBean
import com.teltario.fjsh.util.getDisplayName

class LikeTimelineViewHolder(itemView: View) : BaseTimelineViewHolder(itemView) {
    override fun bind(bean: TimelineNotifyBean) {
        setNotifyBean(bean)
        bean.postDetail?.post?.let {
            getCoverView().setImageURI(it.getCoverUrl())
        }

        getTimeView().text = formatTime()

        // Without userInfo, the name and avatar keep whatever a recycled row last showed.
        val userInfo = bean.userInfo ?: return
        getNameView().text = getDisplayName(userInfo.id, userInfo.nick, userInfo.alias)
        val headUrl = userInfo.portrait
        getAvatarView().setUserInfo(
            userInfo.id,
            headUrl,
            userInfo.headframe_url,
            userInfo.headframe_dyurl,
                userInfo.gender
            )
    }
}
