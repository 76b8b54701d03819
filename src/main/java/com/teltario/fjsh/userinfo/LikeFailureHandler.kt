/*
 * Re-enables the like button after a like request fails, so the user can tap it again.
 */
package com.teltario.fjsh.userinfo

import com.teltario.fjsh.userinfo.FragUserTimeline.UserTimelineAdapter.FallsHolder

internal class LikeFailureHandler(private val holder: FallsHolder) : (Exception) -> Unit {
    override fun invoke(it: Exception) {
        holder.binding.tvLike.isEnabled = true
    }
}
