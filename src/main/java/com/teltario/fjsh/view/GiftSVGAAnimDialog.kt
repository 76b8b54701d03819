/*
 * Plays an SVGA gift animation in a transparent, undimmed dialog and dismisses it when playback
 * finishes. show16 opens the dialog and stores the source, and inflateContent then inflates an
 * SVGAImageView. Loading is handed to onLoaded when that hook is set; otherwise a request is built
 * from image with the view as target. SvgaPlayCallback links the view back to this dialog so the
 * finish event can stop playback and close it.
 */
package com.teltario.fjsh.view

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.teltario.fjsh.R
import com.galleza.svgaplayer.SvgaLoaders
import com.galleza.svgaplayer.request.SvgaRequest
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import display.ScreenUtils
import logging.Logger2

open class GiftSVGAAnimDialog : BottomBaseDialog() {
    /**
     * Used only by the default loader, as the data of the SVGA request.
     */
    var image: String = ""
    override fun isOutsideTouchEnabled(): Boolean = false
    override fun isLightStatusBar(): Boolean = true

    /**
     * Must be set before inflateContent runs. When set, it receives the view and replaces the
     * default load entirely.
     */
    var onLoaded: ((SVGAImageView) -> Unit)? = null

    fun show16(act: FragmentActivity, image: String) {
        showDialog(act)
        this.image = image
    }

    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        val img = View.inflate(context, R.layout.live_room_gift_svg_anim, parent)
            .findViewById<SVGAImageView>(R.id.gift_svg_animation_image)

        // A custom loader takes over; otherwise the image is loaded as an SVGA request
        onLoaded?.invoke(img) ?: kotlin.run {
            // This branch runs only when onLoaded is null, since invoking the hook yields non-null
            // Unit.
            SvgaLoaders.get(img.context).load(
                SvgaRequest.Builder(img.context).data(image).target(img).build()
            )
        }

        // Assigned after the load is started. The callback's onFinished is what dismisses this
        // dialog.
        img.callback = SvgaPlayCallback(img, this)

    }

    /**
     * Only onFinished acts. It stops the view if it is still animating and then dismisses the
     * dialog, while pause and repeat only log.
     */
    class SvgaPlayCallback(private val view: SVGAImageView, private val dialog: GiftSVGAAnimDialog) : SVGACallback {
        override fun onFinished() {
            Logger2.d("SVGA GiftSVGAAnimDialog onFinished")
            if (view.isAnimating) view.stopAnimation()
            dialog.dismiss()
        }

        override fun onPause() {
            Logger2.d("SVGA GiftSVGAAnimDialog onPause")
        }

        override fun onRepeat() {
            Logger2.d("SVGA GiftSVGAAnimDialog onRepeat")
        }

        override fun onStep(frame: Int, percentage: Double) {
        }

    }

    override fun getShowAnimation(): Animation =
        AnimationUtils.loadAnimation(context, R.anim.no_anim)

    override fun getHideAnimation(): Animation =
        AnimationUtils.loadAnimation(context, R.anim.no_anim)

    /**
     * Same sizing as GiftAnimDialog: width is the shorter screen side and height the longer,
     * replacing MATCH_PARENT.
     */
    override fun applyWindowLayout(dialog: Dialog?) {
        dialog?.window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            setDimAmount(0f)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            attributes = attributes.apply {
                gravity = Gravity.TOP.or(Gravity.CENTER_HORIZONTAL)
                height = ViewGroup.LayoutParams.MATCH_PARENT
                val screenWidth = ScreenUtils.getScreenWidth(context)
                val screenHeight = ScreenUtils.getRealScreenHeight(context)
                width = if (screenWidth < screenHeight) screenWidth else screenHeight
                height = if (screenWidth < screenHeight) screenHeight else screenWidth
            }
        }
    }
}
