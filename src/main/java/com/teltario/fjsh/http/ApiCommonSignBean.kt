/*
 * Response carrying only the total sign-in count.
 */
package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiCommonSignBean(val count: Int) : ProguardKeep //签到总数
