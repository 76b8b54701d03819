/*
 * Holds whether a system notice is shown, defaulting to false.
 */
package com.teltario.fjsh.bean

import com.quavatro.ingkee.base.utils.ProguardKeep

data class SystemNotice(val is_show: Boolean = false) : ProguardKeep
