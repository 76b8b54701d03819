/*
 * Pairs a post bean with the poster's user info and the has_greet value, read from JSON through
 * Gson names. It crosses component boundaries as a Parcelable by delegating the post and the user
 * to their own parcel code.
 */
package com.teltario.fjsh.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.entity.UserModel

class TimelinePost(
    @SerializedName("post")
    val post: TimelinePostBean?,
    @SerializedName("user_info")
    var user: UserModel?,
    @SerializedName("has_greet")
    var greed: Int = 0,
) : ProguardKeep, Parcelable {

    /**
     * The order post, user, then greed must match the reads in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(post, flags)
        parcel.writeParcelable(user, flags)
        parcel.writeInt(greed)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TimelinePost> {
            // Each readParcelable uses that type's class loader, so the nested objects can be
            // rebuilt, and a null written by writeParcelable reads back as null.
            override fun createFromParcel(parcel: Parcel) = TimelinePost(
                parcel.readParcelable(TimelinePostBean::class.java.classLoader),
                parcel.readParcelable(UserModel::class.java.classLoader),
                parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<TimelinePost>(size)
        }
    }
}
