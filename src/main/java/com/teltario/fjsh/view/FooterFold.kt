/*
 * Builds in code a full-width footer bar of height dpToPxInt(37) with a light gray background,
 * holding a centered row of a gray 12 dp prompt label followed by the arr_down_gray image.
 */
package com.teltario.fjsh.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.teltario.fjsh.R
import com.teltario.fjsh.util.dpToPxInt

class FooterFold @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private val titleText = TextView(context)
    private val arrowIcon = ImageView(context)

    /**
     * getIv and getTv hand out the child views, so callers can change the icon or text after
     * construction.
     */
    fun getIv(): ImageView {
        return arrowIcon
    }

    fun getTv(): TextView {
        return titleText
    }

    init {
        // These params apply when the bar is added in code without params of its own; inflation
        // from XML replaces them with params built from its attributes.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, dpToPxInt(37))
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        setBackgroundColor(0xFFF7F7F7.toInt())

        titleText.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        titleText.setTextColor(0xFF808080.toInt())
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        titleText.text = "其他未回复消息被折叠，点击查看"
        addView(titleText)

        arrowIcon.setImageResource(R.mipmap.arr_down_gray)
        val iconLp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        iconLp.marginStart = dpToPxInt(6)
        arrowIcon.layoutParams = iconLp
        addView(arrowIcon)
    }

}
