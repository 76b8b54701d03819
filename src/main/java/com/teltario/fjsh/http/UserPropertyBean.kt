/*
 * Holds a nullable list of strings and a nullable default Int.
 */
package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep

data class UserPropertyBean(val list: List<String>?, val default: Int?) : ProguardKeep
