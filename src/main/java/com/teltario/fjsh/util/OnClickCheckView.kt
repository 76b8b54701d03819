package com.teltario.fjsh.util

import android.view.View

/**
 * Sets this view's click to go through the onClickCheck gate for peerUid before running handler.
 * A peerUid of 0 skips the pay-gold check.
 */
fun View.onClickCheck(peerUid: Int = 0, handler: () -> Unit) {
    setOnClickListener { onClickCheck(handler, it, peerUid) }
}
