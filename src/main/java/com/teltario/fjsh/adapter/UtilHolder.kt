package com.teltario.fjsh.adapter

import com.teltario.fjsh.util.RelativeTimeFormatter

/**
 * Exposes RelativeTimeFormatter under a top-level name in this package.
 */
val utilInstance = RelativeTimeFormatter
