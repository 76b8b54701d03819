/*
 * Zero-argument callback that calls dismissLoading on the held message list activity.
 */
package com.teltario.fjsh

private class StartLinkInnerAction21(private val activity: IMMessageListActivity) :
    kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() { activity.dismissLoading() }
}
