/*
 * Handles a tap on the single-button message's button. It reads the page name from the message's
 * action link and, for a known name, runs the matching callback from the actions array with the
 * message bean. Any other name falls through to routing the whole link.
 */
package com.teltario.fjsh.view_holder

import android.util.SparseArray
import android.view.View
import click.ClickGuard
import com.teltario.fjsh.RouterComponent
import com.teltario.fjsh.bean.IMSingleButtonMessage
import com.teltario.fjsh.bean.MessageBean
import com.blankj.utilcode.util.ActivityUtils

class ButtonClickListener(
    private val message: IMSingleButtonMessage,
    private val actions: SparseArray<(MessageBean) -> Unit>,
    private val bean: MessageBean,
    private val holder: IMInSingleBtnMsgVH
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Taps the guard flags as too fast are dropped before any action runs.
        if (ClickGuard.isFastClick(v)) return
        val action = message.action

        // Each matched branch returns, so only unmatched names reach the routing below. For
        // example, the name "charge" runs the callback stored under key 256 and stops.
        when (RouterComponent.getPnameFromUrl(action)) {
            "inviteVerify" -> {
                actions[64](bean)
                return
            }

            "im" -> {
                actions[32768](bean)
                return
            }

            "call" -> {
                actions[32](bean)
                return
            }

            "videocall" -> {
                actions[128](bean)
                return
            }

            "charge" -> {
                actions[256](bean)
                return
            }

            "guard" -> {
                actions[4096](bean)
                return
            }

            "uploadlog" -> {
                actions[2048](bean)
                return
            }

            "goTaskCenter" -> {
                actions[512](bean)
                return
            }
        }

        // Routing runs only when an activity can be found for the item view's context; otherwise
        // the tap does nothing.
        ActivityUtils.getActivityByContext(holder.itemView.context)?.let {
            RouterComponent.routeByLink(it, action, false)
        }
    }
}
