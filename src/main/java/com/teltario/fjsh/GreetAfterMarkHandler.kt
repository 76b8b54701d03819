/*
 * Success callback for the pay-gold mark request; it ignores the response body and starts a
 * greeting to activity.bean.uid through GreetManager.
 */
package com.teltario.fjsh

import com.teltario.fjsh.manager.GreetManager
import com.cynorex.network.BaseModel

class GreetAfterMarkHandler(private val activity: ActTimelinePost) : (BaseModel<*>) -> Unit {
    override fun invoke(it: BaseModel<*>) {
        GreetManager.startGreet(
            activity,
            activity.bean.uid,
            from = "24"
        )
    }
}
