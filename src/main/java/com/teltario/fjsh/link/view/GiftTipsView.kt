/*
 * Draws a rounded speech bubble with a tail at the bottom and a horizontal gradient fill, behind a
 * centered white label. The colors, tail side, tail offset and text come from the GiftGuideView
 * styleable, or later from setArrowConfig and setText. The bubble path and gradient are built in
 * onSizeChanged and drawn in onDraw, so new arrow settings take effect only at the next size
 * change.
 */
package com.teltario.fjsh.link.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.teltario.fjsh.R
import com.teltario.fjsh.util.dpToPxInt

class GiftTipsView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  private val density = Resources.getSystem().displayMetrics.density
  private var gradientStartColor: Int = 0
  private var gradientEndColor: Int = 0
  private var arrowLeft: Boolean = false
  private var arrowOffset = 0f

  private val label = TextView(context)
  private val paddingVertical = (5 * density).toInt()
  private val paddingHorizontal = (10 * density).toInt()
  private val tailHeight = 6.5f * density
  private val tailWidth = 15f * density
  private val cornerRadius = 8 * density

  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val path = Path()

  init {
    // Attributes are read by index, with defaults used when they are absent. The tail goes on the
    // left only for the value 0, so the default of 1 puts it on the right, with a default offset
    // of 95 dp.
    val attr = context.obtainStyledAttributes(attrs, R.styleable.GiftGuideView, defStyleAttr, 0)
    gradientStartColor = attr.getColor(4, 0x66090530)
    gradientEndColor = attr.getColor(2, 0x52402232)
    arrowLeft = attr.getInt(1, 1) == 0
    arrowOffset = attr.getDimension(3, 95 * density)
    val text = attr.getString(R.styleable.GiftGuideView_android_text) ?: ""
    attr.recycle()

    label.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
      gravity = Gravity.CENTER
    }
    label.gravity = Gravity.CENTER
    label.setTextColor(Color.WHITE)
    label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
    // The bottom padding adds the tail height plus 1 px so the text sits in the bubble body. At
    // density 2 that is 10 + 13 + 1 = 24 px, against 10 px on top.
    label.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical + tailHeight.toInt() + 1)
    label.maxWidth = dpToPxInt(153)
    label.text = text
    addView(label)
    // FrameLayout skips onDraw unless this flag is cleared.
    setWillNotDraw(false)
  }

  /**
   * This neither rebuilds the path nor invalidates the view, so the new values are used at the
   * next onSizeChanged.
   */
  fun setArrowConfig(startColor: Int, endColor: Int, left: Boolean, offset: Float) {
    this.gradientStartColor = startColor
    this.gradientEndColor = endColor
    this.arrowLeft = left
    this.arrowOffset = offset
  }

  override fun onDraw(canvas: Canvas) {
    canvas.drawPath(path, paint)
  }

  // Rounded bubble with a small tail at the bottom edge, filled with a horizontal gradient
  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    val w = w.toFloat()
    val h = h.toFloat()
    path.reset()
    path.moveTo(cornerRadius, 0f)
    path.lineTo(w - cornerRadius, 0f)
    // y is the bottom edge of the bubble body; the tail fills the last tailHeight pixels below it.
    val y = h - tailHeight
    path.quadTo(w, 0f, w, cornerRadius)
    path.lineTo(w, y - cornerRadius)
    path.quadTo(w, y, w - cornerRadius, y)
    val gap = density * 2
    val s = density / 2
    // The tail's center sits half the offset in from the chosen edge. An offset of 190 px puts x
    // at 95 px from the left, or at w minus 95 px when the tail is on the right.
    val x = if (arrowLeft) arrowOffset / 2 else w - arrowOffset / 2
    path.lineTo(x + tailWidth / 2, y)
    // The tip is rounded by a curve through (x, h), running between points gap/2 either side of x
    // and half a dp above the bottom.
    path.lineTo(x + gap / 2, h - s)
    path.quadTo(x, h, x - gap / 2, h - s)
    path.lineTo(x - tailWidth / 2, y)
    path.lineTo(cornerRadius, y)
    path.quadTo(0f, y, 0f, y - cornerRadius)
    path.lineTo(0f, cornerRadius)
    path.quadTo(0f, 0f, cornerRadius, 0f)
    path.close()
    // The gradient spans the current width, so it is rebuilt together with the path on every size
    // change.
    paint.setShader(LinearGradient(0f, 0f, w, 0f, gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP))
  }

  fun setText(text: String) {
    label.text = text
  }
}
