/*
 * Shows a coupon overlay whose effect view starts on a static first frame. Tapping the start
 * button plays a bundled SVGA animation. When it finishes, the view removes itself from its parent
 * and then calls getDiscountClick. The close button only calls dismiss. Both buttons ignore rapid
 * repeat taps through ClickGuard, and detaching from the window clears the animation callback and
 * stops playback.
 */
package com.teltario.fjsh.user.charge

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui.binding.SvgaOverlayBinding
import click.ClickGuard
import com.teltario.fjsh.R
import com.teltario.fjsh.track.StartGetCouponClick
import com.galleza.svgaplayer.SvgaLoaders
import com.galleza.svgaplayer.request.SvgaRequest
import com.galleza.svgaplayer.util.assetUri
import com.quavatro.ingkee.mechanism.track.Trackers
import com.opensource.svgaplayer.SVGACallback
import logging.Logger2

class GetCouponView(
    context: Context,
    private val getDiscountClick: () -> Unit,
    dismiss: () -> Unit,

    ) : LinearLayout(context) {
    /**
     * Inflating with attachToParent set to true makes the overlay layout a child of this
     * LinearLayout right away.
     */
    private val binding = SvgaOverlayBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        gravity = Gravity.CENTER_HORIZONTAL
        binding.ivStartGetDiscount.setOnClickListener {
            if (ClickGuard.isFastClick(it)) return@setOnClickListener
            playCouponAnimation()
            // The tracking event gets 1 when the hosting context is ActUserCharge, and 0 for any
            // other context.
            Trackers.sendTrackData(StartGetCouponClick(if (context is ActUserCharge) 1 else 0))
        }


        binding.ivClose.setOnClickListener(CloseClickListener(dismiss))

        //首帧
        binding.effectView.setImageResource(R.drawable.user_get_coupon_default_bg)
    }

    private fun playCouponAnimation() {
        Logger2.d("SVGA load user_get_coupon.svga")
        binding.effectView.apply {
            val loader = SvgaLoaders.get(context)
            val uri = assetUri("svga/user_get_coupon.svga")
            loader.load(SvgaRequest.Builder(context).data(uri).target(this).build())
            setCallback(object : SVGACallback {
                override fun onFinished() {
                    Logger2.d("SVGA user_get_coupon.svga onFinished")
                    // This is checked because the view may already be detached. Removing it before
                    // getDiscountClick means the overlay is gone by the time the caller reacts.
                    if (this@GetCouponView.parent != null) {
                        (this@GetCouponView.parent as ViewGroup).removeView(this@GetCouponView)
                    }
                    getDiscountClick()

                }

                override fun onPause() {
                    Logger2.d("SVGA user_get_coupon.svga onPause")
                }

                override fun onRepeat() {
                    Logger2.d("SVGA user_get_coupon.svga onRepeat")
                }

                override fun onStep(frame: Int, percentage: Double) {
                    Logger2.d("SVGA user_get_coupon.svga onStep")
                }
            })
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.effectView.apply {
            // The callback is cleared before stopping, so this stop cannot reach onFinished and
            // call getDiscountClick after detach.
            setCallback(null)
            stopAnimation(true)
        }
    }

    class CloseClickListener(private val dismiss: () -> Unit) : View.OnClickListener {
        override fun onClick(view: View?) {
            if (ClickGuard.isFastClick(view)) return
            dismiss.invoke()
        }
    }
}
