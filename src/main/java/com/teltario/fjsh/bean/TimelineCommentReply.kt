/*
 * Names the user a comment replies to by uid, nick and alias. All three have defaults, so
 * TimelineCommentReply() can serve as the default reply in TimelineCommentContent. Parcel order is
 * uid, nick, alias, and equality and hashing cover all three fields.
 */
package com.teltario.fjsh.bean

import android.os.Parcel
import android.os.Parcelable
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * 回复
 */
data class TimelineCommentReply(
    val uid: Int = 0,
    val nick: String = "",
    val alias: String = ""
) : ProguardKeep, Parcelable {
    companion object {
        @JvmField
        val CREATOR = TimelineCommentReplyCreator()
    }

    /**
     * Reads uid, nick, alias in writeToParcel's order; a null string at either string slot throws.
     */
    class TimelineCommentReplyCreator : Parcelable.Creator<TimelineCommentReply> {
        override fun createFromParcel(parcel: Parcel) = TimelineCommentReply(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<TimelineCommentReply?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TimelineCommentReply) return false

        if (uid != other.uid) return false
        if (nick != other.nick) return false
        if (alias != other.alias) return false

        return true
    }

    /**
     * Folds uid, nick and alias in the same order equals checks them, so equal replies hash alike.
     */
    override fun hashCode(): Int {
        var result = uid
        result = 31 * result + nick.hashCode()
        result = 31 * result + alias.hashCode()
        return result
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeInt(uid)
        out.writeString(nick)
        out.writeString(alias)
    }
}
