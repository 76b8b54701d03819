/*
 * Single-method callback that receives an activity with its ActivityLifecycle value, so it can be
 * written as a lambda.
 */
package com.galleza.common.apm.apmcore.managers

import android.app.Activity

fun interface ActivityLifecycleListener {

    fun onActivityEvent(activity: Activity, binding: ActivityLifecycle)
}
