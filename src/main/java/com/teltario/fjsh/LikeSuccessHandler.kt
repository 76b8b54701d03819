/*
 * Applies a successful like locally. It increments likeCount, sets likeStatus to 1, redraws the
 * holder and ends its like animation, sends a click track with result 1, flags needsSync and
 * re-enables text3.
 */
package com.teltario.fjsh

import com.teltario.fjsh.track.PostPageLikeClickTrack
import com.cynorex.network.BaseModel

class LikeSuccessHandler(
    private val activity: ActTimelinePost,
    private val holder: ActTimelinePost.PostItemHolder
) : (BaseModel<*>) -> Unit {
    override fun invoke(it: BaseModel<*>) {
        activity.bean.likeCount++
        activity.bean.likeStatus = 1
        holder.refreshLike(activity.bean, false)
        holder.onLikeAnimationEnd()
        PostPageLikeClickTrack().run {
            bind(activity.post)
            result = 1
            send()
        }
        activity.needsSync = true
        holder.binding.text3.isEnabled = true
    }
}
