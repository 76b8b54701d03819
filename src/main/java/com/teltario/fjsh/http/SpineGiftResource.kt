/*
 * A gift resource subtype whose extra data is read from the "extra" key.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName

data class SpineGiftResource(
    @SerializedName("extra")
    val extra: GiftResourceExtra
): GiftResource()
