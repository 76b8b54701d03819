/*
 * Holds a video post's cover and video urls, parcels them as cover then url, and converts them
 * into the repository's TimelineVideoContent, which has the same simple name.
 */
package com.teltario.fjsh.bean

import android.os.Parcel
import android.os.Parcelable
import com.quavatro.ingkee.base.utils.ProguardKeep

data class TimelineVideoContent(
    var cover: String = "",
    val url: String = "",
) : ProguardKeep, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cover)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimelineVideoContent) return false
        if (cover != other.cover) return false
        if (url != other.url) return false
        return true
    }

    /**
     * Hashes cover and url with the multiplier 31, the same two fields that equals compares.
     */
    override fun hashCode(): Int {
        var result1 = cover.hashCode()
        result1 = 31 * result1 + url.hashCode()
        return result1
    }

    override fun toString(): String {
        return "TimelineVideoContent(cover=$cover, url=$url)"
    }

    /**
     * Uses the full package name because the entity shares this class's simple name.
     */
    fun toEntity() = com.teltario.fjsh.repository.entity.TimelineVideoContent(cover, url)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TimelineVideoContent> {
            // Both reads use !!, which matches the two non-null properties that writeToParcel
            // always writes.
            override fun createFromParcel(parcel: Parcel) = TimelineVideoContent(
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<TimelineVideoContent>(size)
        }
    }
}
