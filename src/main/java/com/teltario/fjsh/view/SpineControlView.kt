/*
 * Hosts a SpineAnimView and delays creating it until the first layout pass after the view is
 * attached, when the measured size is known. playSpine records the bundle path and plays only if a
 * renderer already exists; otherwise initSpine plays the stored path once it builds the renderer.
 * initSpine disposes of any earlier renderer first, so at most one is live. release clears the
 * completion listener, exits the renderer, removes all children and detaches this view from its
 * parent.
 */
package com.teltario.fjsh.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.teltario.fjsh.formatLogMessage
import logging.Logger2
import org.cocos2dx.lib.SpineHeadEntity
import display.ScreenUtils

class SpineControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Fires on layout passes; initSpine unregisters it on its first run, so the renderer is built
     * once per registration.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        Logger2.print(formatLogMessage("cocosSpineView OnGlobalLayoutListener"))
        initSpine()
    }

    private var bundlePath: String = ""
    private var spineRenderer: SpineAnimView? = null
    private var initialized: Boolean = false
    /**
     * The setter forwards to the current renderer, and initSpine re-applies the stored value to
     * each new renderer.
     */
    var completeLis: ((bundlePath: String) -> Unit)? = null
        set(value) {
            spineRenderer?.setAnimCompleteListener(value)
            field = value
        }

    private fun initSpine() {
        // 先注销自己，防止重复创建
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        // Clears the listener and exits the previous renderer before a new one replaces it.
        spineRenderer?.run{
            setAnimCompleteListener(null)
            exitView2()
            spineRenderer = null
        }
        spineRenderer = SpineAnimView(context, this, ScreenUtils.getScreenHeight(context))
        // Stretches the first child to this view's measured height and anchors it to the bottom.
        if (childCount > 0) {
            (getChildAt(0).layoutParams as LayoutParams).apply {
                height = measuredHeight
                gravity = Gravity.BOTTOM
            }
        }

        spineRenderer?.setAnimCompleteListener(completeLis)
        // Plays a path that playSpine stored before the renderer existed.
        if (bundlePath.isNotBlank()){
            try {
                spineRenderer?.runAnim2(bundlePath, null)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        initialized = true
    }

    /**
     * 播放spine动画
     * @param bundlePath spine 文件夹本地路径
     */
    fun playSpine(
        bundlePath: String, list : List<SpineHeadEntity>?=null
    ) {
        this.bundlePath = bundlePath
        Logger2.trace("SpineControlView", "playSpine ${spineRenderer == null}")
        // The path is already saved, so returning here leaves playback to initSpine.
        spineRenderer ?: return
        stopSpine()
        if (childCount > 0) {
            // Lays the first child out over the full bounds before starting the new animation.
            getChildAt(0).layout(0, 0, measuredWidth, measuredHeight)
        }
        try {
            spineRenderer?.runAnim2(bundlePath,list)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * 释放资源
     */
    fun release() {
        spineRenderer ?: return
        try {
            // Clearing the listener first means no completion callback arrives during or after
            // teardown.
            completeLis = null
            spineRenderer?.setAnimCompleteListener(completeLis)
            spineRenderer?.exitView2()
        }catch (e:Exception){
            e.printStackTrace()
        }
        spineRenderer = null
        initialized = false
        try {
            // Any exception here, such as a null parent failing the cast, is swallowed.
            removeAllViews()
            (parent as ViewGroup).removeView(this)
        } catch (e: Exception) {
        }
    }

    /**
     * 停止播放spine动画
     */
    fun stopSpine() {
        spineRenderer ?: return
        try {
            spineRenderer?.clearAnim2()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    private fun tryInitSpine(){
        // Setting the flag before registering stops repeated attaches from adding the listener
        // twice; release resets it so a later attach can rebuild.
        if(!initialized && isAttachedToWindow){
            initialized = true
            Logger2.print(formatLogMessage("cocosSpineView tryInitSpine"))
            viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        }
    }



    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        tryInitSpine()
    }

}
