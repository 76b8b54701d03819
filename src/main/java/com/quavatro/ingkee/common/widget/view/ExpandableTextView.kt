/*
 * Shows text cut to a set number of lines, followed by a clickable label that switches between the
 * cut text and the full text. setCollapsibleText stores the text and the line limit, then calls
 * setExpand. setExpand restores the full text and waits for the next layout before ellipsize
 * rewrites it, because the cut point depends on the measured width. ellipsize either appends the
 * collapse label to the full text or measures the text and cuts it so the ellipsis and expand
 * label fit. Tapping the label calls setExpand with the opposite state.
 */
package com.quavatro.ingkee.common.widget.view

import android.content.Context
import android.graphics.Color
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.teltario.fjsh.R
import logging.Logger2
import click.ClickGuard

class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val tag = "ExpandableTextView"

    private var originalText = ""

    private val ellipsis = "..."

    private var isExpanded = false

    /**
     * Line limit for the collapsed state. It stays -1 until setCollapsibleText is called with a
     * positive value.
     */
    private var maxLines = -1

    private val expandLabel = "全文"

    private val collapseLabel = "收起"

    private val workColor by lazy {
        context.getColor(R.color.linkClickColor)
    }

    private fun ellipsize(view: TextView) {
        val sourceText = view.text
        val toggleText = if (isExpanded) collapseLabel else expandLabel
        val ellipsizedSpanned = if (isExpanded) {
           // When expanded, nothing is measured: the collapse label is added after the full text.
           SpannableString(sourceText.toString() + toggleText)
        } else {
            // The layout is measured at the view's content width, so the line breaks match the
            // ones the view draws.
            val width = view.measuredWidth - view.paddingStart - view.paddingEnd
            val staticLayout = StaticLayout.Builder
                .obtain(sourceText, 0, sourceText.length, view.paint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(view.lineSpacingExtra, view.lineSpacingMultiplier)
                .setIncludePad(true)
                .build()

            // Text that already fits in maxLines is left alone, with no ellipsis and no label.
            if (staticLayout.lineCount <= maxLines) {
                return
            }

            // Offset just past the last character of the last visible line.
            val maxLinesOffset = staticLayout.getLineEnd(maxLines - 1)
            // Step back from the end of the last visible line until the cut text is wider than the ellipsis plus toggle label
            val ellipsizeTextOffset = try {
                var off = maxLinesOffset - 2
                val toggleTextWidth = view.paint.measureText(ellipsis + toggleText)
                var ellipsizedText = sourceText.subSequence(off, maxLinesOffset).toString()
                var ellipsizedTextWidth = view.paint.measureText(ellipsizedText)
                while (ellipsizedTextWidth <= toggleTextWidth && off > 0) {
                    ellipsizedText += sourceText[--off]
                    ellipsizedTextWidth = view.paint.measureText(ellipsizedText)
                }
                // For example, with the last visible line ending at 100 and the cut first wider
                // than "..." plus the label at off = 96, the text is kept up to 95, then "..." and the label
                // follow.
                off - 1
            } catch (e: Exception) {
                // If the stepping back throws, the cut falls back to a fixed count of the label's
                // length plus one. For a two-character label, that is 3 characters before the line
                // end.
                maxLinesOffset - (1 + toggleText.length)
            }
            val updatedText = sourceText.subSequence(0, ellipsizeTextOffset).toString()
            SpannableString("$updatedText$ellipsis$toggleText")
        }

        // The clickable span covers only the trailing label, so taps on the rest of the text don't
        // toggle.
        val start = ellipsizedSpanned.length - toggleText.length
        ellipsizedSpanned.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // A tap is ignored when ClickGuard reports a fast double click. Otherwise the
                // state flips and the text is rebuilt.
                if (ClickGuard.isFastDoubleClick(widget)) {
                    return
                }
                Logger2.log(tag, "isExpanded=$isExpanded")
                setExpand(!isExpanded)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Draws the label in the link color without an underline.
                ds.color = workColor
                ds.isUnderlineText = false
            }
        }, start, ellipsizedSpanned.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.text = ellipsizedSpanned
    }

    @Synchronized
    fun setCollapsibleText(text: String, maxLines: Int = 4, click: Runnable) {
        this.text = text
        // A non-positive maxLines only sets the plain text, and the earlier collapse setup stays
        // as it was.
        if (maxLines <= 0) {
            return
        }
        originalText = text
        this.maxLines = maxLines
        movementMethod = ClickableLinkMovementMethod(click)
        highlightColor = Color.TRANSPARENT
        setExpand(false)
        isClickable = false
    }

    @Synchronized
    fun setExpand(expand: Boolean) {
        isExpanded = expand
        if (expand) {
            setMaxLines(Int.MAX_VALUE)
        } else {
            setMaxLines(maxLines)
        }
        // The text is reset to originalText on every call, because ellipsize replaced it with a
        // cut or labeled version.
        text = originalText
        addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The listener removes itself, so each setExpand call ellipsizes once, after the
                // next layout has measured the view.
                v.removeOnLayoutChangeListener(this)
                ellipsize(this@ExpandableTextView)
            }
        })
    }
}
