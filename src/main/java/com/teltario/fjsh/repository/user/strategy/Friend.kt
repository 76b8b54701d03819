/*
 * Holds one user's profile fields for a friend list, each defaulting to zero or an empty string
 * when absent.
 */
package com.teltario.fjsh.repository.user.strategy

import com.quavatro.ingkee.base.utils.ProguardKeep

class Friend(
        val id: Int = 0,
        val nick: String = "",
        val portrait: String = "",
        val headframe_url: String = "",
        val headframe_dyurl: String = "",
        val gender: Int = 0,
        val birth: String = "",
        val description: String = "") : ProguardKeep
