/*
 * A DialogFragment base that places subclass content in a full-size root FrameLayout anchored to
 * the bottom, slides it in when started and slides it out before removing itself. initBase (or
 * show(act)) must run first: show() returns early without a host activity, and onCreateView
 * inflates content only when one is set. onStart sizes the window and runs the show animation,
 * which reports index 0 to the IndexCallback and sets the shown flag. dismiss runs the hide
 * animation, which reports index 1 and then removes the fragment, and it also invokes the listener
 * stored by loadData. Clicks pass ClickGuard before reaching onViewClick and onViewClicked, and a
 * click on the root layout dismisses.
 */
package com.teltario.fjsh.view

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import click.ClickGuard
import com.teltario.fjsh.R
import com.teltario.fjsh.TimelineCallback
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.OnKeyboardListener
import display.ScreenUtils

/**
 * 底部弹窗基类
 *
 * 内容由子类通过 [inflateContent] 填充，此处负责弹窗创建、进出场动画与生命周期分发，
 * 并通过 ClickGuard 过滤按钮快速连击。
 */
abstract class BottomBaseDialog : DialogFragment(), TimelineCallback, View.OnClickListener {
    /**
     * Host set by initBase; while it is null, show() returns early, no content is inflated and the
     * lifecycle hooks are skipped.
     */
    private var activity: FragmentActivity? = null
    private var callback: IndexCallback? = null

    /**
     * Set after the first show animation completes; while true and shouldAlwaysAnimate is false,
     * later onStart calls skip the animation.
     */
    private var shown = false
    /**
     * Replaced through loadData and run by each dismiss call that finds the dialog showing.
     */
    private var dismissListener = {}

    /**
     * 初始化基类属性
     */
    fun initBase(activity: FragmentActivity, callback: IndexCallback? = null) {
        this.activity = activity
        this.callback = callback
    }

    open fun isLightStatusBar(): Boolean = false

    fun hostActivity(): FragmentActivity? = activity

    /**
     * Counts as finishing when no host was set, so onStart and onCreateDialog treat a missing host
     * like a closing one.
     */
    fun isActivityFinishing(): Boolean {
        val hostActivity = activity
        return hostActivity == null || hostActivity.isFinishing || hostActivity.isDestroyed
    }

    fun isDialogShowing(): Boolean {
        val currentDialog = dialog
        return currentDialog != null && currentDialog.isShowing
    }

    open fun markShown() {
        shown = true
    }

    fun isShown(): Boolean = shown

    fun setShown(shown: Boolean) {
        this.shown = shown
    }

    open fun isFullscreenTheme(): Boolean = true

    open fun isOutsideTouchEnabled(): Boolean = true

    open fun dismissIfCancelable() {
        if (isDismissible()) {
            dismiss()
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): FrameLayout {
        val i = FrameLayout(inflater.context)
        i.setId(R.id.layout)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        i.setLayoutParams(params)
        container?.addView(i)

        val activity = this.activity
        if (activity != null) {
            inflateContent(activity, i)
            if (isOutsideTouchEnabled()) {
                i.setOnClickListener(this)
                // Giving the first child its own listener makes it clickable, so taps on the
                // content are consumed there and do not fall through to the root, whose click
                // dismisses.
                val firstChild = i.getChildAt(0)
                firstChild?.setOnClickListener(this)
            }
        }
        return i
    }

    abstract fun inflateContent(
        activity: FragmentActivity, parent: FrameLayout
    )

    fun getRootLayout(): FrameLayout? {
        return this.view as FrameLayout?
    }

    /**
     * Nothing is written to the bundle and super is not called, so no dialog state is kept across
     * recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {}

    @SuppressLint("ObsoleteSdkInt")
    open fun show() {
        // Each guard returns silently: already added, already showing, host missing, finishing or
        // destroyed, or the decor view not yet attached to a window.
        if (isAdded) return
        if (isDialogShowing()) return
        val hostActivity = activity
        if (hostActivity == null || hostActivity.isDestroyed || hostActivity.isFinishing) return
        if (hostActivity.window.decorView.windowToken == null) return
        try {
            this.show(hostActivity.supportFragmentManager, this.javaClass.getName())
        } catch (e: Exception) {
        }
    }

    /** Callers' name for [show]. */
    fun showDialog() = show()

    /** Callers' form: sets the host, then shows. */
    fun show(act: FragmentActivity) {
        initBase(act)
        show()
    }

    open fun showDialog(act: FragmentActivity) = show(act)

    /**
     * 关闭 Dialog，支持动画
     */
    @SuppressLint("ObsoleteSdkInt")
    override fun dismiss() {
        // The hide animation runs only when the base context is not an Activity, or is one that is
        // neither finishing nor destroyed; isDestroyed is checked only on API 17 and later, where
        // it exists.
        if (!isDialogShowing()) return
        val currentActivity = (context as ContextWrapper).baseContext
        val act = currentActivity as? Activity
        if (act != null) {
            if (!act.isFinishing && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !act.isDestroyed)) {
                this.hideWithAnimation()
            }
        } else {
            this.hideWithAnimation()
        }

        // Runs at once, before the hide animation has ended and the fragment is removed.
        dismissCallback().invoke()
    }

    override fun loadData(not: () -> Unit) {
        this.dismissListener = not
    }

    override fun clearData() {}

    open fun dismissCallback(): () -> Unit = dismissListener

    /**
     * 执行出现动画
     */
    fun showWithAnimation() {
        view?.clearAnimation()
        var anim: Animation? = null
        if (this.shouldAlwaysAnimate() || !this.isShown()) {
            anim = this.getShowAnimation()
            anim?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {}

                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    val rootView = getView()
                    rootView?.postDelayed(
                        {
                            try {
                                callback?.onIndexChanged(0)
                            } finally {
                                markShown()
                            }
                        },
                        100
                    )
                }
            })
        }
        if (anim == null) {
            try {
                callback?.onIndexChanged(0)
            } finally {
                markShown()
            }
        } else {
            view?.startAnimation(anim)
        }
    }

    /**
     * The fragment is removed only when the hide animation ends, after onIndexChanged(1); with no
     * animation, both happen at once, and the finally block still removes it if the callback
     * throws.
     */
    fun hideWithAnimation() {
        view?.clearAnimation()
        var anim: Animation? = null
        anim = this.getHideAnimation()
        if (anim != null) {
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {}

                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    try {
                        callback?.onIndexChanged(1)
                    } finally {
                        dismissQuietly()
                    }
                }
            })
        }
        if (anim == null) {
            try {
                callback?.onIndexChanged(1)
            } finally {
                dismissQuietly()
            }
        } else {
            view?.startAnimation(anim)
        }
    }

    /** Closes at once, without the hide animation. */
    open fun dismissNow() {
        dismissQuietly()
    }

    /**
     * Uses the state-loss-tolerant dismissal, so it also works after the host has saved its state.
     */
    open fun dismissQuietly() {
        super.dismissAllowingStateLoss()
    }

    open fun shouldAlwaysAnimate(): Boolean {
        return false
    }

    open fun getShowAnimation(): Animation? {
        return AnimationUtils.loadAnimation(context, R.anim.slide_board_content_in)
    }

    open fun getHideAnimation(): Animation? {
        return AnimationUtils.loadAnimation(context, R.anim.slide_board_content_out)
    }

    open fun onViewClicked(v: View) {
        // Only the root layout id dismisses here; subclasses handle their own ids.
        if (v.id == R.id.layout) {
            this.dismiss()
        }
    }

    /** Subclasses' other name for [onViewClicked]; clicks reach it first. */
    open fun onViewClick(v: View) {
        this.onViewClicked(v)
    }

    final override fun onClick(v: View) {
        // Clicks that ClickGuard reports as too fast are dropped before any handler sees them.
        if (ClickGuard.isFastClick(v)) return
        this.onViewClick(v)
    }

    /**
     * 创建 Dialog 实例，设置样式与通用属性
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ctx = requireContext()
        val theme =
            (if (this.isFullscreenTheme()) R.style.Google_115sansandroidast_0_2_8_DialogFullScreen else R.style.Google_115sansandroidast_0_2_8_Dialog)
        // cancel() goes through onCancelled and then the animated dismiss. show() dismisses
        // instead of showing when the host is missing or finishing.
        val result = object : Dialog(ctx, theme) {
            override fun cancel() {
                this@BottomBaseDialog.onCancelled()
                this@BottomBaseDialog.dismiss()
            }

            override fun show() {
                if (isActivityFinishing()) {
                    dismissAllowingStateLoss()
                } else {
                    super.show()
                }
            }
        }
        result.setCancelable(this.isDismissible())
        // Outside touches cancel only when the dialog is both dismissible and open to outside
        // touches.
        result.setCanceledOnTouchOutside(this.isDismissible() && this.isOutsideTouchEnabled())
        // 返回键按下时尝试关闭，菜单键直接消费
        result.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    // Acting only on ACTION_DOWN keeps one press from closing twice, and returning
                    // true for both down and up keeps the default cancel handling from running.
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        dismissIfCancelable()
                    }
                    true
                }

                KeyEvent.KEYCODE_MENU -> {
                    true
                }

                else -> false
            }
        })
        if (usesSystemOverlay()) {
            val attributes = result.window?.attributes
            // By default the window type becomes LAST_SUB_WINDOW; subclasses opt out through
            // usesSystemOverlay.
            attributes?.type = WindowManager.LayoutParams.LAST_SUB_WINDOW
        }
        if (isActivityFinishing()) {
            // With a finishing host, the fragment is told not to show its dialog window.
            this.setShowsDialog(false)
        }
        return result
    }

    open fun usesSystemOverlay(): Boolean = true

    open fun onCancelled() {}

    open fun getGravity(): Int = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL

    open fun applyWindowLayout(dialog: Dialog?) {
        val window = dialog?.window
        if (window != null) {
            val decorView = window.decorView
            // Decor padding is removed so the content reaches the window edges.
            decorView?.setPadding(0, 0, 0, 0)
            val attributes = window.attributes
            attributes.gravity = getGravity()
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            val screenWidth = ScreenUtils.getScreenWidth(window.context)
            val screenHeight = ScreenUtils.getScreenHeight(window.context)
            // Width is the shorter screen side, e.g. 1080×2400 gives 1080 and 2400×1080 also gives
            // 1080, so the sheet never spans a landscape screen.
            attributes.width = if (screenWidth < screenHeight) screenWidth else screenHeight
            try {
                window.setAttributes(attributes)
            } catch (e: Exception) {
            }
        }
    }

    final override fun onStart() {
        super.onStart()
        // Order: the window is laid out, the show animation starts, then the onStarted hook runs.
        if (!isActivityFinishing()) {
            this.applyWindowLayout(this.getDialog())
            this.showWithAnimation()
            onStarted()
        }
    }

    open fun onStarted() {}

    open fun onResumed() {}

    open fun onPaused() {}

    open fun onStopped() {}

    open fun onDestroyed() {}

    final override fun onResume() {
        super.onResume()
        // The lifecycle hooks run only when a host was set.
        if (hostActivity() == null) return
        onResumed()
    }

    final override fun onPause() {
        super.onPause()
        if (hostActivity() == null) return
        onPaused()
    }

    final override fun onStop() {
        super.onStop()
        if (hostActivity() == null) return
        onStopped()
    }

    final override fun onDestroy() {
        super.onDestroy()
        if (hostActivity() == null) return
        onDestroyed()
    }

    /**
     * 基础布局的 View 创建完成回调
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val hostActivity = hostActivity()
        if (hostActivity == null) return
        // The status bar is styled only in dialog mode with a host: transparent for light bars,
        // white otherwise, always dark font, with keyboard handling enabled and an optional
        // listener from getBarConfig.
        if (!getShowsDialog()) return

        val helper = ImmersionBar.with(this, false)
        if (isLightStatusBar()) helper.transparentStatusBar()
        else helper.statusBarColor(R.color.white)

        helper.statusBarDarkFont(true)
        helper.keyboardEnable(true)
        getBarConfig()?.let { helper.setOnKeyboardListener(it) }
        helper.init()
    }

    open fun isDismissible(): Boolean {
        return true
    }

    open fun getBarConfig(): OnKeyboardListener? {
        return null
    }
}
