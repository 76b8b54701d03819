/*
 * Handles an exception from a like or unlike request: it logs it and enables the button again,
 * leaving the post unchanged.
 */
package com.teltario.fjsh

import logging.Logger2

private class UnlikeExceptionLambda(
    private val that: TimelineAdapter,
    private val isLike: Boolean,
    private val holder: TimelineAdapter.FallsHolder
) : (Exception) -> Unit {
    override fun invoke(it: Exception) {
        Logger2.error(that.logTag, "apiPostUnlike error: $isLike, $it")
        holder.likeButton.isEnabled = true
    }
}
