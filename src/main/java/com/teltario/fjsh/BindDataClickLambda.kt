/*
 * Handles a tap at a given index inside a timeline post's item, choosing between opening the
 * post's content and clicking the whole row.
 */
package com.teltario.fjsh

import android.content.Context
import com.teltario.fjsh.bean.TimelineContent
import com.teltario.fjsh.bean.TimelinePostBean

private class BindDataClickLambda(
    private val real: Int,
    private val ctx: Context,
    private val post: TimelinePostBean,
    private val holder: TimelineAdapter.FallsHolder
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // With real = 3, index 2 opens the content at position 2, while index 3 clicks the item
        // view.
        if (index < real) ActTimelinePostContent.ContentLauncher(ctx, post.content, index)
            .launch() else holder.itemView.performClick()
    }
}
