/*
 * Holds one timeline comment (post and comment ids, the post's uid, optional content, the
 * commenting user and a create time) that Gson fills from snake_case JSON keys and that can be
 * passed through a Parcel. writeToParcel and TimelineCommentCreator must stay in step, field for
 * field: ints, strings, a 0/1 flag ahead of the optional content, then the user and the long time.
 * Content and user write and read their own fields in the middle of this parcel. Equality and
 * hashing use only the four id fields.
 */
package com.teltario.fjsh.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class TimelineComment(
    val id: Int,
    @SerializedName("post_id")
    val postId: String,
    @SerializedName("post_uid")
    val postUid: Int,
    @SerializedName("comment_id")
    val commentId: String,
    val content: TimelineCommentContent?,
    @SerializedName("user_info")
    val commentUser: TimelineCommentUser,
    @SerializedName("create_time")
    val createTime: Long
) : ProguardKeep, Parcelable {
    companion object {
        @JvmField
        val CREATOR = TimelineCommentCreator()
    }

    /**
     * Reads back in exactly the order writeToParcel writes; each readString()!! throws if a null
     * string was written at that position.
     */
    class TimelineCommentCreator : Parcelable.Creator<TimelineComment> {
        override fun createFromParcel(parcel: Parcel) = TimelineComment(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            if (parcel.readInt() != 0) {
                // A nonzero flag means writeToParcel wrote content fields right after it.
                TimelineCommentContent.CREATOR.createFromParcel(parcel)
            } else {
                null
            },
            TimelineCommentUser.CREATOR.createFromParcel(parcel),
            parcel.readLong()
        )

        override fun newArray(size: Int): Array<TimelineComment?> = arrayOfNulls(size)

    }

    override fun describeContents() = 0
    /**
     * Two comments with the same id, postId, postUid and commentId are equal even if their
     * content, user or createTime differ.
     */
    override fun equals(other: Any?) =
        other is TimelineComment
                && id == other.id
                && postId == other.postId
                && postUid == other.postUid
                && commentId == other.commentId

    /**
     * Folds the same four fields that equals checks, so equal comments always hash alike.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + postId.hashCode()
        result = 31 * result + postUid
        result = 31 * result + commentId.hashCode()
        return result
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeInt(id)
        out.writeString(postId)
        out.writeInt(postUid)
        out.writeString(commentId)
        if (content == null) {
            // Content is nullable, so this flag tells the creator whether content fields follow.
            out.writeInt(0)
        } else {
            out.writeInt(1)
            content.writeToParcel(out, flag)
        }
        // The user is non-null, so it is written with no flag, and the creator reads it
        // unconditionally.
        commentUser.writeToParcel(out, flag)
        out.writeLong(createTime)
    }
}
