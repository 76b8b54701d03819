/*
 * Banner entry with a name, picture, link target, id and two integer flags, read from JSON through
 * Gson field names and passed between Android components as a Parcelable. writeToParcel and the
 * creator must handle the six fields in the same order, or values land in the wrong properties.
 */
package com.teltario.fjsh.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class BannerContent(
        val name: String? = "",
        var pic: String? = "",
        val jmp_url: String = "", // 跳转链接
        val id: Int = 0,
        @SerializedName("can_close") val enableClose: Int = 0,
        @SerializedName("send_jiabai") val sendJiabai: Int = 0,
) : ProguardKeep, Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.name)
        out.writeString(this.pic)
        out.writeString(this.jmp_url)
        out.writeInt(this.id)
        out.writeInt(this.enableClose)
        out.writeInt(this.sendJiabai)
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BannerContent> = BannerContentCreator()
    }
    class BannerContentCreator : Parcelable.Creator<BannerContent> {
        /**
         * Reads the fields back in write order; a null link string becomes "" because jmp_url is
         * non-null.
         */
        override fun createFromParcel(parcel: Parcel): BannerContent = BannerContent(parcel.readString(), parcel.readString(), parcel.readString() ?: "",
                parcel.readInt(), parcel.readInt(), parcel.readInt())
        override fun newArray(size: Int): Array<BannerContent?> = arrayOfNulls(size)
    }
}
