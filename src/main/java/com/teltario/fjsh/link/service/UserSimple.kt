/*
 * Holds a short user profile, with description optional and defaulting to empty; toString prints
 * every field by name.
 */
package com.teltario.fjsh.link.service

import com.quavatro.ingkee.base.utils.ProguardKeep

data class UserSimple(
    val id: Int,
    val nick: String,
    val portrait: String,
    val gender: Int,
    val birth: String,
    val description: String = ""
) : ProguardKeep {
    override fun toString(): String {
        return "UserSimple(id=$id, nick=$nick, portrait=$portrait, gender=$gender, birth=$birth, description=$description)"
    }

}
