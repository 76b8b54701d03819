/*
 * Holds the text, colour, size and typeface style for the normal, pressed and selected states as
 * one mutable value that round-trips through an Android Parcel. writeToParcel emits the twelve
 * fields in constructor order, and CREATOR rebuilds them positionally in that same order. equals,
 * hashCode and toString span the same twelve fields, so adding a field means updating the
 * constructor and every one of these methods.
 */
package com.quavatro.ingkee.base.ui.stateful.delegate

import android.graphics.Color
import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable

/**
 *
 * @ClassName SubTextState
 * @Description 子文本状态
 */
internal class SubTextState(
    /** 原始状态文本 */
    var normalText: String = "",
    /** 原始状态文本颜色 */
    var normalTextColor: Int = Color.BLACK,
    /** 原始状态文本字号 */
    var normalTextSize: Float = 48F,
    /** 原始状态文本粗体、斜体，Typeface.BOLD_ITALIC/Typeface.BOLD/Typeface.ITALIC/Typeface.NORMAL */
    var normalTextStyle: Int = Typeface.NORMAL,

    /** 按压状态文本 */
    var pressedText: String = "",
    /** 按压状态文本颜色 */
    var pressedTextColor: Int = Color.BLACK,
    /** 按压状态文本字号 */
    var pressedTextSize: Float = 48F,
    /** 按压状态文本粗体、斜体，Typeface.BOLD_ITALIC/Typeface.BOLD/Typeface.ITALIC/Typeface.NORMAL */
    var pressedTextStyle: Int = Typeface.NORMAL,

    /** 选中状态文本 */
    var selectedText: String = "",
    /** 选中状态文本颜色 */
    var selectedTextColor: Int = Color.BLACK,
    /** 选中状态文本字号 */
    var selectedTextSize: Float = 48F,
    /** 选中状态文本粗体、斜体，Typeface.BOLD_ITALIC/Typeface.BOLD/Typeface.ITALIC/Typeface.NORMAL */
    var selectedTextStyle: Int = Typeface.NORMAL

) : Parcelable {
    companion object {

        /**
         * Exposed as a real static field so the Parcelable framework can look it up on the class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SubTextState> = object : Parcelable.Creator<SubTextState> {
            // Each state reads string, int, float, int, mirroring writeToParcel. readString()!!
            // throws a NullPointerException if the parcel holds null in that slot. writeToParcel
            // cannot produce that, because the text fields are non-null Strings, but a misaligned
            // parcel would fail here.
            override fun createFromParcel(source: Parcel): SubTextState = SubTextState(
                source.readString()!!,
                source.readInt(),
                source.readFloat(),
                source.readInt(),

                source.readString()!!,
                source.readInt(),
                source.readFloat(),
                source.readInt(),

                source.readString()!!,
                source.readInt(),
                source.readFloat(),
                source.readInt(),

            )

            override fun newArray(size: Int): Array<SubTextState?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Strings and ints go out in exactly the order CREATOR reads them; the flags argument is
     * ignored.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(normalText)
        writeInt(normalTextColor)
        writeFloat(normalTextSize)
        writeInt(normalTextStyle)

        writeString(pressedText)
        writeInt(pressedTextColor)
        writeFloat(pressedTextSize)
        writeInt(pressedTextStyle)

        writeString(selectedText)
        writeInt(selectedTextColor)
        writeFloat(selectedTextSize)
        writeInt(selectedTextStyle)
    }

    /**
     * Text is compared by content with ==, while sizes, being floats, use compareTo so that the
     * result agrees with their hashCode.
     */
    override fun equals(other: Any?): Boolean = this === other || (other is SubTextState &&
            normalText == other.normalText &&
            normalTextColor == other.normalTextColor &&
            normalTextSize.compareTo(other.normalTextSize) == 0 &&
            normalTextStyle == other.normalTextStyle &&

            pressedText == other.pressedText &&
            pressedTextColor == other.pressedTextColor &&
            pressedTextSize.compareTo(other.pressedTextSize) == 0 &&
            pressedTextStyle == other.pressedTextStyle &&

            selectedText == other.selectedText &&
            selectedTextColor == other.selectedTextColor &&
            selectedTextSize.compareTo(other.selectedTextSize) == 0 &&
            selectedTextStyle == other.selectedTextStyle
            )

    /**
     * A 31-based fold in declaration order, with eleven multiplications for twelve fields, so
     * normalText.hashCode() ends up scaled by 31 to the eleventh power, and overflow wraps.
     * Colours and styles add their raw int.
     */
    override fun hashCode(): Int = 31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (
                      normalText.hashCode()) +
           normalTextColor) +
           normalTextSize.hashCode()) +
           normalTextStyle) +

           pressedText.hashCode()) +
           pressedTextColor) +
           pressedTextSize.hashCode()) +
           pressedTextStyle) +

          selectedText.hashCode()) +
          selectedTextColor) +
          selectedTextSize.hashCode()) +
          selectedTextStyle

    /**
     * Text values are printed verbatim, so long or multi-line text shows up as is in logs.
     */
    override fun toString(): String =
        "SubTextState(" +
                "normalText=$normalText, " +
                "normalTextColor=$normalTextColor, " +
                "normalTextSize=$normalTextSize, " +
                "normalTextStyle=$normalTextStyle, " +

                "pressedText=$pressedText, " +
                "pressedTextColor=$pressedTextColor, " +
                "pressedTextSize=$pressedTextSize, " +
                "pressedTextStyle=$pressedTextStyle, " +

                "selectedText=$selectedText, " +
                "selectedTextColor=$selectedTextColor, " +
                "selectedTextSize=$selectedTextSize, " +
                "selectedTextStyle=$selectedTextStyle)"
}
