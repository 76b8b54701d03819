/*
 * Wraps a single image URL. It is parcelled as one string and can be converted to the matching
 * repository entity.
 */
package com.teltario.fjsh.bean

import android.os.Parcel
import android.os.Parcelable
import com.quavatro.ingkee.base.utils.ProguardKeep

data class TimelineImageContent(
    val url: String,
) : ProguardKeep, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimelineImageContent> = Creator()
    }

    /**
     * The URL is passed through unchanged.
     */
    fun toEntity() = com.teltario.fjsh.repository.entity.TimelineImageContent(url)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This is the only value written, so createFromParcel reads one string back.
        dest.writeString(url)
    }

    class Creator : Parcelable.Creator<TimelineImageContent> {
        override fun createFromParcel(parcel: Parcel): TimelineImageContent {
            // The !! assumes the parcel came from writeToParcel, which always writes a non-null
            // url.
            return TimelineImageContent(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TimelineImageContent?> {
            return arrayOfNulls(size)
        }

    }
}
