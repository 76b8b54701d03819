/*
 * Supplies a value from the activity's intent extras by key, falling back to a default.
 */
package com.teltario.fjsh.util

import android.app.Activity

private class LazyValueLambda(private val activity:Activity, private val key:String,private val defaultValue:Any?) : ()->Any?{
    override fun invoke(): Any? {
        return activity.intent?.extras?.get(key)?:defaultValue
    }
}
