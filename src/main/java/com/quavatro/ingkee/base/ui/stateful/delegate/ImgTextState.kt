/*
 * Keeps the image/text order flag and the image-to-text spacing for the normal, pressed and
 * selected states, and saves them to a Parcel. The Boolean is encoded as an int ahead of the three
 * floats, and createFromParcel reads the values back in the same order.
 */
package com.quavatro.ingkee.base.ui.stateful.delegate

import android.os.Parcel
import android.os.Parcelable

/**
 * 图文态状态的保持，不对外暴露
 *
 */
internal data class ImgTextState(
    /**
     * true图在左，文字在右
     * false文字在左，图在右
     */
    var reverse: Boolean = false,

    /**
     * 正常态文字和图片之间的距离
     */
    var imgTextSpacing: Float = 0f,

    /**
     * 按下态文字和图片之间的距离
     */
    var pressedImgTextSpacing: Float = 0f,

    /**
     * 选中态文字和图片之间的距离
     */
    var selectedImgTextSpacing: Float = 0f
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // The flag is written as 1 for true and 0 for false.
            writeInt(if(reverse) 1 else 0)
            writeFloat(imgTextSpacing)
            writeFloat(pressedImgTextSpacing)
            writeFloat(selectedImgTextSpacing)
        }
    }

    companion object CREATOR : Parcelable.Creator<ImgTextState> {
        override fun createFromParcel(parcel: Parcel): ImgTextState {
            with(parcel){
                // The first int maps any non-zero value to true, so 1 becomes true and 0 becomes
                // false. The floats then fill the spacing fields in order.
                return ImgTextState(
                    readInt() != 0,
                    readFloat(),
                    readFloat(),
                    readFloat()
                )
            }
        }

        override fun newArray(size: Int): Array<ImgTextState?> {
            return arrayOfNulls(size)
        }
    }

}
