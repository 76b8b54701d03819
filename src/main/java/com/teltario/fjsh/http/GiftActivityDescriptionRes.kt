/*
 * Holds lists of description entries and gift-to-id mappings for a gift activity.
 */
package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep

data class GiftActivityDescriptionRes(
    val desc_detail: List<DescDetail>,
    val gift_detail: List<GiftDetail>
) : ProguardKeep
