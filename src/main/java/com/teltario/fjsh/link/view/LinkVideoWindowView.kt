/*
 * A picture-in-picture window for a video call, added directly to the WindowManager as an overlay,
 * with an avatar cover, time text, a TextureView and a masking overlay. showFloatWindow and
 * hideFloatWindow add and remove the view with the one lazily built layoutParams, and they log any
 * exception instead of throwing it. onTouch drags the window by shifting those params by each
 * move's delta. A release within touch slop of the press is turned into a click, which calls
 * VideoLinkManager.cleanupLink and launches the call activity.
 */
package com.teltario.fjsh.link.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import app.ui.binding.VideoPreviewBinding
import click.ClickGuard
import com.teltario.fjsh.R
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.formatLogMessage
import com.teltario.fjsh.link.VideoLinkManager
import com.teltario.fjsh.link.VideoLinkOne2OneActivity
import com.teltario.fjsh.manager.UserConfigManager
import com.teltario.fjsh.repository.entity.UserModelEntity
import com.teltario.fjsh.util.dpToPxInt
import com.teltario.fjsh.util.setImageUrlRounded
import com.quavatro.ingkee.conn.messageHandler.isPermissionActive
import app.device.AppContext
import display.ScreenUtils
import kotlin.math.abs
import logging.Logger2

/**
 * 通话画中画
 */
class LinkVideoWindowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), View.OnTouchListener, View.OnClickListener {

    private val binding: VideoPreviewBinding =
        VideoPreviewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Taken from the application context rather than the view's own context.
     */
    private val windowManager by lazy {
        AppContext.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }
    /**
     * A single instance is built on first use, so the position set by dragging is kept between a
     * hide and a later show.
     */
    private val layoutParams: WindowManager.LayoutParams by lazy {
        WindowManager.LayoutParams().also {
            initLayoutParams(it)
        }
    }
    /**
     * Distance in pixels below which a press and release count as a tap rather than a drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var masking = false// 是否显示加载蒙版

    // 用来记录按下时的手指坐标
    private var downRawX = 0f
    private var downRawY = 0f

    // 用来记录手指当前的坐标
    private var lastRawX = 0f
    private var lastRawY = 0f

    init {
        setOnClickListener(this)
        setOnTouchListener(this)
    }

    /**
     * 展示浮动窗
     */
    fun showFloatWindow() {
        try {
            Logger2.debug("link/video/window show}")
            // Failures, such as adding a view that is already attached, are logged and swallowed.
            windowManager.addView(this, layoutParams)
        } catch (e: Exception) {
            Logger2.debug("link/video/showFloatWindow error:${e.message}")
        }
    }

    /**
     * 隐藏浮动窗
     */
    fun hideFloatWindow() {
        try {
            Logger2.debug("link/video/window hide}")
            // Removing a view that is not attached throws, and that case is also only logged.
            windowManager.removeView(this)
        } catch (e: Exception) {
            Logger2.debug("link/video/hideFloatWindow error:${e.message}")
        }
    }

    fun setUserInfo(user: UserModelEntity) {
        binding.coverImage.setImageUrlRounded(user.portrait, user.gender)
    }

    fun setTime(time: String) {
        // Posted so the text change runs on the view's UI thread, which lets callers on other
        // threads use this method.
        post { binding.titleText.text = time }
    }

    fun getTextureView(): TextureView {
        return binding.videoView
    }

    override fun onClick(v: View) {
        if (ClickGuard.isFastClick(v)) return
        Logger2.debug("link/video click video float window")
        VideoLinkManager.cleanupLink()
        // The top activity is preferred as the launch context, with the view's context as the
        // fallback.
        val activity = AppStateComponent.topActivity ?: context
        VideoLinkOne2OneActivity.launchCallActivity(activity)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        event ?: return false
        v ?: return false
        return when (event.action) {
            // Returning false leaves outside touches unhandled.
            MotionEvent.ACTION_OUTSIDE -> false
            // Both the down point and the last point start at the press position, so the first
            // move is measured from it.
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                lastRawX = downRawX
                downRawY = event.rawY
                lastRawY = downRawY
                true
            }

            MotionEvent.ACTION_MOVE -> {
                // The window moves by the change since the previous event, not since the press.
                // For example, a last raw x of 100 and a new raw x of 112 add 12 to x. toInt drops
                // fractions, so each step can lose under a pixel.
                layoutParams!!.x += (event.rawX - lastRawX).toInt()
                layoutParams!!.y += (event.rawY - lastRawY).toInt()
                Logger2.verbose(formatLogMessage("x: ${layoutParams!!.x}"))
                windowManager.updateViewLayout(this, layoutParams)
                lastRawX = event.rawX
                lastRawY = event.rawY
                true
            }

            MotionEvent.ACTION_UP -> {
                val diffX = abs(event.rawX - downRawX)
                val diffY = abs(event.rawY - downRawY)
                // Only the press-to-release distance is checked. For example, with a slop of 24, a
                // 10 px drift still clicks and a 30 px drag does not, although the window has
                // moved in both cases.
                if (diffX < touchSlop && diffY < touchSlop) {
                    // Because DOWN returns true, this listener consumes the gesture and the normal
                    // click detection never runs, so the click is fired here.
                    v.performClick()
                }
                true
            }

            else -> true
        }
    }

    /**
     * 显示或者隐藏对方画面
     */
    fun setMasking(masking: Boolean) {
        this.masking = masking
        if (this.masking) {
            binding.overlayView.visibility = View.VISIBLE
        } else {
            binding.overlayView.visibility = View.GONE
        }
    }

    private fun initLayoutParams(layoutParams: WindowManager.LayoutParams) {
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // From Android O on, overlays must use TYPE_APPLICATION_OVERLAY, and older versions use
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        }
        layoutParams.flags =
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        // FLAG_SECURE is cleared when either check is true and set otherwise. While it is set, the
        // window content is kept out of screenshots and non-secure displays.
        if (UserConfigManager.isScreenShortEnabled() || isPermissionActive()) {
            layoutParams.flags = layoutParams.flags and WindowManager.LayoutParams.FLAG_SECURE.inv()
        } else {
            layoutParams.flags = layoutParams.flags or WindowManager.LayoutParams.FLAG_SECURE
        }

        layoutParams.format = PixelFormat.TRANSLUCENT
        layoutParams.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        // x is counted from the left edge. For example, a 1080 px screen at density 3 gives 1080 −
        // 312 − 45 = 723.
        layoutParams.x = ScreenUtils.getScreenWidth(AppContext.context) - 104.dpToPxInt() - 15.dpToPxInt()
        layoutParams.windowAnimations = R.style.float_right_in_animation
    }
}
