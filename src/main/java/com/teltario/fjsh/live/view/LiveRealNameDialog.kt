/*
 * A centered dialog with two buttons: the primary button only closes it, and the secondary button
 * opens the identity certification web page and then closes it. inflateContent creates the binding
 * and registers the dialog itself as the click listener for both buttons, so onViewClick can only
 * run after inflation has set the lateinit binding.
 */
package com.teltario.fjsh.live.view

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.view.BottomBaseDialog
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam
import app.ui.binding.ButtonBarBinding
import appurls.UrlConfig

class LiveRealNameDialog() : BottomBaseDialog() {
    private lateinit var binding: ButtonBarBinding

    /**
     * Both buttons share this dialog as their listener, so the branch is picked by comparing the
     * clicked view's id with each button's id.
     */
    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            binding.primaryButton.id -> {
                dismiss()
            }
            binding.secondaryButton.id -> {
                // The link is opened before dismiss is called, so it uses the dialog's context
                // while the dialog is still showing.
                openRealNameLink()
                dismiss()
            }
            else -> {}
        }
    }

    fun openRealNameLink() {
        val user = UserModelRepositoryGlue.getCurrent().getOrLoadUser()
        // A user that cannot be loaded counts as not male. A loaded male user passes 1 as the
        // first URL argument; anyone else passes 0.
        val isMale = user != null && user.isMale

        val realNameUrl = UrlConfig.getIdCertificationUrl(
            if (isMale) 1 else 0, 1, 8)

         // With no context, nothing is opened and no error is raised.
         context?.let {
             InKeWebActivity.openLink(it, WebKitParam(realNameUrl, true).apply {
                 type = 2
             })
        }
    }

    override fun isOutsideTouchEnabled(): Boolean {
        return false
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getShowAnimation(): Animation? {
        return null
    }

    override fun getHideAnimation(): Animation? {
        return null
    }

    override fun isDismissible(): Boolean {
        return true
    }

    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        binding = ButtonBarBinding.inflate(LayoutInflater.from(act), parent, true)
        binding.secondaryButton.setOnClickListener(this)
        binding.primaryButton.setOnClickListener(this)
    }
}
