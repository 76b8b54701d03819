package com.teltario.fjsh

import android.app.Activity

/**
 * True while the activity exists and is neither finishing nor destroyed; a null activity is not
 * showing.
 */
fun Activity?.isActivityShowing(): Boolean {
    return this != null && !isFinishing && !isDestroyed
}
