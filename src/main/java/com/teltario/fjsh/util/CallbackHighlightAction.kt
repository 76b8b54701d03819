/*
 * Turns ranges of a SpannableStringBuilder into clickable spans that open a
 * DefaultRouteActionBean's link through RouterComponent and also report the click to an optional
 * callback. isValid admits a bean only when RouterComponent.isRegistered accepts its links, and
 * executeAction then puts one CallbackClickSpan on each range. When clicked, the span checks the
 * route name first: it may show a dialog instead of routing, or add a query parameter, before it
 * logs, invokes the callback and routes.
 */
package com.teltario.fjsh.util

import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.DialogActivity
import com.teltario.fjsh.RouterComponent
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.repository.entity.UserModelEntity
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import logging.Logger2 as AppLogger

class CallbackHighlightAction(val clickCallback: ((links: String) -> Unit)?) : HighlightAction<DefaultRouteActionBean>(DefaultRouteActionBean::class.java, 0) {
    override fun isValid(param: DefaultRouteActionBean): Boolean {
        return RouterComponent.isRegistered(param.links)
    }

    override suspend fun executeAction(
        sb: SpannableStringBuilder,
        actionBean: DefaultRouteActionBean,
        highlightRanges: List<Pair<Int, Int>>
    ) {
        highlightRanges.forEach {
            // Each range gets its own span instance, and every span shares the same bean and
            // owning action; SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the
            // span.
            sb.setSpan(CallbackClickSpan(actionBean, this),it.first, it.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private class CallbackClickSpan(
        private val bean: DefaultRouteActionBean,
        private val action: CallbackHighlightAction
    ) : ClickableSpan(){
        override fun onClick(widget: View) {
            // Without a current activity the click does nothing, so neither the callback nor the
            // router runs.
            val ctx = AppStateComponent.getCurrentActivity() ?: return
            var targetUri = Uri.parse(bean.links)
            val pname = RouterComponent.getPname(targetUri)
            if (pname == "videomatch") {
                if (AppConfigManager.isNeedRealNameAuth()) {
                    val entity: UserModelEntity? = UserModelRepositoryGlue.getInstance().getOrLoadUser()
                    // Non-male users get the dialog instead of the route
                    if (entity != null && !entity.isMale) {
                        DialogActivity.DialogLauncher(ctx, 1).launch()
                        return
                    }
                }
            } else if (pname == "homepage") {
                // The suffix is appended as raw text, so a link such as "a?id=3" becomes
                // "a?id=3&in_app_from=msg".
                targetUri = Uri.parse(bean.links + "&in_app_from=msg")
            }
            AppLogger.log("executeAction", "msg click, $targetUri")
            // The callback receives the unmodified bean.links, not the possibly suffixed
            // targetUri.
            action.clickCallback?.invoke(bean.links)
            RouterComponent.router(ctx, targetUri, false)
        }

        /**
         * Leaving this empty skips ClickableSpan's default link colour and underline, so the text
         * keeps its existing look.
         */
        override fun updateDrawState(ds: TextPaint) {
        }
    }
}
