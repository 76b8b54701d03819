/*
 * Response model with one integer field, hide, which has no annotation, so its JSON key is hide.
 */
package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiUserCavalierStatusBean(val hide:Int) : ProguardKeep
