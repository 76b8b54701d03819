/*
 * Gson maps the JSON keys price, me_price and peer_price onto these three integer fields.
 */
package com.teltario.fjsh.link.model

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class PriceFinance(
        @SerializedName("price") val price: Int,
        @SerializedName("me_price") val mePrice: Int,
        @SerializedName("peer_price") val peerPrice: Int
) : ProguardKeep
