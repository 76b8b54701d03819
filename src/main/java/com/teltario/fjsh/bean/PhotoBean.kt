/*
 * Photo record read from JSON keys url, state, pos and key. toEntity copies each field into a new
 * UserPhotoEntity.
 */
package com.teltario.fjsh.bean

import com.teltario.fjsh.repository.entity.UserPhotoEntity
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class PhotoBean(
    @SerializedName("url")
    var url: String,
    @SerializedName("state")
    var status: Int,
    @SerializedName("pos")
    var pos: Int,
    @SerializedName("key")
    var key: String,
) : ProguardKeep {

    /**
     * Each call builds a fresh entity, so later changes to this bean's var fields don't reach it.
     */
    fun toEntity(): UserPhotoEntity {
        return UserPhotoEntity().also { entity ->
            entity.url = this.url
            entity.status = this.status
            entity.pos = this.pos
            entity.key = this.key
        }
    }
}
