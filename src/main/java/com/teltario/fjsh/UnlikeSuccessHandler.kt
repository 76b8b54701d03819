/*
 * Mirrors the like success path for an unlike. It decrements likeCount, sets likeStatus to 0 and
 * refreshes the holder with true, with no animation-end call. It then tracks result 2, flags
 * needsSync and re-enables text3.
 */
package com.teltario.fjsh

import com.teltario.fjsh.track.PostPageLikeClickTrack
import com.cynorex.network.BaseModel

class UnlikeSuccessHandler(
    private val activity: ActTimelinePost,
    private val holder: ActTimelinePost.PostItemHolder
) : (BaseModel<*>) -> Unit {
    override fun invoke(it: BaseModel<*>) {
        activity.bean.likeCount--
        activity.bean.likeStatus = 0
        holder.refreshLike(activity.bean, true)
        PostPageLikeClickTrack().run {
            bind(activity.post)
            result = 2
            send()
        }
        activity.needsSync = true
        holder.binding.text3.isEnabled = true
    }
}
