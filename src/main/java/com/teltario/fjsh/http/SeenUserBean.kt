/*
 * Holds one user's profile fields and a time value; every field has a default, with age defaulting
 * to 22 and alias nullable.
 */
package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep

data class SeenUserBean(
    val uid: Int = 0,
    val portrait: String = "",
    val headframe_url: String = "",
    val headframe_dyurl: String = "",
    val nick: String = "",
    val slogan: String = "",
    val certification: Int = 0,
    val gender: Int = 0,
    val age: Int = 22,
    val time: Long = 0,
    val alias: String? = ""
) : ProguardKeep
