/*
 * Holds the body of a timeline post (optional image list, optional video, a numeric type and
 * text), passes it between Android components through a Parcel, and converts it to the repository
 * entity of the same name. The parcel layout is a presence flag for images, then a count and each
 * image, then a presence flag for video and the video, then type and text. createFromParcel must
 * read in exactly that order.
 */
package com.teltario.fjsh.bean

import android.os.Parcel
import android.os.Parcelable
import com.quavatro.ingkee.base.utils.ProguardKeep

data class TimelineContent(
    val images: List<TimelineImageContent>? = emptyList(),
    val video: TimelineVideoContent? = TimelineVideoContent(),
    val type: Int,
    val text: String,
) : ProguardKeep, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimelineContent> = Creator()
    }

    /**
     * A null image list or video stays null in the entity, and each element is converted by its
     * own toEntity.
     */
    fun toEntity() = com.teltario.fjsh.repository.entity.TimelineContent(images?.map { it.toEntity() }, video?.toEntity(), type, text)
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Flag 0 marks a null list, while an empty list writes 1 then 0 and reads back empty, not
        // null; two images write 1, 2, url1, url2.
        if (images == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(images.size)
            images.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (video == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            video.writeToParcel(dest, flags)
        }
        dest.writeInt(type)
        dest.writeString(text)
    }

    class Creator : Parcelable.Creator<TimelineContent> {
        override fun createFromParcel(parcel: Parcel): TimelineContent {
            // The count is read once when the range is built, and then each image consumes its own
            // string from the parcel.
            val images = if (parcel.readInt() == 0) null else mutableListOf<TimelineImageContent>().apply {
                for (i in 0 until parcel.readInt()) {
                    add(TimelineImageContent.CREATOR.createFromParcel(parcel))
                }
            }
            val video =
                if (parcel.readInt() == 0) null else TimelineVideoContent.CREATOR.createFromParcel(parcel)
            // Arguments are evaluated left to right, so type is read before text, matching the
            // write order.
            return TimelineContent(images, video, parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TimelineContent?> {
            return arrayOfNulls(size)
        }

    }
}
