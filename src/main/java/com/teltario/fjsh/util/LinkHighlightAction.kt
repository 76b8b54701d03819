/*
 * Marks text ranges as clickable spans that route to a DefaultRouteActionBean's link. isValid
 * accepts only links that RouterComponent reports as registered, and executeAction attaches one
 * LinkClickSpan per range.
 */
package com.teltario.fjsh.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.teltario.fjsh.RouterComponent
import com.teltario.fjsh.base.AppStateComponent

class LinkHighlightAction : HighlightAction<DefaultRouteActionBean>(DefaultRouteActionBean::class.java, 0) {
    override fun isValid(param: DefaultRouteActionBean): Boolean {
        return RouterComponent.isRegistered(param.links)
    }

    override suspend fun executeAction(
        sb: SpannableStringBuilder,
        actionBean: DefaultRouteActionBean,
        highlightRanges: List<Pair<Int, Int>>
    ) {
        highlightRanges.forEach {
            sb.setSpan(LinkClickSpan(actionBean),it.first, it.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private class LinkClickSpan(private val bean: DefaultRouteActionBean) : ClickableSpan(){
        override fun onClick(widget: View) {
            // No current activity means the click is dropped; otherwise the raw link goes straight
            // to routeByLink, with no route-name checks or callback.
            val ctx = AppStateComponent.getCurrentActivity() ?: return
            RouterComponent.routeByLink(ctx, bean.links, false)
        }

        /**
         * Empty on purpose of effect: the default link colour and underline are not applied.
         */
        override fun updateDrawState(ds: TextPaint) {
        }
    }
}
