/*
 * After waiting timeout ms, refreshes the wallet in the gift wall view.
 */
package com.teltario.fjsh

import kotlinx.coroutines.delay

suspend fun showGiftWall(timeout: Long, activity: IMMessageListActivity) {
    delay(timeout)
    activity.msgPanelProvider.msgListGiftWallView.value.updateWallet()
}
