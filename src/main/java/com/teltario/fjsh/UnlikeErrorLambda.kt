/*
 * Handles a server error reply to a like or unlike request: it logs the message and code, lets the
 * holder react to the code, then enables the like button again.
 */
package com.teltario.fjsh

import com.teltario.fjsh.bean.TimelinePostBean
import com.cynorex.network.BaseModel
import logging.Logger2

private class UnlikeErrorLambda(
    private val that: TimelineAdapter,
    private val isLike: Boolean,
    private val holder: TimelineAdapter.FallsHolder,
    private val post: TimelinePostBean
) : (BaseModel<*>) -> Unit {
    override fun invoke(it: BaseModel<*>) {
        Logger2.error(
            that.logTag, "apiPostUnlike fail: $isLike, ${it.errorMsg}, ${it.errorCode}"
        )
        holder.onLikeFailed(it.errorCode, post)
        holder.likeButton.isEnabled = true
    }

}
