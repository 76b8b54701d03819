/*
 * Banner list response with an error code and message; banner_list is nullable and defaults to
 * null.
 */
package com.teltario.fjsh.http

import com.teltario.fjsh.bean.BannerContent
import com.quavatro.ingkee.base.utils.ProguardKeep

data class BannerModel(
    var dm_error: Int = 0,
    var error_msg: String = "",
    val banner_list: List<BannerContent>? = null
) : ProguardKeep
