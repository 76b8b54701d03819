/*
 * Parcelable holder for one timeline image URL; its parcel form is just that URL string.
 * TimelineContent writes these entries directly into its own parcel after the image count.
 * TimelineImageContentCreator reads each one back.
 */
package com.teltario.fjsh.repository.entity

import android.os.Parcel
import android.os.Parcelable
import com.quavatro.ingkee.base.utils.ProguardKeep

class TimelineImageContent(
	val url: String
) : ProguardKeep, Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, i: Int) {
		parcel.writeString(url)
	}
	class TimelineImageContentCreator : Parcelable.Creator<TimelineImageContent> {
		override fun createFromParcel(parcel: Parcel):TimelineImageContent {
			return TimelineImageContent(parcel.readString())
		}

		override fun newArray(size: Int): Array<TimelineImageContent?> {
			return arrayOfNulls<TimelineImageContent>(size)
		}
	}

	companion object {
		@JvmField
    val CREATOR: Parcelable.Creator<TimelineImageContent> = TimelineImageContentCreator()
	}
}
