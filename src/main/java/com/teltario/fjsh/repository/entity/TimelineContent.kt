/*
 * Holds a timeline post's images, video, type and text, and writes them to a Parcel.
 * TimelineContentCreator reads them back in exactly the same order. Each nullable field is
 * preceded by an int flag, 0 for null and 1 for present. Images also carry a count before their
 * entries, so the writer and reader must change together.
 */
package com.teltario.fjsh.repository.entity

import android.os.Parcel
import android.os.Parcelable
import com.quavatro.ingkee.base.utils.ProguardKeep

class TimelineContent(
	val images: List<TimelineImageContent>? = emptyList(),
	val video: TimelineVideoContent? = TimelineVideoContent(),
	val type: Int = 0,
	val text: String = ""
) : ProguardKeep, Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, i: Int) {
		// For two images and a video, the parcel holds 1, 2, image, image, 1, cover, url, then
		// type and text.
		if (images == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(images.size)
			for (timelineImageContent in images) {
				timelineImageContent.writeToParcel(parcel, i)
			}
		}
		if (video == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			video.writeToParcel(parcel, i)
		}
		parcel.writeInt(type)
		parcel.writeString(text)
	}
	class TimelineContentCreator : Parcelable.Creator<TimelineContent> {
		override fun createFromParcel(parcel: Parcel): TimelineContent {
			val images:ArrayList<TimelineImageContent>?
			val video:TimelineVideoContent?
			val type:Int
			val text:String
			if (parcel.readInt() != 0) {
				val size = parcel.readInt()
				// The list is presized from the count written by writeToParcel, and each entry is
				// read by TimelineImageContent's creator.
				images = ArrayList(size)
				for (i in 0 until size) {
					images.add(TimelineImageContent.CREATOR.createFromParcel(parcel))
				}
			}else{
				images = null
			}
			if(parcel.readInt() != 0){
				video = TimelineVideoContent.CREATOR.createFromParcel(parcel)
			}else{
				video = null
			}
			type = parcel.readInt()
			text = parcel.readString()
			return TimelineContent(images, video, type, text)
		}

		override fun newArray(size: Int): Array<TimelineContent?> {
			return arrayOfNulls<TimelineContent>(size)
		}
	}

	companion object {
		@JvmField
    val CREATOR: Parcelable.Creator<TimelineContent> = TimelineContentCreator()
	}
}
