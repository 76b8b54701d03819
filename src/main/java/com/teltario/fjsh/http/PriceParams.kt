/*
 * Pairs a user id and a scene string with a price and level, each under its annotated JSON key.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class PriceParams(
	@SerializedName("uid") val uid: Int,
	@SerializedName("scene") val scene: String,
	@SerializedName("price") val price: Int,
	@SerializedName("level") val level: Int
) : ProguardKeep
