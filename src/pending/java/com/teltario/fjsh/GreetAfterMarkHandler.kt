package com.teltario.fjsh

import com.teltario.fjsh.manager.GreetManager
import com.cynorex.network.BaseModel

class GreetAfterMarkHandler(private val activity: ActTimelinePost) : (BaseModel<*>) -> Unit {
    override fun invoke(it: BaseModel<*>) {
        GreetManager.greet(
            activity,
            activity.bean.uid,
            scene = "24"
        )
    }
}
