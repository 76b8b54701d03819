/*
 * Pairs one face beauty setting with one filter in a single config.
 */
package com.teltario.fjsh.link.bean

import com.quavatro.ingkee.base.utils.ProguardKeep

data class UserBeautyConfigBean(
    val beauty: BeautyFaceBean,
    val filter: BeautyFilterBean
) : ProguardKeep
