/*
 * Reuses the outgoing text holder but restyles its tvTip label after the parent has built its
 * content. The label becomes a fixed 12sp text with the given color and no background, compound
 * drawables, padding or end margin, and is made visible.
 */
package com.teltario.fjsh.view_holder

import androidx.core.content.ContextCompat
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.teltario.fjsh.R

class IMOutTeaseGiftMsgVH(itemView: View) : IMOutTextMsgVH(itemView) {

    override fun buildContent(content: FrameLayout) {
        super.buildContent(content)
        tvTip.value.run {
            textSize = 12f
            setBackgroundResource(0)
            setTextColor(ContextCompat.getColor(this@IMOutTeaseGiftMsgVH.context, R.color.color_ff5c91))
            setCompoundDrawables(null, null, null, null)
            text = "搭讪问候"
            visibility = View.VISIBLE
            setPadding(0, 0, 0, 0)
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginEnd = 0
            setLayoutParams(layoutParams)
        }
    }
}
