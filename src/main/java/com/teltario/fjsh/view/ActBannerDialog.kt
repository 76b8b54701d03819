/*
 * Shows a centered banner dialog with a picture and a close button, built from the fields that
 * initDialog stores. When the content is inflated, it loads the banner picture, calls
 * KvUtils.clearHomeBanner for the slot and banner id, and sends an exposure track. Tapping the
 * picture sends the track again and routes to the banner's jump link after query params are
 * appended. The close button dismisses the dialog, and onDismiss then runs the stored callback.
 */
package com.teltario.fjsh.view

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.atom.AtomManager
import com.teltario.fjsh.R
import com.teltario.fjsh.RouterComponent
import com.teltario.fjsh.bean.BannerContent
import com.teltario.fjsh.track.BannerExposureTrack
import com.facebook.drawee.view.SimpleDraweeView
import com.quavatro.ingkee.common.storage.KvUtils
import java.util.HashMap

class ActBannerDialog : BottomBaseDialog() {

    /**
     * List position of the banner, passed to every BannerExposureTrack send from this dialog.
     */
    private var position: Int = 0
    private var bannerContent: BannerContent? = null
    private var slotId: Int = 0
    /**
     * Defaults to a no-op, so onDismiss can always invoke it, even when initDialog was given no
     * callback.
     */
    private var dismissCallback: () -> Unit = {}

    override fun getGravity(): Int = Gravity.CENTER

    override fun getShowAnimation(): Animation {
        return AnimationUtils.loadAnimation(context, R.anim.no_anim)
    }

    override fun getHideAnimation(): Animation {
        return AnimationUtils.loadAnimation(context, R.anim.no_anim)
    }

    override fun isOutsideTouchEnabled(): Boolean =
        false
    override fun isLightStatusBar(): Boolean =
        true

    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        val inflate = View.inflate(context, R.layout.act_banner_dialog_layout, parent)
        inflate.findViewById<View?>(R.id.closeImage).setOnClickListener(this)
        val pic = inflate.findViewById<SimpleDraweeView>(R.id.picImage)
        pic.setOnClickListener(this)
        pic.setImageURI(bannerContent?.pic)
        // A banner id of 0 is used when no content has been set.
        KvUtils.clearHomeBanner(slotId, bannerContent?.id ?: 0)
        bannerContent?.apply {
            BannerExposureTrack().send(id.toString(), position, sendJiabai)
        }
    }

    /**
     * Must run before the content is inflated, because inflateContent and the click handler read
     * the fields stored here and do nothing with an unset bannerContent.
     */
    fun initDialog(
        act: FragmentActivity,
        position: Int,
        data: BannerContent,
        slotId: Int,
        onDismiss: () -> Unit = {}
    ) {
        super.initBase(act, null)
        this.position = position
        this.bannerContent = data
        this.slotId = slotId
        this.dismissCallback = onDismiss
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            R.id.closeImage -> {
                dismiss()
            }
            R.id.picImage -> {
                bannerContent?.apply {
                    BannerExposureTrack().send(id.toString(), position, sendJiabai)
                    // Appends query params to the content's jmp_url using an empty extra map, and
                    // shadows that name for the rest of this block.
                    val jmp_url = AtomManager.instance.appendQueryParams(jmp_url, HashMap())
                    // The picture click routes but does not dismiss the dialog here.
                    RouterComponent.routeByLink(this@ActBannerDialog.context as FragmentActivity, jmp_url, false)
                }
            }

        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal handling.
        dismissCallback()
    }
}
