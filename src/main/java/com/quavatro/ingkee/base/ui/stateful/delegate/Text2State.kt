/*
 * Holds the spacing between two texts for the normal, pressed and selected states as a three-float
 * parcelable value with value equality.
 */
package com.quavatro.ingkee.base.ui.stateful.delegate

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Dimension

/**
 *
 * @ClassName Text2State
 * @Description 双文本状态
 */
internal class Text2State(
    /** 原始状态文本间距 */
    @Dimension
    var textSpacing: Float = 0F,
    /** 按压状态文本间距 */
    @Dimension
    var pressedTextSpacing: Float = 0F,
    /** 选中状态文本间距 */
    @Dimension
    var selectedTextSpacing: Float = 0F
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Text2State> = object : Parcelable.Creator<Text2State> {
            // Reads the three floats in the order writeToParcel writes them: normal, pressed,
            // selected.
            override fun createFromParcel(source: Parcel): Text2State = Text2State(
                source.readFloat(),
                source.readFloat(),
                source.readFloat(),
            )

            override fun newArray(size: Int): Array<Text2State?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeFloat(textSpacing)
        writeFloat(pressedTextSpacing)
        writeFloat(selectedTextSpacing)
    }

    override fun equals(other: Any?): Boolean = this === other || (other is Text2State &&
            textSpacing.compareTo(other.textSpacing) == 0 &&
            pressedTextSpacing.compareTo(other.pressedTextSpacing) == 0 &&
            selectedTextSpacing.compareTo(other.selectedTextSpacing) == 0)

    /**
     * Equal to 961 * textSpacing.hashCode() + 31 * pressedTextSpacing.hashCode() +
     * selectedTextSpacing.hashCode(), with int overflow wrapping. With all three at the default
     * 0F, each hash is 0, so the result is 0.
     */
    override fun hashCode(): Int = 31 * (31 * (
            textSpacing.hashCode()) +
            pressedTextSpacing.hashCode()) +
            selectedTextSpacing.hashCode()

    override fun toString(): String = "Text2State(textSpacing=$textSpacing, pressedTextSpacing=$pressedTextSpacing, selectedTextSpacing=$selectedTextSpacing)"
}
