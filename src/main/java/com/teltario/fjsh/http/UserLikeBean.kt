/*
 * Gson model pairing the liked status with a total count, replacing the data class equality with
 * its own field check.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class UserLikeBean(
    @SerializedName("liked")
    val status: Int,
    @SerializedName("total")
    val total: Int
) : ProguardKeep {
    /**
     * True only when status and total both match; null or any other type gives false.
     */
    override fun equals(other: Any?): Boolean {
        if (other is UserLikeBean) {
            if (status == other.status && total == other.total) {
                return true
            }
        }
        return false
    }

    // 所有实例共用同一个哈希值
    override fun hashCode(): Int {
        return UserLikeBean::class.java.hashCode()
    }
}
