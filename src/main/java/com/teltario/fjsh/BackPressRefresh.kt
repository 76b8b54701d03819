/*
 * Asks HomeActivity to reload the conversation list for this activity.
 */
package com.teltario.fjsh

private fun backPressRefresh(activity: HomeActivity) {
    HomeActivity.refreshConversations( activity)
}
