/*
 * Draws justified text one character at a time. onLayout splits the text on newlines, wraps each
 * paragraph with wrapParagraph and measures a plain TextView to get a per-line height. It then
 * adds bottom padding for any lines beyond what that TextView produced. onDraw spreads each line's
 * leftover width between its characters, while a paragraph's last line is placed left, center or
 * right by align. The setPadding override keeps the caller's bottom padding as the base for that
 * extra padding.
 */
package com.teltario.fjsh.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.teltario.fjsh.R
import kotlin.math.min

class AlignTextView @JvmOverloads constructor(context: Context, attributes: AttributeSet? = null, defStyle: Int = 0) : AppCompatTextView(context, attributes, defStyle) {
    private var lineHeight = 0f
    /**
     * Extra gap between rows: a 40 px line with multiplier 1.2 and extra 4 gives 40 * 0.2 + 4 = 12
     * px.
     */
    private var lineStep = 0f
    private var viewWidth = 0
    private var textHeight = 0
    private var lineCount = 0
    private var setPaddingNeedTrigger = false
    private val lines: MutableList<String> = ArrayList()
    private val paragraphEnds: MutableList<Int> = ArrayList() // 记录段落结束行
    private var align = Align.ALIGN_LEFT
    private var needsMeasure = false
    private var lineSpacingMultiplier = 1.0f
    private var lineSpacingExtra = 0.0f
    /**
     * Bottom padding from attributes or callers; onLayout adds its extra line height on top of it.
     */
    private var paddingBottom30 = 0

    enum class Align {
        ALIGN_LEFT, ALIGN_CENTER, ALIGN_RIGHT
    }

    init {
        needsMeasure = true
        lineSpacingMultiplier = 1.0f
        setTextIsSelectable(false)

        val typedArray: TypedArray = context.obtainStyledAttributes(attributes, intArrayOf(
                android.R.attr.lineSpacingExtra,
                android.R.attr.lineSpacingMultiplier
        ), defStyle, 0)

        lineSpacingExtra = typedArray.getDimensionPixelSize(0, 0).toFloat()
        lineSpacingMultiplier = typedArray.getFloat(1, 1.0f)
        paddingBottom30 = paddingBottom
        typedArray.recycle()

        val alignArray: TypedArray = context.obtainStyledAttributes(attributes, R.styleable.AlignTextView, defStyle, 0)
        when (alignArray.getInt(0, 0)) {
            1 -> align = Align.ALIGN_CENTER
            2 -> align = Align.ALIGN_RIGHT
        }
        alignArray.recycle()
    }

    /**
     * txt按行拆分换行
     */
    private fun wrapParagraph(paint: Paint, string: String) {
        // An empty paragraph becomes a single newline line and records no paragraph end.
        if (string.isEmpty()) {
            lines.add("\n")
            return
        }
        // Line length is first guessed from the width of one wide glyph, then grown a character at
        // a time while the text from start still fits. On overflow the line is emitted and the
        // next is seeded with that many characters. Example: 300 px wide, 30 px per character, 25
        // characters give 10 per line and lines of 10, 10 and a 5-character remainder, which is
        // added without measuring.
        val wordWidth = paint.measureText("中")
        val wordCountEveryLine = (viewWidth / wordWidth).toInt() // 每行的字数
        var lineText: String
        var start = 0
        var position = wordCountEveryLine // 先写入一行能显示的字符
        lineText = string.substring(0, min(position, string.length))
        while (position < string.length) {
            val text = string.substring(start, position + 1)
            val textWidth = paint.measureText(text)
            if (textWidth > viewWidth) {
                lines.add(lineText)
                lineText = ""
                if (string.length - position <= wordCountEveryLine) {
                    val endText = string.substring(position)
                    lines.add(endText)
                    break
                }
                val nextLineText = string.substring(position,
                        position + wordCountEveryLine)
                lineText += nextLineText;
                start = position
                position += wordCountEveryLine - 1
            } else {
                val c = string[position]
                lineText += c
            }
            position++
        }
        if (lineText.isNotEmpty()) {
            lines.add(lineText)
        }
        // 记录段落结束行
        paragraphEnds.add(lines.size - 1)
    }


    // 用一个新的 TextView 测量行数和文字总高度
    private fun measureLines(content: String, textSize: Float, width: Int) {
        // A separate TextView with the same size and width gives the line count and height of
        // ordinary wrapping, with default line spacing, which onLayout divides into a height per
        // line.
        val textView = TextView(context)
        textView.text = content
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        val widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        val heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        textView.measure(widthMeasureSpec, heightMeasureSpec)
        lineCount = textView.lineCount
        textHeight = textView.measuredHeight
    }

    /**
     * 对齐的主角
     */
    override fun onDraw(canvas: Canvas) {
        val currentTextPaint: TextPaint = paint // 获取画笔
        currentTextPaint.color = currentTextColor // 设置画笔颜色
        currentTextPaint.drawableState = drawableState
        viewWidth = measuredWidth // 计算文本范围
        val fontMetrics = currentTextPaint.fontMetrics
        // 首行文字基线相对行顶部的偏移
        var lineY = textSize - (fontMetrics.bottom - fontMetrics.descent + fontMetrics.ascent - fontMetrics.top)
        if ((gravity and 0x1000) == 0) {
            lineY += (lineHeight - lineY) / 2
        }
        val viewTop = paddingTop // 文本顶部内边距
        val viewLeft = paddingLeft // 文本左边内边距
        val viewRight = paddingRight // 文本右边内边距
        viewWidth = viewWidth - viewLeft - viewRight // 去掉左右内边距后的文本宽度
        var lineIndex = 0 // 逐行绘制
        for ((index, line) in lines.withIndex()) {
            var x = viewLeft.toFloat()
            // Leftover width is shared among the gaps between characters: a 270 px line of 10
            // characters in a 300 px area adds 30 / 9 ≈ 3.3 px per gap, so the last character ends
            // at the right edge.
            var lineWidth: Float = (viewWidth - currentTextPaint.measureText(line)) // 行内剩余宽度
            var spacingSize = (lineWidth / (line.length - 1))
            // 每段结尾不拉伸，按对齐方式整体偏移
            if (paragraphEnds.contains(index)){
                spacingSize = 0.0f
                if (align == Align.ALIGN_CENTER) {
                    lineWidth /= 2
                    x += lineWidth
                } else if (align == Align.ALIGN_RIGHT) {
                    x += lineWidth
                }
            }
            for (k in 0 until line.length) {
                // Each character sits at its prefix width plus k gaps; rows start at paddingTop
                // and are lineHeight + lineStep apart. super.onDraw is never called, so this loop
                // paints all the text.
                val xFlat: Float = currentTextPaint.measureText(line.substring(0, k)) + k * spacingSize
                canvas.drawText(line.substring(k, k + 1), xFlat + x, viewTop + (lineHeight * lineIndex + lineY) + lineStep * lineIndex, currentTextPaint)
            }
            lineIndex++
        }
    }

    /**
     * 重新拆分文字并测量行高，再通过setPadding()补足多出的行所需的高度；
     * setPaddingNeedTrigger保证这里的setPadding()不会覆盖原始的paddingBottom
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        viewWidth = measuredWidth - paddingLeft - paddingRight
        val text = getText().toString() // 绘制内容
        val currentTextPaint: TextPaint = paint // 获取画笔
        // 将文本按行拆分
        lines.clear()
        paragraphEnds.clear()
        val paragraphs: List<String> = text.split("\\n".toRegex())
        for (paragraph in paragraphs) {
            wrapParagraph(currentTextPaint, paragraph)
        }

        // 测量出行高和行间距
        measureLines(text, currentTextPaint.textSize, measuredWidth - paddingLeft - paddingRight)
        val _lineHeight = textHeight * 1.0f / lineCount
        lineHeight = _lineHeight
        lineStep = lineHeight * (lineSpacingMultiplier - 1) + lineSpacingExtra

        // 计算是否要增加paddingBottom
        val paddingBottom = ((lineHeight + lineStep)
                * (lines.size - lineCount)).toInt() + paddingBottom30
        setPaddingNeedTrigger = true
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        needsMeasure = false
    }

    fun setAlign(align: Align?) {
        this.align = align!!
        invalidate()
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // Only outside calls update the base, and the flag clears after every call. If a caller
        // sets 20 and onLayout then sets 72, the base stays 20, so the next layout computes 72
        // again rather than 124.
        if (!setPaddingNeedTrigger) {
            paddingBottom30 = bottom
        }
        setPaddingNeedTrigger = false
        super.setPadding(left, top, right, bottom)
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        needsMeasure = true
        super.setText(text, type)
    }
}
