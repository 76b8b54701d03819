/*
 * Holds mutual, follower and following counts, mapped from snake_case JSON keys and defaulting to
 * zero.
 */
package com.teltario.fjsh.repository.user.strategy

import com.google.gson.annotations.SerializedName

import tech.fenmeria.network.model.BaseModel

class SocialResponse(
        @SerializedName(value = "num_mutuals") val numMutual: Int = 0,
        @SerializedName(value = "num_followers") val numFollower: Int = 0,
        @SerializedName(value = "num_followings") val numFollowing: Int = 0): BaseModel()
