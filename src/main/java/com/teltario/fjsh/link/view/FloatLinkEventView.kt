/*
 * Floating overlay window with a close icon that can be dragged vertically, tapped, or held to
 * dismiss. The init block inflates the layout, fills the shared WindowManager.LayoutParams and
 * routes every touch on the icon to handleTouch. handleTouch moves the window by updating those
 * params, and it detects taps and long holds from the raw coordinates saved on ACTION_DOWN.
 * dismiss removes the window.
 */
package com.teltario.fjsh.link.view

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import com.teltario.fjsh.R
import kotlin.math.max

class FloatLinkEventView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val layoutParams = WindowManager.LayoutParams()
    /**
     * Starting vertical offset, copied into layoutParams.y once; after that, drags change only
     * layoutParams.y.
     */
    private var windowY = 400 * 1
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downRawX = 0f
    private var downRawY = 0f
    /**
     * Raw Y of the previous event in the current gesture, so each move adds only the change since
     * that event.
     */
    private var lastRawY = 0f

    init {
        View.inflate(context, R.layout.layout_float_link_event, this)
        getWindowLayoutParams()
        val ivClose = findViewById<ImageView>(R.id.ivClose)
        ivClose.setOnTouchListener { v, event ->
            handleTouch(v, event)
        }
    }

    /**
     * Holding the icon for 2000 ms without this being cancelled dismisses the window.
     */
    private val longPressAction = Runnable {
        dismiss()
    }

    private fun handleTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                // Only a downward drag past the touch slop cancels the pending dismiss.
                if (event.rawY - downRawY > touchSlop) {
                    removeCallbacks(longPressAction)
                }
                // The window top is clamped at 0, e.g. y 10 dragged up 40 px gives max(0, -30) =
                // 0.
                layoutParams.y = max(0, layoutParams.y + (event.rawY - lastRawY).toInt())
                windowManager.updateViewLayout(this, layoutParams)
                lastRawY = event.rawY
            }

            MotionEvent.ACTION_DOWN -> {
                lastRawY = event.rawY
                downRawX = event.rawX
                downRawY = lastRawY
                postDelayed(longPressAction, 2000)
            }

            MotionEvent.ACTION_UP -> {
                removeCallbacks(longPressAction)
                // Movement under the slop on both axes since ACTION_DOWN counts as a tap.
                if (Math.abs(event.rawX - downRawX) < touchSlop && Math.abs(event.rawY - downRawY) < touchSlop) {
                    // Touches are consumed here, so fire the view's click listener via reflection
                    try {
                        val field = View::class.java.getDeclaredField("mListenerInfo")
                        field.isAccessible = true
                        val mListenerInfo = field.get(v)!!
                        val mOnClickListenerField = mListenerInfo.javaClass.getDeclaredField("mOnClickListener")
                        mOnClickListenerField.isAccessible = true
                        val mOnClickListener = mOnClickListenerField.get(mListenerInfo)
                        if (mOnClickListener is OnClickListener) {
                            mOnClickListener.onClick(v)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        // Returning true for every event keeps the MOVE and UP events of the gesture coming to
        // this handler.
        return true
    }

    private fun getWindowLayoutParams(): WindowManager.LayoutParams {
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Uses the system alert type before Android O and the application overlay type from O on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        }
        // Not focusable, so key input keeps going to the windows below.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        layoutParams.format = PixelFormat.TRANSLUCENT
        layoutParams.gravity = Gravity.LEFT or Gravity.TOP
        layoutParams.x = 10
        layoutParams.y = windowY

        return layoutParams
    }

    fun dismiss() {
        try {
            // Exceptions, such as the view not being attached, are swallowed, so dismiss can be
            // called more than once.
            windowManager.removeViewImmediate(this)
        } catch (ignore: Exception) {
        }
    }
}
