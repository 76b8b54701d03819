/*
 * Handles a like response that came back with an error code. When the code marks the post as
 * already liked, the local count, status, view, stored timeline entity and selected post are
 * brought in line with it.
 */
package com.teltario.fjsh.userinfo

import com.teltario.fjsh.bean.TimelinePostBean
import com.teltario.fjsh.userinfo.FragUserTimeline.UserTimelineAdapter.FallsHolder
import com.cynorex.network.BaseModel

internal class LikeAlreadyHandler(private val post: TimelinePostBean, private val holder: FallsHolder,
                                  private val timeline: FragUserTimeline) : (BaseModel<*>) -> Unit {
    override fun invoke(it: BaseModel<*>) {
        // Error 1100 is treated as "already liked": the local state is switched to liked
        if (it.errorCode == 1100) {
            post.likeCount++
            post.likeStatus = 1
            holder.updateLikeView(post, true)
            holder.playLikeAnimation()
            timeline.viewModel.glue.timeline(post.toEntity())
            timeline.selectedPostId = post.postId
        }
        // This runs for every code, so the like button never stays disabled.
        holder.binding.tvLike.isEnabled = true
    }
}
