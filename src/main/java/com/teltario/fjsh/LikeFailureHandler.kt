/*
 * When the like request throws, text3 is re-enabled so it can be tapped again.
 */
package com.teltario.fjsh

class LikeFailureHandler(private val holder: ActTimelinePost.PostItemHolder) :
    (Exception) -> Unit {
    override fun invoke(it: Exception) {
        holder.binding.text3.isEnabled = true
    }
}
