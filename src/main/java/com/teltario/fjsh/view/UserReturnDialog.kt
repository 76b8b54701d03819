/*
 * Shows a centred reward dialog, with no animation, that tells the user how many free messages
 * they get. show34 sets the count and builds the dialog before showing it. inflateContent then
 * writes the count into both texts and styles the stroked number with a font loaded from assets.
 * Outside touches are ignored, and a cancel request goes to the host activity's back handling
 * instead of closing the dialog.
 */
package com.teltario.fjsh.view

import android.view.Gravity
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.teltario.fjsh.HomeActivity
import com.teltario.fjsh.R
import app.ui.binding.StrokeGradientCardBinding
import font.FontLoader
import logging.Logger2
import app.toast.ToastHelper

class UserReturnDialog : BottomBaseDialog() {

    var onBackPressed: () -> Unit = {}
    /**
     * The default is replaced by show34 before the dialog is shown.
     */
    private var rewardCount = 5
    private lateinit var binding: StrokeGradientCardBinding

    fun show34(rewardCount: Int, act: FragmentActivity) {
        this.rewardCount = rewardCount
        initBase(act)
        showDialog()
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getShowAnimation(): Animation {
        return AnimationUtils.loadAnimation(context, R.anim.no_anim)
    }

    override fun getHideAnimation(): Animation {
        return AnimationUtils.loadAnimation(context, R.anim.no_anim)
    }

    override fun isOutsideTouchEnabled() =  false


    /**
     * The host must be a HomeActivity, or the cast throws.
     */
    override fun dismissIfCancelable() {
        (hostActivity() as HomeActivity).onBackPressed()
    }


    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        binding = StrokeGradientCardBinding.inflate(LayoutInflater.from(parent.context), parent, true)

        binding.apply {
            secondText.text = "送你免费消息x${rewardCount}"
            strokeTextA.text = "${rewardCount}"
            // The claim button logs the tap, shows a delayed toast and closes the dialog.
            firstText.setOnClickListener {
                Logger2.d("UserReturnDialog:点击领取")
                ToastHelper.showDelayed("")
                dismiss()
            }

            val typeface = FontLoader.getInstance().loadTypeface(requireContext().assets, "hello_font.ttf")
            strokeTextA.typeface = typeface
            strokeTextB.typeface = typeface
        }
    }
}
