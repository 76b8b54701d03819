/*
 * Makes a span of text clickable. A link whose scheme is fjsh goes to RouterComponent, and any
 * other link opens in InKeWebActivity. The span is drawn bold in the given colour without an
 * underline.
 */
package com.teltario.fjsh

import android.app.Activity
import android.graphics.Typeface
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import click.ClickGuard
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam

class LinkSpan(val url: String, val activity: Activity, val textColor: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Taps that come too quickly on the same view are ignored.
        if (ClickGuard.isFastDoubleClick(widget)) {
            return
        }

        // A URL without a scheme gives a null scheme and takes the web branch.
        when (Uri.parse(url).scheme) {
            "fjsh" -> {
                RouterComponent.routeByLink(activity, url)
            }

            else -> {
                InKeWebActivity.openLink(activity, WebKitParam(url, true))
            }
        }
    }

    /**
     * Replaces the default link styling, which would otherwise apply the link colour and an
     * underline.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = textColor
        ds.typeface = Typeface.DEFAULT_BOLD
        ds.isUnderlineText = false
    }
}
