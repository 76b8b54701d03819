/*
 * Wraps the voice_cards list of a response; an absent list stays empty.
 */
package com.teltario.fjsh.repository.user.strategy

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class UserCardData(
    @SerializedName("voice_cards")
    val cards: List<UserCard> = emptyList()
) : ProguardKeep
