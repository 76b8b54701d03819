/*
 * Video URL and cover; ApiPostCreateBean defaults both to empty strings.
 */
package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiPostCreateVideoBean(
    val cover: String,
    val url: String
): ProguardKeep {

}
