/*
 * Makes a view float in its own panel window and lets the user drag it. buildParams fills the
 * single LayoutParams instance that later drags and keyboard updates mutate and push through
 * WindowManager.updateViewLayout, so it must run before either of them. Subclasses tune that
 * instance through adjustFlags, adjustLayoutParams and shouldUpdateLayout. setDragView routes a
 * child's touches to a listener that moves the window and treats short taps as clicks.
 */
package com.teltario.fjsh

import android.content.Context
import android.graphics.PixelFormat
import android.os.IBinder
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.FrameLayout
import logging.Logger2

abstract class BaseFloatView : FrameLayout {
    private var lastX = 0f
    private var lastY = 0f
    private val windowManager: WindowManager by lazy {
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }
    private val params = WindowManager.LayoutParams()
    private val touchListener: View.OnTouchListener by lazy {
        View.OnTouchListener { v: View, event: MotionEvent ->
            when (event.action) {
                // Only the net displacement from the down point is checked. With touchSlop 8, a
                // down at x 100 and an up at 105 counts as a click, even after a drag that
                // returned to the start.
                MotionEvent.ACTION_UP -> if (Math.abs(event.rawX - downX)
                    < touchSlop && Math.abs(event.rawY - downY) < touchSlop
                ) {
                    v.performClick()
                }

                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    downY = event.rawY
                    lastY = downY
                    lastX = downX
                }

                MotionEvent.ACTION_MOVE -> {
                    // The window moves by the delta since the previous event, and toInt drops the
                    // fraction of each step, so 103.7 after 100 shifts x by 3.
                    params.x += (event.rawX - lastX).toInt()
                    params.y += (event.rawY - lastY).toInt()
                    Logger2.debug(formatLogMessage("x: ${params.x}"))
                    windowManager.updateViewLayout(this@BaseFloatView, params)
                    lastX = event.rawX
                    lastY = event.rawY
                }
            }
            // Every event is consumed, so the drag view's own click handling runs only through
            // performClick.
            true
        }
    }
    private val touchSlop: Int
    private var downX = 0f
    private var downY = 0f

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    open fun adjustLayoutParams(layoutParams: WindowManager.LayoutParams) {

    }

    open fun adjustFlags(flag: Int): Int {
        // FLAG_NOT_FOCUSABLE keeps the window from taking key input focus.
        return ((flag or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
                or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    fun buildParams(windowToken:IBinder): WindowManager.LayoutParams {
        params.also {
            it.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
            it.width = WindowManager.LayoutParams.WRAP_CONTENT
            it.height = WindowManager.LayoutParams.WRAP_CONTENT
            // A panel window type needs the token of an existing window to attach to.
            it.token = windowToken
            it.flags = adjustFlags(it.flags)
            it.format = PixelFormat.TRANSLUCENT
            adjustLayoutParams(it)
        }
        return params
    }

    open fun shouldUpdateLayout(isShow: Boolean, keyBoardHeight: Int): Boolean{
        return false
    }

    fun updateLayoutForKeyboard(isShow: Boolean, keyBoardHeight: Int){
        if (!shouldUpdateLayout(isShow, keyBoardHeight)){
            return
        }
        if(!isAttachedToWindow){
            return
        }
        windowManager.updateViewLayout(this, params.apply { adjustLayoutParams(this) })
    }

    fun setDragView(dragView: View) {
        dragView.setOnTouchListener(touchListener)
    }
}
