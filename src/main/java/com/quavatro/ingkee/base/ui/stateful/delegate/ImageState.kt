/*
 * Keeps four state-dependent settings for one ImageView and writes the value picked for the
 * current pressed and selected flags onto it; a setting that is null in that state is skipped, so
 * the view keeps its current value.
 */
package com.quavatro.ingkee.base.ui.stateful.delegate

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat

/** Image resource, tint and size (px) of one ImageView for each state; unset values leave the view as it is. */
class ImageState {
    val img = StateValue<Int?>(null)
    val tint = StateValue<Int?>(null)
    val width = StateValue<Float?>(null)
    val height = StateValue<Float?>(null)

    /**
     * Runs the same block on width and height, so one call sets a square size for a state.
     */
    fun setSize(size: StateValue<Float?>.() -> Unit) {
        width.size()
        height.size()
    }

    fun apply(view: ImageView?, pressed: Boolean, selected: Boolean) {
        view ?: return
        img.pick(pressed, selected)?.let { view.setImageResource(it) }
        tint.pick(pressed, selected)?.let { ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(it)) }
        val w = width.pick(pressed, selected)
        val h = height.pick(pressed, selected)
        val lp = view.layoutParams
        // A missing dimension keeps the current one: width 48f with no height turns 32x32 params
        // into 48x32.
        if (lp != null && (w != null || h != null)) {
            val nw = w?.toInt() ?: lp.width
            val nh = h?.toInt() ?: lp.height
            if (nw != lp.width || nh != lp.height) {
                lp.width = nw
                lp.height = nh
                view.layoutParams = lp
            }
        }
    }
}
