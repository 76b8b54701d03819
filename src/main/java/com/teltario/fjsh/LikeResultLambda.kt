/*
 * Applies a successful like or unlike to the post locally; isLike is the state before the tap, so
 * true means an unlike went through.
 */
package com.teltario.fjsh

import com.teltario.fjsh.bean.TimelinePostBean
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.cynorex.network.BaseModel

class LikeResultLambda(
    private val isLike: Boolean,
    private val post: TimelinePostBean,
    private val holder: TimelineAdapter.FallsHolder
) : (BaseModel<*>) -> Unit {
    override fun invoke(it: BaseModel<*>) {
        // The count and status change only after the server answers; then the updated post is
        // stored and the like button is enabled again.
        if (isLike) post.likeCount-- else post.likeCount++
        post.likeStatus = if (isLike) 0 else 1
        if (isLike) holder.showUnliked(post) else holder.showLiked(post, true)
        if (!isLike) holder.onLiked()
        UserModelRepositoryGlue.getInstance(holder.uidOf()).timeline(post.toEntity())
        holder.likeButton.isEnabled = true
    }

}
