/*
 * Wraps the JSON user array as a list of UserBlackBean states.
 */
package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep

class UserBlackWrapperBean(
    val user: List<UserBlackBean>
) : ProguardKeep
