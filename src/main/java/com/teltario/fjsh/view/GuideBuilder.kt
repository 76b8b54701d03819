/*
 * Collects target views with their tips through chained setters, then show() lays a full-window
 * mask over the activity's decor view and places each tip from its target's window coordinates at
 * that moment. The overlay field is the state show() and dismiss() share: show() does nothing
 * while it is set, and dismiss() clears it so the guide can be shown again.
 */
package com.teltario.fjsh.view

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A guide over the whole window: a dark mask with each target's tip placed just below the target.
 * With specific dismiss only the tip's own dismiss call closes it; otherwise a tap on the mask does.
 */
class GuideBuilder(private val activity: Activity) {
    private val targets = mutableListOf<Pair<View, ConfirmTipLayout>>()
    private var lightType = LightType.Rectangle
    /**
     * Alpha channel of the black mask as Color.argb takes it, from 0 (clear) to 255 (opaque).
     */
    private var maskAlpha = 150
    private var specificDismiss = false
    private var overlay: FrameLayout? = null

    fun addTarget(target: View, tip: ConfirmTipLayout): GuideBuilder {
        targets.add(target to tip)
        return this
    }

    fun setLightType(type: LightType): GuideBuilder {
        lightType = type
        return this
    }

    fun setMaskAlpha(alpha: Int): GuideBuilder {
        maskAlpha = alpha
        return this
    }

    fun setSpecificDismiss(specific: Boolean): GuideBuilder {
        specificDismiss = specific
        return this
    }

    fun show() {
        // Targets must already be laid out here, because their positions and heights are read once
        // and are not updated afterwards.
        if (overlay != null || activity.isFinishing) return
        val decor = activity.window.decorView as ViewGroup
        val mask = FrameLayout(activity)
        mask.setBackgroundColor(Color.argb(maskAlpha, 0, 0, 0))
        // Being clickable, the mask takes the taps meant for the views underneath, even when it
        // has no listener.
        mask.isClickable = true
        if (!specificDismiss) mask.setOnClickListener { dismiss() }
        val decorLocation = IntArray(2).also { decor.getLocationInWindow(it) }
        for ((target, tip) in targets) {
            val location = IntArray(2).also { target.getLocationInWindow(it) }
            val tipView = tip.createView(mask)
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.leftMargin = location[0] - decorLocation[0]
            // Example: with the decor at (0, 0) and a target at (40, 300) that is 50 px high, the
            // tip gets margins of left 40 and top 350, right under the target.
            params.topMargin = location[1] - decorLocation[1] + target.height
            mask.addView(tipView, params)
        }
        decor.addView(mask, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        overlay = mask
    }

    fun dismiss() {
        val mask = overlay ?: return
        (mask.parent as? ViewGroup)?.removeView(mask)
        overlay = null
    }
}
