/*
 * Gson model for one user that maps "uid" to userId and "has_card" to hasCard.
 */
package com.teltario.fjsh

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class UserMedalBean(
    /**
     * User id
     */
    @SerializedName("uid")
    val userId: Int,

    /**
     * Has card
     */
    @SerializedName("has_card")
    val hasCard: Boolean
) : ProguardKeep
