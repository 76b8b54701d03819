/*
 * Shows a bottom sheet of chat actions for one conversation partner and reports the chosen row to
 * the caller as an integer code. showDialog stores the user, tracking source, both hidden flags
 * and the callback. setupBody later reads them to decide which rows and dividers stay visible and
 * how the two hide rows are labelled. A click is mapped to a code in onViewClick, the sheet is
 * dismissed, and the callback runs after a short pause on the host activity's lifecycle scope.
 */
package com.teltario.fjsh.view

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.device.AppContext
import com.teltario.fjsh.R
import com.teltario.fjsh.track.MsgInvisibleClick
import com.teltario.fjsh.track.MsgMoreShow
import com.quavatro.ingkee.entity.UserInfo
import com.quavatro.ingkee.mechanism.track.Trackers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MsgMoreActionDialog : BottomSheetDialog() {
    private var user: UserInfo? = null
    private var trackSource = 0
    private var isHidden = false
    private var isOnlineHidden = false
    /**
     * Receives the action code from onViewClick; while showDialog has not set it, a click only
     * dismisses the sheet.
     */
    private var onActionSelected: ((Int) -> Unit)? = null

    override fun onViewClick(view: View) {
        super.onViewClick(view)
        // Maps each clickable row to a fixed code: delete 1, fake friend 2, follow 3, detail 4,
        // hide 6, online-hide 7; any other view gives 0, which the check below treats as no
        // action.
        val action = when (view.id) {
            R.id.become_invisible_btn -> 6
            R.id.user_detail_text -> 4
            R.id.invisible_online_btn -> {
                // Only the online-hide row is tracked on click, sending 1 when the user is already
                // online-hidden and 0 otherwise, the same flag sent when the sheet is shown.
                Trackers.sendTrackData(
                    MsgInvisibleClick(
                        trackSource, if (isOnlineHidden) 1 else 0
                    )
                )
                7
            }

            R.id.turn_to_fake_friend_text -> 2
            R.id.turn_to_follow_text -> 3
            R.id.delete_conversation_text -> 1
            else -> 0
        }

        if (action > 0) {
            // With no host activity nothing is dismissed or reported; otherwise the callback runs
            // 200 ms after dismiss() is called, in a scope tied to the activity rather than to
            // this sheet.
            hostActivity()?.lifecycleScope?.launch {
                dismiss()
                delay(200L)
                onActionSelected?.invoke(action)
            }
        }
    }

    override fun setupBody(contentLayout: FrameLayout) {
        // Without a user from showDialog the body stays empty.
        val receiver = user ?: return
        val context = contentLayout.context
        View.inflate(context, R.layout.rv_item_chat_more_action, contentLayout)
        contentLayout.findViewById<View>(R.id.delete_conversation_text).setOnClickListener(this)
        contentLayout.findViewById<View>(R.id.user_detail_text).setOnClickListener(this)
        val turnToFakeFriend = contentLayout.findViewById<View>(R.id.turn_to_fake_friend_text)
        val turnToFollow = contentLayout.findViewById<View>(R.id.turn_to_follow_text)
        val hiddenOnline = contentLayout.findViewById<TextView>(R.id.invisible_online_btn)
        val hiddenText = contentLayout.findViewById<TextView>(R.id.become_invisible_btn)
        val divider1 = contentLayout.findViewById<View>(R.id.id_user_info_divider1)
        val divider2 = contentLayout.findViewById<View>(R.id.id_user_info_divider2)
        val divider3 = contentLayout.findViewById<View>(R.id.id_user_info_divider3)
        val divider4 = contentLayout.findViewById<View>(R.id.id_user_info_divider4)

        // These two fixed ids count as system accounts, which keep only the delete and detail
        // rows.
        val isSystemUser = receiver.id == 100011 || receiver.id == 100000

        // The fake-friend row and its divider are hidden for authenticated users as well as for
        // system accounts.
        if (!receiver.isAuthentication && !isSystemUser) {
            turnToFakeFriend.setOnClickListener(this)
        } else {
            turnToFakeFriend.visibility = View.GONE
            divider1.visibility = View.GONE
        }

        if (isSystemUser) {
            turnToFollow.visibility = View.GONE
            divider2.visibility = View.GONE
            hiddenOnline.visibility = View.GONE
            divider3.visibility = View.GONE
            hiddenText.visibility = View.GONE
            divider4.visibility = View.GONE
        } else {
            turnToFollow.setOnClickListener(this)
            hiddenOnline.setOnClickListener(this)
            hiddenText.setOnClickListener(this)
            // Both labels flip with the current state, so the same row offers either to hide or to
            // undo hiding.
            hiddenOnline.text = if (isOnlineHidden) "取消在线对TA隐身" else "对TA隐身"
            hiddenText.text = resources.getString(
                if (isHidden) R.string.show_invisible else R.string.show_visible
            )
        }

        applyToTitle {
            it.text = AppContext.getString2(R.string.cancel)
            it.setTextColor(ContextCompat.getColor(context, R.color.black))
        }
        // The show event carries the same source and online-hidden flag as the click event.
        Trackers.sendTrackData(MsgMoreShow(trackSource, if (isOnlineHidden) 1 else 0))
    }

    fun showDialog(
        act: FragmentActivity,
        trackSource: Int,
        user: UserInfo,
        isHidden: Boolean,
        isOnlineHidden: Boolean,
        onAction: (action: Int) -> Unit
    ) {
        show(act)
        this.user = user
        this.trackSource = trackSource
        this.isHidden = isHidden
        this.isOnlineHidden = isOnlineHidden
        this.onActionSelected = onAction
    }

    companion object
}
