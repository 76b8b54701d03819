package com.teltario.fjsh

import android.content.Context
import logging.Logger2

/**
 * Opens the video speed-match page from an entry button; source names the entry's place and
 * showBack whether the page came from a screen it returns to (both for the log).
 */
fun openEntryPage(context: Context, showBack: Boolean = false, source: Int = 0) {
    Logger2.info("EntryPage", "openEntryPage source=$source showBack=$showBack")
    ActMatch.start(context, 2)
}
