/*
 * Parcelable cover and URL pair for a timeline video. TimelineContent embeds it in its own parcel
 * after a presence flag.
 */
package com.teltario.fjsh.repository.entity

import android.os.Parcel
import android.os.Parcelable
import com.quavatro.ingkee.base.utils.ProguardKeep

class TimelineVideoContent(
	var cover: String = "",
	val url: String = ""
) :ProguardKeep, Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, i: Int) {
		// The cover is written before the url. The creator passes the two reads positionally as
		// cover then url, so reordering either side swaps the fields.
		parcel.writeString(cover)
		parcel.writeString(url)
	}

	class TimelineVideoContentCreator : Parcelable.Creator<TimelineVideoContent> {
		override fun createFromParcel(parcel: Parcel): TimelineVideoContent {
			return TimelineVideoContent(parcel.readString(),parcel.readString())
		}

		override fun newArray(size: Int): Array<TimelineVideoContent?> {
			return arrayOfNulls<TimelineVideoContent>(size)
		}
	}

	companion object {
		@JvmField
    val CREATOR: Parcelable.Creator<TimelineVideoContent> = TimelineVideoContentCreator()
	}
}
