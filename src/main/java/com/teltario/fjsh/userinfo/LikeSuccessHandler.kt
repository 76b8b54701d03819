/*
 * Applies a successful like or unlike to local state, where isLike means the post was liked before
 * the tap.
 */
package com.teltario.fjsh.userinfo

import com.teltario.fjsh.bean.TimelinePostBean
import com.teltario.fjsh.userinfo.FragUserTimeline.UserTimelineAdapter.FallsHolder
import com.cynorex.network.BaseModel

internal class LikeSuccessHandler(private val isLike: Boolean, private val post: TimelinePostBean, private val holder: FallsHolder,
                                  private val timeline: FragUserTimeline) : (BaseModel<*>) -> Unit {
    override fun invoke(it: BaseModel<*>) {
        // When isLike is true an unlike has succeeded, so the count drops by one and the status
        // becomes 0. When it is false, the count rises by one and the status becomes 1.
        if (isLike) {
            post.likeCount--
        } else {
            post.likeCount++
        }
        post.likeStatus = if (isLike) 0 else 1
        if (!isLike) {
            holder.updateLikeView(post, true)
            holder.playLikeAnimation()
        } else {
            holder.updateLikeView(post)
        }
        // Stores the updated entity and marks the post as selected.
        timeline.viewModel.glue.timeline(post.toEntity())
        timeline.selectedPostId = post.postId
        holder.binding.tvLike.isEnabled = true
    }
}
