/*
 * Shows a centered dialog whose content is an ImageTripleBinding layout. inflateContent builds
 * that layout inside the given parent frame and wires imageTwo to dismiss the dialog, while show6
 * just forwards to show.
 */
package com.teltario.fjsh.confessionwall.view

import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.ui.binding.ImageTripleBinding
import com.teltario.fjsh.R
import com.teltario.fjsh.view.BottomBaseDialog

class ConfessionRuleDialog : BottomBaseDialog() {
    /**
     * Assigned only in inflateContent, so reading it before inflation throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ImageTripleBinding

    // Show and hide use the same animation resource
    override fun getShowAnimation(): Animation? {
        return AnimationUtils.loadAnimation(
            context,
            R.anim.fade_in,
        )
    }

    override fun getHideAnimation(): Animation? {
        return AnimationUtils.loadAnimation(
            context,
            R.anim.fade_in,
        )
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    fun show6(act: FragmentActivity) {
        show(act)
    }

    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        // With attachToParent set to true, the layout is added straight into parent and needs no
        // further attaching.
        this.binding = ImageTripleBinding.inflate(
            layoutInflater,
            parent,
            true,
        ).also {
            it.imageTwo.setOnClickListener(::onCloseClick)
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
}
