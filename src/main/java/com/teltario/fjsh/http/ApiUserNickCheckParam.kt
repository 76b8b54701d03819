/*
 * Request body with one string field, whose JSON key is its property name, content.
 */
package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiUserNickCheckParam(val content: String): ProguardKeep
