/*
 * Defines a stored timeline post that can be copied with clone and passed through an Android
 * Parcel, with content saved to the database as a String by TimelineContentConverter.
 * writeToParcel and createFromParcel must keep the same field order: a 0/1 flag, the content if
 * present, then postId through reviewStatus in constructor order.
 */
package com.teltario.fjsh.repository.entity

import android.os.Parcel
import android.os.Parcelable
import com.teltario.fjsh.util.MediaType
import com.quavatro.ingkee.base.utils.ProguardKeep
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity

@Entity
class UserTimelineEntity(
        @Convert(converter = TimelineContentConverter::class, dbType = String::class)
        var content: TimelineContent? = null,
        var postId: String = "",
        var createTime: Long = 0,
        var likeNum: Int = 0,
        var visitCount: Int = 0,
        var city: String = "",
        var location: String = "",
        var commentNum: Int = 0,
        var likeStatus: Int = 0,
        var isDel: Int = 0,
        var reviewStatus: Int = 0
) : BaseModelEntity(), Cloneable, Parcelable, ProguardKeep {

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Equal only when the base class also reports equal and uid, postId, the like, comment and
     * visit counts, the place fields and the review status all match; createTime, content and
     * isDel are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is UserTimelineEntity) {
            return false
        }

        if (!super.equals(other)) {
            return false
        }

        return other.uid == uid
                && other.postId == postId
                && other.likeStatus == likeStatus
                && other.likeNum == likeNum
                && other.commentNum == commentNum
                && other.visitCount == visitCount
                && other.city == city
                && other.location == location
                && other.reviewStatus == reviewStatus
    }

    /**
     * Built from the base hash, uid and postId, multiplying by 31 at each step; the other fields
     * that equals compares are left out.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = result * 31 + uid
        result = result * 31 + postId.hashCode()
        return result
    }

    /**
     * Both checks compare the stored type with a MediaType ordinal, so each returns false when
     * content is null.
     */
    fun isImage() = content?.type == MediaType.IMAGE.ordinal
    fun isVideo() = content?.type == MediaType.VIDEO.ordinal

    /**
     * For example, uid 7 and postId "p1" give "7:p1".
     */
    override fun providerUnique() = "$uid:$postId"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The 0/1 flag tells createFromParcel whether content bytes follow.
        if (content == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            content!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(postId)
        parcel.writeLong(createTime)
        parcel.writeInt(likeNum)
        parcel.writeInt(visitCount)
        parcel.writeString(city)
        parcel.writeString(location)
        parcel.writeInt(commentNum)
        parcel.writeInt(likeStatus)
        parcel.writeInt(isDel)
        parcel.writeInt(reviewStatus)
    }

    companion object CREATOR : Parcelable.Creator<UserTimelineEntity> {
        override fun createFromParcel(parcel: Parcel): UserTimelineEntity {
            // Reads back in write order; each !! throws if a null string is read.
            return UserTimelineEntity(
                    if (parcel.readInt() == 0) null else TimelineContent.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<UserTimelineEntity?> {
            return arrayOfNulls(size)
        }
    }
}
