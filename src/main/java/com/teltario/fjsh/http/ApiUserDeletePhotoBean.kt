/*
 * Names the photo slot to delete by its integer position, pos.
 */
package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiUserDeletePhotoBean(
    val pos: Int
) : ProguardKeep
