/*
 * Holds one image or video entry, with its path, date, duration, cover and album fields. It is
 * Serializable and marked ProguardKeep.
 */
package com.teltario.fjsh.util

import com.quavatro.ingkee.base.utils.ProguardKeep
import java.io.Serializable

data class MediaBean(
    val id: String,
    val path: String,
    val dateAdd: String,
    val type: MediaType,
    val duration : Int = 0,
    val cover : String = "",
    val albumId : String = "",
    val albumName: String = ""
) : ProguardKeep, Serializable {


    /**
     * Overrode this to compare only id
     */
    override fun equals(other: Any?): Boolean {
        // Two beans with the same id but different paths are equal and collapse into one set
        // entry.
        return other is MediaBean && id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

}
