/*
 * Routes a tap on an image inside a timeline item either to the post content viewer or to the
 * item's own click.
 */
package com.teltario.fjsh.userinfo

import com.teltario.fjsh.ActTimelinePostContent
import com.teltario.fjsh.bean.TimelinePostBean
import com.teltario.fjsh.userinfo.FragUserTimeline.UserTimelineAdapter.FallsHolder

internal class BindDataImageClickHandler(private val real: Int, private val timeline: FragUserTimeline, private val post: TimelinePostBean, private val holder: FallsHolder) : (Int) -> Unit {
    override fun invoke(i: Int) {
        // With real = 3, taps on indexes 0 to 2 open the viewer at that index, and index 3 or
        // above clicks the item.
        if (i < real) {
            ActTimelinePostContent.ContentLauncher(timeline.requireContext(), post.content, i).launch()
            return
        }
        holder.itemView.performClick()
    }
}
