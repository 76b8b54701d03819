/*
 * Holds a nullable list of avatar strings and an online count, read from the avatar_list and
 * online_count keys.
 */
package com.quavatro.tenon.login

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class EntryPageModel(
        @SerializedName("avatar_list") val avatarList: ArrayList<String>?,
        @SerializedName("online_count") val onlineCount: Int
): ProguardKeep
