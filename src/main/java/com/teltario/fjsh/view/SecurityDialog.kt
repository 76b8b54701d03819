/*
 * Shows a centered dialog with an image and a divider; the dialog has no show or hide animation
 * and outside touches are disabled. Tapping the image sends a click track, opens a web route with
 * the security URL plus the user's gender, and dismisses the dialog. Tapping the divider only
 * dismisses. In clearData the dialog counts a display, stores the display time and sends a show
 * track.
 */
package com.teltario.fjsh.view

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import appurls.UrlConfig
import app.atom.AtomManager
import com.teltario.fjsh.R
import com.teltario.fjsh.RouterComponent
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.track.SecurityClickTrack
import com.teltario.fjsh.track.SecurityShowTrack
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.mechanism.track.Trackers
import app.ui.binding.ImageDividerBinding

class SecurityDialog : BottomBaseDialog() {

    /**
     * Assigned in inflateContent; reading it earlier throws an
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ImageDividerBinding

    override fun isOutsideTouchEnabled(): Boolean {
        return false
    }

    override fun getShowAnimation(): Animation {
        // The same no_anim resource serves both showing and hiding.
        return AnimationUtils.loadAnimation(context, R.anim.no_anim)
    }

    override fun getHideAnimation(): Animation {
        return AnimationUtils.loadAnimation(context, R.anim.no_anim)
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun clearData() {
        super.clearData()
        // Increments the stored daily count by one and records the current epoch milliseconds.
        KvUtils.setSecurityTodayTime(KvUtils.getSecurityTodayTime() + 1)
        KvUtils.setSecurityLastShowTime(System.currentTimeMillis())
        Trackers.sendTrackData(SecurityShowTrack())
    }

    private fun onLinkClick(v: View) {
        Trackers.sendTrackData(SecurityClickTrack())
        val securityUrl = UrlConfig.getSecurityUrl()
        // With no current user, gender falls back to 1.
        val model = UserModelRepositoryGlue.getCurrent().getUser2()
        val gender = model?.gender ?: 1

        val params = HashMap<String, String>()
        params["gender"] = "$gender"
        //跳转
        RouterComponent.routeByLink(
            (context as FragmentActivity), "${RouterComponent.getRouterPath2(
                "web"
            )}&webType=0&url=" + AtomManager.appendQueryParams(securityUrl, params),
            false
        )
        dismiss()
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        // attachToParent is true, so the inflated layout is added straight into parent.
        binding = ImageDividerBinding.inflate(LayoutInflater.from(context), parent, true)
        binding.imageView.setOnClickListener(::onLinkClick)
        binding.divider.setOnClickListener(::onCloseClick)
    }
}
