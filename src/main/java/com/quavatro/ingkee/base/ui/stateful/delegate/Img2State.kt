/*
 * Keeps the image-to-text spacing for a view's normal, pressed and selected states and round-trips
 * it through a Parcel. writeToParcel writes the three floats in declaration order, and
 * createFromParcel reads them back in that same order.
 */
package com.quavatro.ingkee.base.ui.stateful.delegate

import android.os.Parcel
import android.os.Parcelable

/**
 * 两图一文态状态的保持，不对外暴露
 *
 */
internal data class Img2State(
    /**
     * 正常态普通图和文字之间的距离
     */
    var imgSpacing: Float = 0f,

    /**
     * 按下态普通图和文字之间的距离
     */
    var pressedImgSpacing: Float = 0f,

    /**
     * 选中态普通图和文字之间的距离
     */
    var selectedImgSpacing: Float = 0f
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeFloat(imgSpacing)
            writeFloat(pressedImgSpacing)
            writeFloat(selectedImgSpacing)
        }
    }

    /**
     * Parcelable requires a static member named CREATOR. The read order here must match
     * writeToParcel field for field.
     */
    companion object CREATOR : Parcelable.Creator<Img2State> {
        override fun createFromParcel(parcel: Parcel): Img2State {
            with(parcel){
                return Img2State(
                    readFloat(),
                    readFloat(),
                    readFloat()
                )
            }
        }

        override fun newArray(size: Int): Array<Img2State?> {
            return arrayOfNulls(size)
        }
    }

}
