/*
 * Keeps the image id, tint and size settings for the normal, pressed and selected states, and
 * saves them to a Parcel as fifteen values. writeToParcel writes each state as one group of two
 * ints then three floats, in normal, pressed, selected order. createFromParcel reads the same
 * sequence positionally into the constructor, so adding or reordering a field means editing the
 * constructor, the write list and the read list together.
 */
package com.quavatro.ingkee.base.ui.stateful.delegate

import android.os.Parcel
import android.os.Parcelable

/**
 * 图片态状态的保持，不对外暴露
 *
 */
internal data class ImgState(
    var normalImg: Int = -1,
    var normalImgTint: Int = 0,
    var normalImgSize: Float = 64f,
    var normalImgWidth: Float = -1f,
    var normalImgHeight: Float = -1f,
    var pressedImg: Int = -1,
    var pressedImgTint: Int = 0,
    var pressedImgSize: Float = 64f,
    var pressedImgWidth: Float = -1f,
    var pressedImgHeight: Float = -1f,
    var selectedImg: Int = -1,
    var selectedImgTint: Int = 0,
    var selectedImgSize: Float = 64f,
    var selectedImgWidth: Float = -1f,
    var selectedImgHeight: Float = -1f
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // Each group is written as image id, tint, size, width, height. Defaults are -1 for
            // the id, 0 for the tint, 64 for the size and -1 for width and height.
            writeInt(normalImg)
            writeInt(normalImgTint)
            writeFloat(normalImgSize)
            writeFloat(normalImgWidth)
            writeFloat(normalImgHeight)

            writeInt(pressedImg)
            writeInt(pressedImgTint)
            writeFloat(pressedImgSize)
            writeFloat(pressedImgWidth)
            writeFloat(pressedImgHeight)

            writeInt(selectedImg)
            writeInt(selectedImgTint)
            writeFloat(selectedImgSize)
            writeFloat(selectedImgWidth)
            writeFloat(selectedImgHeight)
        }
    }

    companion object CREATOR : Parcelable.Creator<ImgState> {
        override fun createFromParcel(parcel: Parcel): ImgState {
            with(parcel) {
                // Arguments bind by position. Ints and floats both take four bytes in a Parcel, so
                // a swapped read yields a wrong value rather than an error.
                return ImgState(
                    readInt(),
                    readInt(),
                    readFloat(),
                    readFloat(),
                    readFloat(),
                    readInt(),
                    readInt(),
                    readFloat(),
                    readFloat(),
                    readFloat(),
                    readInt(),
                    readInt(),
                    readFloat(),
                    readFloat(),
                    readFloat()
                )
            }
        }

        /**
         * This allocates an array of nulls for the Parcel framework to fill.
         */
        override fun newArray(size: Int): Array<ImgState?> {
            return arrayOfNulls(size)
        }
    }

}
