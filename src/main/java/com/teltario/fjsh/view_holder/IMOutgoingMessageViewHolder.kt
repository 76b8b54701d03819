/*
 * Binds the shared parts of an outgoing chat message row: the sender's avatar, the bubble
 * background, an optional extra-comment block, a gift-request button and a read/unread label.
 * bindMessage runs the base binding and then each part in turn, ending with handleGiftRequire and
 * updateRead. A row layout may not contain the optional views, so each use of them goes through a
 * null check. Tapping the gift-request button hands the work to RequireGiftClickListener, which
 * asks RequireGiftHelper and, on success, calls back into updateRequireGiftState to switch the
 * button to its second state.
 */
package com.teltario.fjsh.view_holder

import android.content.res.ColorStateList
import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import click.ClickGuard
import com.teltario.fjsh.IMMessageListActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.bean.IMGiftContent
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.bean.MessageType
import com.teltario.fjsh.bean.isGiftType
import com.teltario.fjsh.manager.UserConfigManager
import com.teltario.fjsh.observeOnce
import com.teltario.fjsh.repository.user.UserModelWrapper
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.repository.user.glue.observeModelCached
import com.teltario.fjsh.strategy.RequireGiftHelper
import com.teltario.fjsh.util.HighlightAction
import com.teltario.fjsh.view.MessageExtraCommentView
import androidx.core.content.ContextCompat as ResourceCompat

abstract class IMOutgoingMessageViewHolder(itemView: View) : IMMessageViewHolder(itemView) {

    /**
     * Each lazy lookup runs findViewById once, on first access. A layout without the id yields
     * null, and the related part is then skipped.
     */
    private val extraComment = lazy { itemView.findViewById<MessageExtraCommentView?>(R.id.extra_comment) }
    val tvTip = lazy { itemView.findViewById<TextView?>(R.id.tv_tip) }
    private val tvRead = lazy { itemView.findViewById<TextView?>(R.id.tv_read) }

    /**
     * Styles the gift-request button. A true flag gives the selected state with the first label,
     * and false gives the unselected state with the second label. Size, background, text colour
     * and the tinted left icon are set the same way in both cases, so a recycled view gets the
     * full style whatever state it had before.
     */
    protected fun updateRequireGiftState(tvTip: TextView, flag: Boolean) {
        tvTip.isSelected = flag
        tvTip.text = if (flag) "向TA索要" else "已索要"
        tvTip.textSize = 10f
        tvTip.setBackgroundResource(R.drawable.bg_gift_require_in_msg_list)
        tvTip.setTextColor(ResourceCompat.getColorStateList(context, R.color.colorFormedWhite))
        tvTip.compoundDrawableTintList =
            ColorStateList.valueOf(ResourceCompat.getColor(context, R.color.colorYellow))
        tvTip.setCompoundDrawablesWithIntrinsicBounds(ResourceCompat.getDrawable(context, R.drawable.ic_search_gift_require_white),null,null,null)
    }

    override fun bindMessage(
        message: MessageBean,
        actions: SparseArray<(MessageBean) -> Unit>,
        highlightFactory: ((String) -> HighlightAction<*>)?
    ): IMMessageViewHolder {
        super.bindMessage(message, actions, highlightFactory)

        // The sender's cached user model feeds the avatar. The returned LiveData is handed to
        // lifeOwner under "user" so that it is tied to this row. A null wrapper or a null user
        // leaves the avatar unchanged.
        val data: LiveData<UserModelWrapper> = observeModelCached(
            UserModelRepositoryGlue.userModelFromRepo(message.senderUserId),
            lifeOwner
        ) { user ->
            user?.user?.let {
                avatar.value.setUserInfo(
                    it.uid,
                    it.portrait,
                    it.headframe_url,
                    it.headframe_dyurl,
                    it.gender
                )
            }
        }
        lifeOwner.put("user", data)

        // Illegal messages get the warning background, and the else branch resets it for recycled
        // rows.
        content.value.setBackgroundResource(
            if (message.isIllegal) {
                R.drawable.background_message_illegal_warning
            } else {
                R.drawable.messages_bg_white
            }
        )
        val extraCommentEntity = message.getExtraComment().extraComment

        val textList = extraCommentEntity.textList
        val highlightMessageList = extraCommentEntity.highlightList

        // && binds tighter than ||, so the block is hidden either when both lists are empty or
        // when supportType is false.
        extraComment.value?.let { comment ->
            if (textList.isEmpty() && highlightMessageList.isEmpty() || !supportType) {
                comment.isGone = true
            } else {
                comment.isVisible = true
                comment.setTextList(textList, highlightMessageList)
            }
        }

        handleGiftRequire(message)
        updateRead()

        return this
    }

    /**
     * Only gift messages are handled. A canRequire of 1 allows a request until
     * isRequireGiftExpire() reports expiry, 2 allows it regardless, and any other value disables
     * it. The button also needs the user-level switch from UserConfigManager to be on. For
     * example, canRequire 2 with the switch on shows the button in its second state, because the
     * state flag is canRequire == 1.
     */
    open fun handleGiftRequire(message: MessageBean) {
        if (isGiftType(message.type)) {
            val giftContent = message.getGiftContent().giftContent
            val canRequireGift = giftContent.canRequire
            val giftRequireSwitch = UserConfigManager.isCanRequire()
            val giftRequireEnable =
                canRequireGift == 1 && !giftContent.isRequireGiftExpire() || canRequireGift == 2
            tvTip.value?.let { tvTip ->
                val isShowLayout = giftRequireSwitch && giftRequireEnable
                if (isShowLayout) {
                    updateRequireGiftState(tvTip, canRequireGift == 1)
                    tvTip.setOnClickListener(
                        RequireGiftClickListener(
                            canRequireGift,
                            message,
                            giftContent,
                            this
                        )
                    )
                    // When the button shows, the extra-comment view is constrained below it so the
                    // two do not overlap.
                    extraComment.value?.let { gv ->
                        val ccl = gv.layoutParams as ConstraintLayout.LayoutParams
                        ccl.topToBottom = tvTip.id
                        gv.layoutParams = ccl
                    }
                }
                tvTip.isVisible = isShowLayout
            }
        }
    }

    /**
     * Keeps the values from bind time. Only canRequire 1 sends a request, so with 2 a click does
     * nothing beyond the click guard.
     */
    class RequireGiftClickListener(
        private val canRequire: Int,
        private val message: MessageBean,
        private val giftContent: IMGiftContent,
        private val holder: IMOutgoingMessageViewHolder
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            // ClickGuard.isFastClick drops a repeated tap on the same view.
            if (ClickGuard.isFastClick(v)) {
                return
            }
            if (canRequire == 1) {
                // Lucky-gift messages request by originalGiftId and all other types by giftId. The
                // result is observed once, and only a true result switches the button to its
                // second state through the owning holder.
                RequireGiftHelper
                    .require(
                        message.receiverUserId,
                        if (message.type == MessageType.LUCK_GIFT.value) giftContent.originalGiftId else giftContent.giftId,
                        message.msgId
                    )
                    .observeOnce { canReq ->
                        if (canReq) {
                            holder.updateRequireGiftState(v as TextView, false)
                        }
                    }
            }
        }
    }

    /**
     * The read label shows only when showRead is on, both IMMessageListActivity flags are set and
     * the receiver is neither of the two listed ids; otherwise it is hidden. Unread is marked
     * selected and read is marked unselected. If no message is bound, the label is left as it is.
     */
    fun updateRead() {
        tvRead.value?.let { tv ->
            msg?.let { msg ->
                if (showRead && IMMessageListActivity.isFlagP0() && IMMessageListActivity.isFlagN0() && msg.receiverUserId != 100000 && msg.receiverUserId != 100011) {
                    tv.isVisible = true
                    if (msg.hasRead()) {
                        tv.text = "已读"
                        tv.isSelected = false
                    } else {
                        tv.text = "未读"
                        tv.isSelected = true
                    }
                } else {
                    tv.isGone = true
                }
            }
        }
    }

}
