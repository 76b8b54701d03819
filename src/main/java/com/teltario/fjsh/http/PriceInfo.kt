/*
 * One price tier: its price, its level and whether it can be selected, each under its annotated
 * key.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class PriceInfo(
	@SerializedName("price") val price: Int,
	@SerializedName("level") val level: Int,
	@SerializedName("selectable") val selectable: Boolean
): ProguardKeep
