/*
 * Wraps the JSON user array as a list of UserBlackListBean entries.
 */
package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep

class UserBlackListWrapperBean(
    val user: List<UserBlackListBean>,
) : ProguardKeep
