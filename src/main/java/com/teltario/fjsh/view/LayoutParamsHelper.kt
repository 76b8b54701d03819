/*
 * Converts sizes given against a 375-unit design width into pixels for the current screen, and
 * applies them to a view's layout params and padding.
 */
package com.teltario.fjsh.view

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import display.ScreenUtils

class LayoutParamsHelper {
    // Scales a size given for a 375-wide design to the current screen.
    fun scaleToScreen(context: Activity, uiSize: Int): Int {
        // Result is proportional to uiSize: 0 gives 0, and 375 gives about the screen
        // width in pixels.
        return (ScreenUtils.getScreenWidth(context) * uiSize / 375 + 0.5f).toInt()
    }

    fun applyLayout(
        view: View,
        width: Int,
        height: Int,
        marginAll: Int,
        marginLeft: Int,
        marginTop: Int,
        marginRight: Int,
        marginBottom: Int,
        paddingAll: Int,
        paddingLeft: Int,
        paddingTop: Int,
        paddingRight: Int,
        paddingBottom: Int
    ) {
        val context = view.context
        // If the view has no layout params yet, it gets plain WRAP_CONTENT params. Those are not
        // MarginLayoutParams, so the margin arguments have no effect in that case.
        val lp = view.layoutParams ?: ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Nothing at all is applied unless the view's context is an Activity, because the scaling
        // needs one.
        if (context is Activity) {
            // WRAP_CONTENT and MATCH_PARENT are negative constants and are passed through
            // unscaled. Every other value, including 0, is scaled.
            lp.width = if (width != ViewGroup.LayoutParams.WRAP_CONTENT && width != ViewGroup.LayoutParams.MATCH_PARENT) {
                scaleToScreen(context, width)
            } else {
                width
            }
            lp.height = if (height != ViewGroup.LayoutParams.WRAP_CONTENT && height != ViewGroup.LayoutParams.MATCH_PARENT) {
                scaleToScreen(context, height)
            } else {
                height
            }
            if (lp is ViewGroup.MarginLayoutParams) {
                // A non-zero marginAll overrides all four side arguments. Otherwise a side given
                // as 0 keeps its current margin.
                if (marginAll != 0) {
                    lp.leftMargin = scaleToScreen(context, marginAll)
                    lp.topMargin = scaleToScreen(context, marginAll)
                    lp.rightMargin = scaleToScreen(context, marginAll)
                    lp.bottomMargin = scaleToScreen(context, marginAll)
                } else {
                    if (marginLeft != 0) {
                        lp.leftMargin = scaleToScreen(context, marginLeft)
                    }
                    if (marginTop != 0) {
                        lp.topMargin = scaleToScreen(context, marginTop)
                    }
                    if (marginRight != 0) {
                        lp.rightMargin = scaleToScreen(context, marginRight)
                    }
                    if (marginBottom != 0) {
                        lp.bottomMargin = scaleToScreen(context, marginBottom)
                    }
                }
            }
            // Padding works differently from margins. If any one side is non-zero, all four sides
            // are set, and the zero sides become 0px.
            if (paddingAll > 0) {
                val scaledPadding = scaleToScreen(context, paddingAll)
                view.apply {
                    setPadding(scaledPadding, scaledPadding, scaledPadding, scaledPadding)
                }
            } else if (paddingLeft != 0 || paddingTop != 0 || paddingRight != 0 || paddingBottom != 0) {
                view.apply {
                    setPadding(
                        scaleToScreen(context, paddingLeft),
                        scaleToScreen(context, paddingTop),
                        scaleToScreen(context, paddingRight),
                        scaleToScreen(context, paddingBottom)
                    )
                }
            }
            // Assigning the params back makes the view pick up the new size and margins.
            view.layoutParams = lp
        }
    }
}
