/*
 * Exposes RelativeTimeFormatter under a top-level name within this package.
 */
package com.teltario.fjsh.message.adapter

import com.teltario.fjsh.util.RelativeTimeFormatter

val utilInstance = RelativeTimeFormatter
