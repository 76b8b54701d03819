/*
 * Describes the user who wrote a comment: uid, nick, alias, portrait, two headframe fields and
 * gender. TimelineComment writes and reads it inline with no presence flag, so it is always
 * present in that parcel. The seven fields go out in declaration order and come back in the same
 * order, and equality and hashing cover all seven.
 */
package com.teltario.fjsh.bean

import android.os.Parcel
import android.os.Parcelable
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * portrait, headframe_url and headframe_dyurl have no defaults, so every construction must supply
 * them.
 */
data class TimelineCommentUser(
    val uid: Int = 0,
    val nick: String = "",
    val alias: String = "",
    val portrait: String,
    val headframe_url: String,
    val headframe_dyurl: String,
    val gender: Int = 0
) : ProguardKeep, Parcelable {
    companion object {
        @JvmField
        val CREATOR = TimelineCommentUserCreator()
    }

    class TimelineCommentUserCreator : Parcelable.Creator<TimelineCommentUser> {
        /**
         * The first three arguments are positional and the rest named; the read order must match
         * writeToParcel exactly or later fields come back shifted.
         */
        override fun createFromParcel(parcel: Parcel) = TimelineCommentUser(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            portrait = parcel.readString()!!,
            headframe_url = parcel.readString()!!,
            headframe_dyurl = parcel.readString()!!,
            gender = parcel.readInt()
        )

        override fun newArray(size: Int): Array<TimelineCommentUser?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    /**
     * Compares every field, so any change, including gender or a headframe field, makes two users
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TimelineCommentUser) return false

        if (uid != other.uid) return false
        if (nick != other.nick) return false
        if (alias != other.alias) return false
        if (portrait != other.portrait) return false
        if (headframe_url != other.headframe_url) return false
        if (headframe_dyurl != other.headframe_dyurl) return false
        if (gender != other.gender) return false

        return true
    }

    /**
     * Folds all seven fields in declaration order, consistent with equals.
     */
    override fun hashCode(): Int {
        var result = uid
        result = 31 * result + nick.hashCode()
        result = 31 * result + alias.hashCode()
        result = 31 * result + portrait.hashCode()
        result = 31 * result + headframe_url.hashCode()
        result = 31 * result + headframe_dyurl.hashCode()
        result = 31 * result + gender
        return result
    }

    /**
     * Each string field is non-null, which matches the creator's readString()!! calls.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeInt(uid)
        out.writeString(nick)
        out.writeString(alias)
        out.writeString(portrait)
        out.writeString(headframe_url)
        out.writeString(headframe_dyurl)
        out.writeInt(gender)
    }
}
