/*
 * Wraps a single image URL, one entry of a post's image list.
 */
package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiPostCreateMediasBean(
    val url: String
): ProguardKeep {

}
