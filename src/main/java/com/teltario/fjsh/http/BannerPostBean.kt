/*
 * Request body carrying a single integer type field for banner requests.
 */
package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep

data class BannerPostBean(
    val type: Int
) : ProguardKeep
