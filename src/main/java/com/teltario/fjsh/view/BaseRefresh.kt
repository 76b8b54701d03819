/*
 * Builds a 50 dp tall header with a centred 31 dp ImageView that shows a frame-animation loading
 * drawable. The drawable is loaded in init. When the view is constructed on the main thread, an IO
 * coroutine loads it and then assigns it to anim and the image on Main. Otherwise it is loaded
 * synchronously. Setting isAnimating before an async load finishes makes the animation start once
 * the drawable arrives, and detaching from the window cancels any pending load.
 */
package com.teltario.fjsh.view

import android.graphics.drawable.AnimationDrawable
import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.teltario.fjsh.R
import com.teltario.fjsh.util.dpToPxInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseRefresh @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var anim: AnimationDrawable? = null
    var animIv: ImageView? = null
    var isAnimating: Boolean = false

    /**
     * Because this override is final, the addView call in init cannot reach a subclass override
     * while that subclass is still uninitialised.
     */
    final override fun addView(child: View?) {
        super.addView(child)
    }

    private var job: Job? = null

    init {
        layoutParams = ViewGroup.LayoutParams(
            LayoutParams.MATCH_PARENT,
            dpToPxInt(50)
        )
        val iv = ImageView(context)
        animIv = iv
        iv.layoutParams = LayoutParams(
            dpToPxInt(31),
            dpToPxInt(31)
        ).apply {
            this.gravity = Gravity.CENTER
        }
        addView(iv)

        iv.scaleType = ImageView.ScaleType.FIT_CENTER
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // 在后台加载动画资源，再切回主线程设置
            job = CoroutineScope(Dispatchers.IO).launch {
                val newDrawable = ContextCompat.getDrawable(context, R.drawable.animation_list_ai_loading) as? AnimationDrawable
                withContext(Dispatchers.Main) {
                    anim = newDrawable
                    iv.setImageDrawable(newDrawable)
                    // Starts the animation only if isAnimating was set to true while the drawable
                    // was loading.
                    if (isAnimating) newDrawable?.start()
                }
            }
        } else {
            anim = ContextCompat.getDrawable(context, R.drawable.animation_list_ai_loading) as? AnimationDrawable
            iv.setImageDrawable(anim)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels a load that is still pending, so it does not set the image after the view has
        // been detached.
        job?.cancel()
    }
}
