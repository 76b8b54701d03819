/*
 * Reuses the text holder's layout and binding but hides the message body, tip, unread, status and
 * avatar views, and it does not hide the error view.
 */
package com.teltario.fjsh.view_holder

import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.util.HighlightAction
import com.teltario.fjsh.util.dpToPx
import com.teltario.fjsh.util.dpToPxInt

/**
 * tips消息
 */
open class IMInTipsMsgVH(itemView: View) : IMInTextMsgVH(itemView) {

    override fun bindMessage(
        message: MessageBean, actions: SparseArray<(MessageBean) -> Unit>,
        actionBuilder: ((String) -> HighlightAction<*>)?
    ): IMMessageViewHolder {
        val holder = super.bindMessage(message, actions, actionBuilder)
        error.value.apply {
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            // The error view sits 15 dp below the date when the date is visible and at the top
            // otherwise; layoutParams is assigned back so that the margin change is applied.
            layoutParams.topMargin = if (date.value.isVisible) 15.dpToPxInt() else 0
            this.layoutParams = layoutParams
        }
        return holder
    }

    override fun buildContent(content: FrameLayout) {
        super.buildContent(content)
        content.isGone = true
        tvTip.value.isGone = true
        unread.value.isGone = true
        status.value.isGone = true
        (avatar.value).isGone = true
        // Adds 5 dp of extra space between lines and keeps the multiplier at 1.0.
        error.value.setLineSpacing(5f.dpToPx(), 1.0f)
    }
}
