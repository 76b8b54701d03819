/*
 * Bundles the image, tint, size, width and height for the normal, pressed and selected states into
 * one mutable value that can be written to and rebuilt from an Android Parcel. writeToParcel emits
 * the fifteen fields in constructor order, and CREATOR reads them back positionally in that same
 * order, so the two must always change together. equals, hashCode and toString cover the same
 * fifteen fields, which gives these plain mutable holders value semantics.
 */
package com.quavatro.ingkee.base.ui.stateful.delegate

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.Dimension

/**
 *
 * @ClassName SubImgState
 * @Description 子图像状态
 */
internal class SubImgState(
    /** 原始状态图像 */
    var normalImg: Int = -1,
    /** 原始状态图像着色 */
    @ColorInt
    var normalImgTint: Int = 0,
    /** 原始状态图像大小 */
    @Dimension
    var normalImgSize: Float = 64F,
    /** 原始状态图像宽度 */
    @Dimension
    var normalImgWidth: Float = -1F,
    /** 原始状态图像高度 */
    @Dimension
    var normalImgHeight: Float = -1F,

    /** 按压状态图像 */
    var pressedImg: Int = -1,
    /** 按压状态图像着色 */
    @ColorInt
    var pressedImgTint: Int = 0,
    /** 按压状态图像大小 */
    @Dimension
    var pressedImgSize: Float = 64F,
    /** 按压状态图像宽度 */
    @Dimension
    var pressedImgWidth: Float = -1F,
    /** 按压状态图像高度 */
    @Dimension
    var pressedImgHeight: Float = -1F,

    /** 选中状态图像 */
    var selectedImg: Int = -1,
    /** 选中状态图像着色 */
    @ColorInt
    var selectedImgTint: Int = 0,
    /** 选中状态图像大小 */
    @Dimension
    var selectedImgSize: Float = 64F,
    /** 选中状态图像宽度 */
    @Dimension
    var selectedImgWidth: Float = -1F,
    /** 选中状态图像高度 */
    @Dimension
    var selectedImgHeight: Float = -1F

) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SubImgState> = object : Parcelable.Creator<SubImgState> {
            // Arguments are positional, so each read must line up with its constructor parameter
            // and with the write order: int, int, float, float, float per state, normal then
            // pressed then selected. A mismatch gives wrong values rather than an error.
            override fun createFromParcel(source: Parcel): SubImgState = SubImgState(
                source.readInt(),
                source.readInt(),
                source.readFloat(),
                source.readFloat(),
                source.readFloat(),

                source.readInt(),
                source.readInt(),
                source.readFloat(),
                source.readFloat(),
                source.readFloat(),

                source.readInt(),
                source.readInt(),
                source.readFloat(),
                source.readFloat(),
                source.readFloat(),

            )

            override fun newArray(size: Int): Array<SubImgState?> = arrayOfNulls(size)
        }
    }

    /**
     * Zero means no file descriptors or other special content are written; every field is a
     * primitive.
     */
    override fun describeContents(): Int = 0

    /**
     * The flags argument is not used, and this write order is the format that CREATOR reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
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

    /**
     * Floats are compared with compareTo rather than ==, the same check data classes use, so a NaN
     * size equals itself and 0F differs from -0F, matching what hashCode gives.
     */
    override fun equals(other: Any?): Boolean = this === other || (other is SubImgState &&
            normalImg == other.normalImg &&
            normalImgTint == other.normalImgTint &&
            normalImgSize.compareTo(other.normalImgSize) == 0 &&
            normalImgWidth.compareTo(other.normalImgWidth) == 0 &&
            normalImgHeight.compareTo(other.normalImgHeight) == 0 &&

            pressedImg == other.pressedImg &&
            pressedImgTint == other.pressedImgTint &&
            pressedImgSize.compareTo(other.pressedImgSize) == 0 &&
            pressedImgWidth.compareTo(other.pressedImgWidth) == 0 &&
            pressedImgHeight.compareTo(other.pressedImgHeight) == 0 &&

            selectedImg == other.selectedImg &&
            selectedImgTint == other.selectedImgTint &&
            selectedImgSize.compareTo(other.selectedImgSize) == 0 &&
            selectedImgWidth.compareTo(other.selectedImgWidth) == 0 &&
            selectedImgHeight.compareTo(other.selectedImgHeight) == 0
            )

    /**
     * Folds the fields in declaration order as 31 * previous + next, so normalImg ends up scaled
     * by 31 to the fourteenth power, and int overflow just wraps. Ints add their raw value and
     * floats their hashCode; a new field belongs here and in equals together.
     */
    override fun hashCode(): Int = 31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (
                      normalImg) +
           normalImgTint) +
           normalImgSize.hashCode()) +
           normalImgWidth.hashCode()) +
           normalImgHeight.hashCode()) +

           pressedImg) +
           pressedImgTint) +
           pressedImgSize.hashCode()) +
           pressedImgWidth.hashCode()) +
           pressedImgHeight.hashCode()) +

           selectedImg) +
           selectedImgTint) +
           selectedImgSize.hashCode()) +
           selectedImgWidth.hashCode()) +
           selectedImgHeight.hashCode()

    override fun toString(): String =
        "SubImgState(" +
                "normalImg=$normalImg, " +
                "normalImgTint=$normalImgTint, " +
                "normalImgSize=$normalImgSize, " +
                "normalImgWidth=$normalImgWidth, " +
                "normalImgHeight=$normalImgHeight, " +

                "pressedImg=$pressedImg, " +
                "pressedImgTint=$pressedImgTint, " +
                "pressedImgSize=$pressedImgSize, " +
                "pressedImgWidth=$pressedImgWidth, " +
                "pressedImgHeight=$pressedImgHeight, " +

                "selectedImg=$selectedImg, " +
                "selectedImgTint=$selectedImgTint, " +
                "selectedImgSize=$selectedImgSize, " +
                "selectedImgWidth=$selectedImgWidth, " +
                "selectedImgHeight=$selectedImgHeight)"
}
