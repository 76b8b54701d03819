/*
 * ObjectBox entity for one user photo, also Parcelable so it can pass between Android components.
 * The parcel carries url, status, pos and key in that fixed order, written by writeToParcel and
 * read back by the Parcel constructor. Every other field, including uid and the transient video
 * fields, comes back at its default. providerUnique is the key alone.
 */
package com.teltario.fjsh.repository.entity

import android.os.Parcel
import android.os.Parcelable

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Transient

@Entity
class UserPhotoEntity() : BaseModelEntity(), Parcelable {
    var url: String = ""
    var key: String = ""

    @Transient
    var videoUrl: String = ""

    @Transient
    var videoCoverUrl: String = ""
    var status: Int = 0
    var pos: Int = 0

    constructor(parcel: Parcel) : this() {
        // Reads must mirror writeToParcel's order exactly; a null string comes back as empty text.
        url = parcel.readString() ?: ""
        status = parcel.readInt()
        pos = parcel.readInt()
        key = parcel.readString() ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        return if (other is UserPhotoEntity) {
            super.equals(other) &&
                    other.uid == uid &&
                    other.url == url &&
                    other.status == status &&
                    other.pos == pos &&
                    other.key == key
        } else {
            false
        }
    }

    override fun providerUnique(): String = key

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + uid
        result = 31 * result + url.hashCode()
        result = 31 * result + status
        result = 31 * result + pos
        result = 31 * result + key.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeInt(status)
        parcel.writeInt(pos)
        parcel.writeString(key)
    }

    companion object CREATOR : Parcelable.Creator<UserPhotoEntity> {
        override fun createFromParcel(parcel: Parcel): UserPhotoEntity {
            return UserPhotoEntity(parcel)
        }

        override fun newArray(size: Int): Array<UserPhotoEntity?> {
            return arrayOfNulls(size)
        }
    }
}
