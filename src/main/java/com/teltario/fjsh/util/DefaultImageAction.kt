/*
 * A highlight action with priority 1 that puts an image span, built from the parsed url and a
 * width in dp, over each range.
 */
package com.teltario.fjsh.util

import android.text.SpannableStringBuilder
import android.text.Spanned

class DefaultImageAction : HighlightAction<DefaultImageActionBean>(
    DefaultImageActionBean::class.java,
    priority = 1
) {
    
    override fun isValid(param: DefaultImageActionBean): Boolean {
        if (param.url.isBlank()) return false
        // Widths below 1 are rejected, so zero or negative widths never reach dpToPxInt.
        if (param.width < 1) return false
        return true
    }
    
    override suspend fun executeAction(builder: SpannableStringBuilder, actionBean: DefaultImageActionBean, ranges: List<Pair<Int, Int>>) {
        // fetchImageSpan is called once per range; SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
        // a range's edges outside the span.
        ranges.forEach { (start, end) ->
            builder.setSpan(
                fetchImageSpan(
                    actionBean.url,
                    dpToPxInt(actionBean.width)
                ), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}
