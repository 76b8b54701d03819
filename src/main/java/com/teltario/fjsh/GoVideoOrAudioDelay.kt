package com.teltario.fjsh

import kotlinx.coroutines.delay

// Waits for the timeout, then starts the link with the given type.
internal suspend fun IMMessageListActivity.goVideoOrAudioDelay(timeout: Long, linkType: Int, tid: Int) {
  // Delay suspends without blocking; cancelling the calling coroutine here means startLinkInner never
  // runs.
  delay(timeout)
  startLinkInner(linkType, "4", tid)
}
