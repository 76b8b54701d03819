/*
 * Shows a tip row in the message list that offers to pin the conversation. buildContent inflates a
 * three-text layout into the row content and hides the inherited status, avatar and error views.
 * bindMessage then clears the content background, wires the first text to pin the conversation of
 * the current IMMessageListActivity, and sets the label from that activity. updateStickUI switches
 * the label and disables it once pinned.
 */
package com.teltario.fjsh.view_holder

import android.graphics.Color
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.toast.ToastHelper
import app.ui.binding.TripleTextBinding
import com.teltario.fjsh.IMMessageListActivity
import com.teltario.fjsh.ImCenter
import com.teltario.fjsh.action.setStick
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.track.StickyTipClickTrack
import com.teltario.fjsh.util.HighlightAction
import com.quavatro.ingkee.mechanism.track.Trackers

class VHStickyTip(itemView: View) : IMOutgoingMessageViewHolder(itemView) {

    /**
     * Null until buildContent runs; every use goes through a safe call, so an unbuilt holder skips
     * label and click updates.
     */
    private var binding: TripleTextBinding? = null
    override fun bindMessage(message: MessageBean,
                             actions: SparseArray<(MessageBean) -> Unit>,
                             highlighter: ((String) -> HighlightAction<*>)?) : IMMessageViewHolder{

        super.bindMessage(message, actions, highlighter)

        val fl = content.value
        fl.setBackgroundColor(Color.TRANSPARENT)

        // The activity is looked up at click time, not bind time; if the front screen is not an
        // IMMessageListActivity, the click does nothing.
        binding?.firstText?.setOnClickListener {
            val activity = AppStateComponent.getCurrentActivity() as? IMMessageListActivity
            activity?.apply {
                Trackers.sendTrackData(StickyTipClickTrack(targetId))
                ImCenter.getConversation(targetId)?.let { conversation ->
                    conversation.setStick(1) {
                        ToastHelper.showDelayed("已成功置顶～")
                        updateStickUI(true)
                    }
                }
            }
        }

        (AppStateComponent.getCurrentActivity() as? IMMessageListActivity)?.let {
            // The initial label follows the activity's isLoadingPage flag; with no such activity,
            // the label is left unchanged.
            updateStickUI(it.isLoadingPage)
        }

        return this
    }

    override fun buildContent(content: FrameLayout) {
        val bind = TripleTextBinding.inflate(LayoutInflater.from(content.context), content, true)
        // 屏蔽IMMessageViewHolder中的某些控件
        status.value.apply {
            // INVISIBLE rather than GONE keeps these views' space in the layout.
            visibility = View.INVISIBLE
        }
        avatar.value.apply {
            visibility = View.INVISIBLE
        }
        error.value.apply {
            visibility = View.INVISIBLE
        }
        binding = bind
    }

    fun updateStickUI(isStick: Boolean) {
        // A pinned row shows a disabled label, so the pin action cannot be fired again.
        binding?.firstText?.text = if (isStick) "已置顶" else "置顶TA"
        binding?.firstText?.isEnabled = !isStick
    }
}
