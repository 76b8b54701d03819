/*
 * Lets a RecyclerView inside this layout pull the content down with resistance when dragged past
 * its top, then springs the content back once the touch ends. Nested-scroll callbacks from the
 * list move the content with scrollBy. A Scroller animates the return to scrollY 0, and
 * computeScroll applies each step of it. Every change of scrollY made here is reported through
 * callback, and the offset is negative while the content is pulled down.
 */
package com.teltario.fjsh.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.Scroller
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

class CommentHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
): FrameLayout(context, attrs, defStyle) {

    /**
     * Upper limit for scrollY in onNestedPreScroll. It stays 0, so upward drags are consumed only
     * while the content is pulled below its rest position.
     */
    private var maxScroll = 0

    private var scroller = Scroller(context)

    interface ScrollListener {

        fun onScrolled(y: Int)
    }

    var callback: ScrollListener? = null

    private fun notifyScrolled() {

        this.callback?.onScrolled(scrollY)
    }

    override fun computeScroll() {

        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.currY)
            postInvalidate()
            notifyScrolled()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

        when (ev.action) {

            MotionEvent.ACTION_DOWN -> {
                // Stops a running spring-back so the finger takes over from the current offset
                // instead of the animation continuing under it.
                scroller.computeScrollOffset()
                if (!scroller.isFinished) {
                    scroller.abortAnimation()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {

                // Spring back to the resting position once the finger is lifted
                if (scroller.isFinished) {

                    if (scrollY != 0) {
                        // Animates from the current offset back to 0 over 300 ms. For example,
                        // scrollY -90 gives startScroll(0, -90, 0, 90, 300).
                        scroller.startScroll(0, scrollY, 0, 0 - scrollY, 300)
                        postInvalidate()
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {

        return true
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int) {

        // Keeps ancestors from intercepting the gesture while this view is part of the list's
        // nested scroll.
        parent.requestDisallowInterceptTouchEvent(true)
        super.onNestedScrollAccepted(child, target, axes)
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray?) {

        // Consume upward scrolling until the header is back at maxScroll
        if (target is RecyclerView) {

            if (scrollY < maxScroll) {

                if (dy>0 && consumed != null) {

                    // Example: scrollY -30 and dy 50 give distance 20 and consumed 30. The content
                    // lands exactly at maxScroll and the remaining 20 px go to the list.
                    if (scrollY+dy<=maxScroll) {
                        consumed[1] = dy
                        scrollBy(0, dy)
                        notifyScrolled()
                    } else {
                        val distance = scrollY+dy-maxScroll
                        consumed[1] = dy-distance
                        scrollBy(0, consumed[1])
                        notifyScrolled()
                    }
                }
            }
        }
        super.onNestedPreScroll(target, dx, dy, consumed)
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int
    ) {
        if (target is RecyclerView) {

            // Overscroll at the top pulls the header down with resistance
            if (dyUnconsumed<0&&!target.canScrollVertically(-1)) {
                // Moves by a third of the unused drag, so -30 becomes -10. Integer division
                // truncates toward zero, so drags under 3 px do not move the content.
                scrollBy(0, dyUnconsumed/3)
                notifyScrolled()
            }

            if (dyUnconsumed>0&&!target.canScrollVertically(1)) {

                // At the list's bottom, ancestors may intercept again, and this view starts its
                // own vertical nested scroll so the drag can pass up the chain.
                parent.requestDisallowInterceptTouchEvent(false)
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
            }
        }
    }
}
