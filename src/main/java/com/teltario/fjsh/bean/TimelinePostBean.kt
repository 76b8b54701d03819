/*
 * Holds one timeline post, which Gson parses from the SerializedName keys and which Android
 * components pass between them as a Parcelable; writeToParcel and CREATOR handle the fields in one
 * fixed order. Helpers derive display values from the content: the media type, the cover url, the
 * image urls and a relative time. toEntity maps the post to UserTimelineEntity.
 */
package com.teltario.fjsh.bean

import android.os.Parcel
import android.os.Parcelable
import com.teltario.fjsh.formatLogMessage
import com.teltario.fjsh.repository.entity.UserTimelineEntity
import com.teltario.fjsh.util.MediaType
import com.teltario.fjsh.util.RelativeDateFormatter
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep
import java.util.Date
import logging.Logger2

data class TimelinePostBean(
    @SerializedName("post_id") var postId: String,
    @SerializedName("content") val content: TimelineContent,
    @SerializedName("uid") val uid: Int,
    @SerializedName("create_time") val createTime: Long,
    @SerializedName("comment_num") var commentCount: Int,
    @SerializedName("like_num") var likeCount: Int,
    @SerializedName("like_status") var likeStatus: Int,
    @SerializedName("is_delete") val isDelete: Int,
    @SerializedName("visit_count") val visitCount: Int,
    @SerializedName("city") val city: String?,
    @SerializedName("location") val location: String?,
    @SerializedName("review_status") val reviewStatus: Int,
) : ProguardKeep, Parcelable {

    /**
     * The order here must match the argument order in CREATOR.createFromParcel. Content is written
     * inline second, so its fields sit between postId and uid.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(postId)
        content.writeToParcel(parcel, flags)
        parcel.writeInt(uid)
        parcel.writeLong(createTime)
        parcel.writeInt(commentCount)
        parcel.writeInt(likeCount)
        parcel.writeInt(likeStatus)
        parcel.writeInt(isDelete)
        parcel.writeInt(visitCount)
        parcel.writeString(city)
        parcel.writeString(location)
        parcel.writeInt(reviewStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Ignores uid, createTime, isDelete and reviewStatus. Equal beans share postId, so they also
     * agree with hashCode, which hashes postId alone.
     */
    override fun equals(other: Any?): Boolean {
        return (other is TimelinePostBean
                && postId == other.postId
                && commentCount == other.commentCount
                && likeCount == other.likeCount
                && visitCount == other.visitCount
                && likeStatus == other.likeStatus
                && city == other.city
                && location == other.location
                && content == other.content
                )
    }

    override fun hashCode(): Int {
        return postId.hashCode()
    }

    /**
     * Compares against the MediaType ordinal, so reordering that enum changes which posts count as
     * video or image.
     */
    fun isVideo() = content.type == MediaType.VIDEO.ordinal

    fun isImage() = content.type == MediaType.IMAGE.ordinal

    /** The urls of the post's images, in order. */
    @get:JvmName("imageUrls")
    val imageList: List<String>
        get() = content.images?.map { it.url }.orEmpty()

    /**
     * The arguments are positional and must follow UserTimelineEntity's parameter order. A null
     * city or location becomes an empty string, and uid is set afterwards because the constructor
     * takes none.
     */
    fun toEntity() = UserTimelineEntity(
        content.toEntity(),
        postId,
        createTime,
        likeCount,
        visitCount,
        city ?: "",
        location ?: "",
        commentCount,
        likeStatus,
        isDelete,
        reviewStatus
    ).also {
        it.uid = uid
    }

    /**
     * Image posts use the first image url, and log and return an empty string when images is null
     * or empty. Other posts use the video cover, or an empty string when there is no video.
     */
    fun getCoverUrl(): String {
        return if (isImage()) {
            val images = content.images
            if (images.isNullOrEmpty()) {
                Logger2.log(formatLogMessage("timeline images isEmpty"))
                ""
            } else {
                images[0].url
            }
        } else {
            content.video?.cover ?: ""
        }
    }

    fun getTimestamp(): String {
        // A zero or negative createTime gives an empty string instead of a date.
        return if (createTime <= 0) {
            ""
        } else {
            // Values of up to 10 digits are in seconds
            val timestamp = if (createTime.toString().length <= 10) {
                // For example, 1234567890 (10 digits) becomes 1234567890000 ms, while a 13-digit
                // value is already in milliseconds and passes through unchanged.
                createTime * 1000
            } else {
                createTime
            }
            val date = Date(timestamp)
            RelativeDateFormatter.formatDate(date)
        }
    }

    /**
     * Unlike imageList, non-image posts give exactly one element, the video cover or an empty
     * string. Image posts log only when images is null; an empty list is returned as it is.
     */
    fun getImageList() = if (isImage()) {
        content.images?.map { it.url } ?: let {
            Logger2.log(formatLogMessage("timeline images isEmpty"))
            emptyList()
        }
    } else {
        listOf(content.video?.cover ?: "")
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TimelinePostBean> {
            override fun createFromParcel(parcel: Parcel) = TimelinePostBean(
                parcel.readString()!!,
                TimelineContent.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<TimelinePostBean>(size)
        }

        /**
         * Builds a bean with empty strings, zero numbers, and content of type 0 with empty text.
         */
        fun default() = TimelinePostBean(
            "",
            TimelineContent(type = 0, text = ""),
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            "",
            "",
            0
        )
    }
}
