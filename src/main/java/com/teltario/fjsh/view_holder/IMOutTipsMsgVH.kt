/*
 * Renders an outgoing tip as a single text line by reusing the outgoing text holder's layout,
 * hiding its bubble, status and avatar, and showing the tip through the error view. Binding runs
 * the parent first and then sets the tip's top margin from whether the date is visible.
 */
package com.teltario.fjsh.view_holder

import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.util.HighlightAction
import com.teltario.fjsh.util.dpToPx
import com.teltario.fjsh.util.dpToPxInt

class IMOutTipsMsgVH(itemView: View) :
    IMOutTextMsgVH(itemView) {
    override fun bindMessage(
        message: MessageBean,
        actions: SparseArray<(MessageBean) -> Unit>,
        highlights: ((String) -> HighlightAction<*>)?
    ): IMMessageViewHolder {
        val holder = super.bindMessage(message, actions, highlights)
        // Offset the tip text only while the date is shown
        error.value.apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                // With the date visible this is 15dp converted to pixels, otherwise 0; both
                // branches assign it so a recycled holder never keeps an earlier margin.
                topMargin = if (date.value.isVisible) dpToPxInt(15) else 0
            }.also { layoutParams = it }
        }
        return holder
    }

    override fun buildContent(content: FrameLayout) {
        super.buildContent(content)
        content.isVisible = false
        status.value.isVisible = false
        avatar.value.isVisible = false
        error.value.setLineSpacing(5f.dpToPx(), 1f)
    }
}
