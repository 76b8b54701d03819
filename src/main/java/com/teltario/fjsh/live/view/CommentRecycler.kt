/*
 * Draws the comment list with its top edge faded out while there is content above, and scrolls to
 * the last item either instantly or smoothly. The fade is a white-to-transparent gradient painted
 * with DST_OUT over the drawn children inside an offscreen layer. Smooth scrolling reuses one
 * CommentScroller, whose speed depends on screen density.
 */
package com.teltario.fjsh.live.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.teltario.fjsh.util.dpToPxInt

class CommentRecycler @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
): RecyclerView(context, attrs, defStyle) {

    private val fadePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val fadeHeight = dpToPxInt(40).toFloat()

    init {

        fadePaint.style = Paint.Style.FILL

        // DST_OUT erases the drawn list where the paint is opaque. It erases fully at the top edge
        // and not at all at fadeHeight.
        fadePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

        fadePaint.shader = LinearGradient(
            0f,
            0f,
            0f,
            fadeHeight,
            intArrayOf(Color.WHITE, Color.TRANSPARENT),
            floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP
        )

        setWillNotDraw(false)
    }

    private inner class CommentScroller(context: Context): LinearSmoothScroller(context) {

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Returns milliseconds per pixel. At 480 dpi this is 100/480, about 0.21 ms, so 1000
            // px take roughly 208 ms.
            return scrollSpeed/(displayMetrics.densityDpi)
        }
    }

    private val scrollSpeed = 100f

    private val scroller = CommentScroller(context)

    fun scrollToBottom(smooth: Boolean) {

        // Does nothing unless the layout manager is a LinearLayoutManager and an adapter is set,
        // and also does nothing when the adapter is empty.
        val layoutManager = layoutManager as? LinearLayoutManager ?: return
        val itemCount = adapter?.itemCount ?: return

        if (itemCount > 0) {

            if (smooth) {
                scroller.targetPosition = itemCount - 1
                layoutManager.startSmoothScroll(scroller)
            } else {
                layoutManager.scrollToPosition(itemCount - 1)
            }
        }
    }

    override fun dispatchDraw(canvas: Canvas) {

        // Fade out the top edge while there is content above
        if (this.canScrollVertically(-1)) {

            // The offscreen layer limits DST_OUT to the list's own pixels, so whatever lies behind
            // the view is not erased.
            val count = canvas.saveLayer(
                0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(),
                null
            )
            super.dispatchDraw(canvas)

            canvas.drawRect(0f, 0f, measuredWidth.toFloat(), fadeHeight, fadePaint)
            canvas.restoreToCount(count)
        } else {

            super.dispatchDraw(canvas)
        }
    }
}
