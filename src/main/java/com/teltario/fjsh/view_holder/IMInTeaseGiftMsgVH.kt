/*
 * Shows an incoming text message with a fixed tip label. After the parent builds its content, the
 * tip view gets 12sp text, no background, no compound drawables, a resource color and fixed text,
 * and is made visible.
 */
package com.teltario.fjsh.view_holder

import android.view.View
import android.widget.FrameLayout
import com.teltario.fjsh.R
import androidx.core.content.ContextCompat as ActivityStarter

class IMInTeaseGiftMsgVH(itemView: View) : IMInTextMsgVH(itemView) {
    override fun buildContent(content: FrameLayout) {
        super.buildContent(content)
        tvTip.value.run {
            setTextSize(12f)
            setBackgroundResource(0)
            setTextColor(ActivityStarter.getColor(this@IMInTeaseGiftMsgVH.context, R.color.color_fe28a5))
            setCompoundDrawables(null, null, null, null)
            text = "搭讪问候"
            visibility = View.VISIBLE
        }
    }
}
