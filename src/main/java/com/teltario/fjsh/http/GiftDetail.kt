/*
 * Pairs one gift id with a list of integer ids.
 */
package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep

data class GiftDetail(
    val gift_id: Int,
    val ids: List<Int>
) : ProguardKeep
