/*
 * Query parameters for a paged guard list, defaulting to 20 entries from start 0.
 */
package com.teltario.fjsh

import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiGuardListParams(
    val is_guard_me: Int = 0,
    val page_size: Int = 20,
    val next_start: Int = 0
) : ProguardKeep
