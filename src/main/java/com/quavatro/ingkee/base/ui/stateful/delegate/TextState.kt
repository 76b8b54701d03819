package com.quavatro.ingkee.base.ui.stateful.delegate

import android.graphics.Color
import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable

/**
 *
 * @ClassName TextState
 * @Description 文本状态
 */
internal class TextState(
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

        @JvmField
        val CREATOR: Parcelable.Creator<TextState> = object : Parcelable.Creator<TextState> {
            // Each readString()!! fails on a null string. This class never writes one, since every
            // text property is a non-null String. An empty text round-trips as empty.
            override fun createFromParcel(source: Parcel): TextState = TextState(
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

            override fun newArray(size: Int): Array<TextState?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Writes text, color, size and style for normal, pressed and selected, in that order.
     * Positions are the only link to createFromParcel, so both lists change together.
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
     * Text sizes go through compareTo, so -0F and 0F are unequal and NaN matches NaN, the same as
     * their bit-based hash.
     */
    override fun equals(other: Any?): Boolean = this === other || (other is TextState &&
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
     * Folds the twelve fields as h = 31 * h + field, in declaration order, and Int overflow wraps.
     * Keep the field list aligned with equals.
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

    override fun toString(): String =
        "TextState(" +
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
