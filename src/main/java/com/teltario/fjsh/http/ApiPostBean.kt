/*
 * Pairs a post's string id with the id of the user who created it.
 */
package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiPostBean(
    val post_id: String,
    val create_uid: Int,
) : ProguardKeep
