/*
 * Starts the greet flow for the item's tid once the pay-gold mark request succeeds, and ignores
 * the response content.
 */
package com.teltario.fjsh.userinfo

import com.teltario.fjsh.manager.GreetManager
import com.teltario.fjsh.userinfo.FragUserTimeline.UserTimelineAdapter.FallsHolder
import com.cynorex.network.BaseModel

class GreetAfterMarkHandler(private val holder: FallsHolder) : (BaseModel<*>) -> Unit {
    override fun invoke(it: BaseModel<*>) {
        GreetManager.startGreet(holder.itemView.context, holder.tid, from = "25")
    }
}
