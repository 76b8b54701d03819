/*
 * Builds, entirely in code, a white horizontal bar holding a tip message, a report button and a
 * close icon. bindHighlight fills the message from a HighlightText and stores the id that the
 * report button later passes to ActReportOther. The close icon hides the whole bar. The message
 * takes the remaining width while the two buttons keep their own sizes.
 */
package com.teltario.fjsh.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.teltario.fjsh.HighlightText
import com.teltario.fjsh.R
import com.teltario.fjsh.block.ActReportOther
import com.teltario.fjsh.util.dpToPxInt

class MsgTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
    View.OnClickListener {

    private val messageView = TextView(context)

    private val reportButton = TextView(context)

    private val closeButton = ImageView(context)

    /**
     * Stays 0 until bindHighlight runs, so a report tap before binding passes 0.
     */
    private var reportId: Int = 0

    init {
        setBackgroundColor(Color.WHITE)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundColor(Color.WHITE)

        val space4 = 4.dpToPxInt()
        val space8 = 8.dpToPxInt()
        val space12 = 12.dpToPxInt()
        val space28 = 28.dpToPxInt()
        val space34 = 34.dpToPxInt()
        val space42 = 42.dpToPxInt()
        val color1 = context.getColor(R.color.color_ff3254)

        messageView.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            setTextColor(Color.BLACK)
            // Width 0 with weight 1 makes the message fill the space left after the two fixed-size
            // buttons and wrap within it.
            layoutParams = LayoutParams(
                0, LayoutParams.WRAP_CONTENT
            ).also {
                it.marginStart = space12
                it.marginEnd = space12
                it.topMargin = space4
                it.bottomMargin = space4
                it.weight = 1f
            }
        }.also(::addView)

        reportButton.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            setTextColor(color1)
            typeface = Typeface.DEFAULT_BOLD
            text = "举报TA"
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT, space28
            )
            gravity = Gravity.CENTER_VERTICAL
            setBackgroundResource(R.drawable.shape_reddish20)
            setPadding(11.dpToPxInt(), 0, 11.dpToPxInt(), 0)
            setOnClickListener(this@MsgTipView)
        }.also(::addView)

        // The 34 by 42 dp box with 8 and 12 dp padding gives the small image a larger touch area.
        closeButton.apply {
            layoutParams = LayoutParams(
                space34, space42
            ).also {
                it.marginEnd = space4
            }
            setPadding(space8, space12, space8, space12)
            setImageResource(R.mipmap.ic_close_tip)
            setOnClickListener(this@MsgTipView)
        }.also(::addView)
    }

    fun bindHighlight(act: Activity, config: HighlightText, reportId: Int) {
        messageView.text = config.format(act, ContextCompat.getColor(act, R.color.color_ff12d7))
        // LinkMovementMethod lets any clickable spans produced by format respond to taps.
        messageView.movementMethod = LinkMovementMethod.getInstance()

        this.reportId = reportId
    }

    /**
     * The view is the listener for both buttons and tells them apart by identity; GONE makes the
     * closed bar take no layout space.
     */
    override fun onClick(v: View) {
        if (v == reportButton) {
            ActReportOther.start(context, reportId)
        } else if (v == closeButton) {
            visibility = View.GONE
        }
    }
}
