/*
 * Suspending shortcut that fetches the new-fans count from FriendApi.
 */
package com.teltario.fjsh

import com.teltario.fjsh.http.FriendApi

suspend fun FriendApi.loadNewFansCount() = getNewFansNum()
