/*
 * Adds the parts shared by all incoming message rows: the sender's avatar, a content background
 * picked by send status, and an optional reward tip line. unread and tvTip are looked up lazily on
 * first access. bindMessage records the sender id, which userInfoCallback checks so that a late
 * user-info result only updates the avatar if the holder still shows that sender.
 */
package com.teltario.fjsh.view_holder

import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.teltario.fjsh.R
import com.teltario.fjsh.bean.IMFinancialContentNew
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.bean.MessageStatus
import com.teltario.fjsh.manager.UserDetailInfoManager
import com.teltario.fjsh.util.HighlightAction
import com.quavatro.ingkee.entity.UserInfo
import logging.Logger2

abstract class IMIncomingMessageViewHolder(itemView: View) : IMMessageViewHolder(itemView) {

    val unread: Lazy<View> = lazy {
        itemView.findViewById(R.id.unread)
    }
    val tvTip: Lazy<TextView> = lazy { itemView.findViewById(R.id.tv_tip) }

    /**
     * Updated on each bind. It lets userInfoCallback ignore results for a sender this holder no
     * longer shows.
     */
    private var sendUserId = 0
    val userInfoCallback: (UserInfo) -> Unit = {
        Logger2.d("user_info/incoming/call back uid=${it.id}")
        if (sendUserId == it.id) {
            avatar.value.bindUserHead(it.id, it.portrait, it.headframe_url, it.headframe_dyurl, it.gender)
        }
    }

    override fun bindMessage(message: MessageBean, actions: SparseArray<(MessageBean) -> Unit>, highlight: ((String) -> HighlightAction<*>)?): IMMessageViewHolder {
        super.bindMessage(message, actions, highlight)
        sendUserId = message.senderUserId
        // Sender id 100000 gets the system head. Any other sender's head is bound only if cached
        // info exists; with no cached info the avatar is left as it is.
        if (sendUserId == 100000) {
            avatar.value.showSystemHead()
        } else {
            UserDetailInfoManager
                .getCachedUserInfo(sendUserId)
            ?.let {
                avatar.value.bindHead( it.portrait, it.headframe_url, it.headframe_dyurl, it.gender)
            }
        }
        // messageStatus holds an ordinal, so it is compared against LOCAL_FAIL.ordinal.
        if(message.messageStatus == MessageStatus.LOCAL_FAIL.ordinal)
            content.value.setBackgroundResource(R.drawable.bg_message_content_out_fail)
        else
            content.value.setBackgroundResource(R.drawable.bg_message_content_in)

        val imFinancialContent: IMFinancialContentNew = message.getFinanceContent()
        val financial_content = imFinancialContent.financial_content
        val earn_text = financial_content.earnText
        val earn = financial_content.earn
        // There are three cases. With a non-blank earn_text and supportType, the tip is earn_text,
        // a space and the optional tips, shown with an icon, color and 12sp size. Otherwise, with
        // earn > 0, it is "+", the earn number, a fixed label and the optional tips, so earn 5
        // shows "+5" before the label. In every other case the tip is hidden.
        if (earn_text.isNotBlank() && supportType) {
            tvTip.value.run {
                text = buildString {
                    append(earn_text)
                    append(' ')
                    // needShowTips() is compared to true, so a null or false result both drop the
                    // tips text.
                    append(if (financial_content.needShowTips() == true) imFinancialContent.tips else "")
                }
                setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this@IMIncomingMessageViewHolder.context, R.mipmap.icon_zuanshi), null, null, null)
                setTextColor(ContextCompat.getColor(this@IMIncomingMessageViewHolder.context, R.color.color_text_attn))
                this.textSize = 12f
                visibility = View.VISIBLE
            }
        } else {
            if (earn > 0) {
                tvTip.value.run {
                    text = buildString {
                        append('+')
                        append(earn)
                        append("奖励 ")
                        append(if (financial_content.needShowTips() == true) imFinancialContent.tips else "") }
                    visibility = View.VISIBLE
                }
            } else {
                tvTip.value.visibility = View.GONE
            }
        }
        return this
    }

    override fun onViewDetached(message: MessageBean) {
        unbindMessage(message)
    }
}
