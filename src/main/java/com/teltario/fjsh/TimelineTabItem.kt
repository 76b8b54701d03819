/*
 * Draws one tab for a LinearLayout row. It inflates a title and a dot, and keeps the dot hidden
 * until setDotVisible shows it. It restyles the title on each drawable state change, so
 * setSelected alone switches its look.
 */
package com.teltario.fjsh

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.teltario.fjsh.util.dpToPxInt

class TimelineTabItem : ConstraintLayout {

    private val titleView: TextView

    private val dot: View

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // These are LinearLayout params, so the 16dp end margin and the full height take effect
        // only when the parent is a LinearLayout.
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            marginEnd = dpToPxInt(16)
        }
        inflate(context, R.layout.item_timeline_tab, this)
        titleView = findViewById(R.id.tv_title)
        dot = findViewById(R.id.iv_dot)

        dot.visibility = View.GONE
    }

    fun setDotVisible(visible: Boolean) {
        dot.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Selected tabs get 20dp bold text in the darker color, and other tabs get 18dp regular text.
     * The sizes are in dip, so the system font scale does not enlarge them.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        if (isSelected) {
            titleView.setTextColor(ContextCompat.getColor(context, R.color.black_le_alpha_80))
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20F)
            titleView.setTypeface(Typeface.DEFAULT_BOLD)
        } else {
            titleView.setTextColor(ContextCompat.getColor(context, R.color.black_le_alpha_50))
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18F)
            titleView.setTypeface(Typeface.DEFAULT)
        }
    }

    fun setText(text: String) {
        titleView.text = text
    }
}
