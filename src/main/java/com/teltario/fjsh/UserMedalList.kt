/*
 * Wraps the medal entries, which Gson reads from the "list" key.
 */
package com.teltario.fjsh

import com.quavatro.ingkee.base.utils.ProguardKeep

data class UserMedalList(
    /**
     * Medal list
     */
    val list: List<UserMedalBean>
) : ProguardKeep
