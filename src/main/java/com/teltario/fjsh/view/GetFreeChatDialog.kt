/*
 * Shows a centered dialog built around two asset SVGA animations: a "take" animation that replays
 * on a timer and, when tapped, hands over to an "open" animation. When the open animation
 * finishes, its last frame is copied into a static image and the start-chat button appears. The
 * two counts given to showDialog are drawn as dynamic text into the open animation once it loads,
 * and are sent with the show and click tracking events. Dismissing the dialog runs the callback
 * passed to showDialog.
 */
package com.teltario.fjsh.view

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.text.Layout.Alignment.ALIGN_CENTER
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.teltario.fjsh.R
import com.teltario.fjsh.track.GetFreeChatClickTrack
import com.teltario.fjsh.track.GetFreeChatShowTrack
import com.teltario.fjsh.util.dpToPxInt
import com.galleza.svgaplayer.SvgaLoaders
import com.galleza.svgaplayer.request.SvgaResult as RequestResult
import com.galleza.svgaplayer.request.SvgaRequest
import com.galleza.svgaplayer.util.Extensions
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.mechanism.track.Trackers
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.toast.ToastHelper
import display.ScreenUtils

class GetFreeChatDialog : BottomBaseDialog() {

    /**
     * Counts shown in the open animation and attached to both tracking events; they stay 0 until
     * showDialog assigns them.
     */
    private var firstCount: Int = 0
    private var secondCount: Int = 0
    /**
     * Passed to KvUtils.setUidFlagValue with false each time the content is inflated.
     */
    private var storageKey: Int = 0
    /**
     * Runs from onDismiss, so it fires however the dialog is closed.
     */
    private var dismissCallback: () -> Unit = {}

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    /**
     * Returns false, so a touch outside the content does not close the dialog; the close icon and
     * the start button are the ways out.
     */
    override fun isOutsideTouchEnabled(): Boolean {
        return false
    }

    /**
     * Both show and hide load R.anim.no_anim.
     */
    override fun getShowAnimation(): Animation {
        return AnimationUtils.loadAnimation(context, R.anim.no_anim);
    }

    override fun getHideAnimation(): Animation {
        return AnimationUtils.loadAnimation(context, R.anim.no_anim)
    }

    override fun isLightStatusBar(): Boolean {
        return true
    }

    /**
     * Inflates the layout, routes the three clickable views to onViewClick, starts loading both
     * animations and begins the replay loop.
     */
    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        val view = View.inflate(context, R.layout.layout_dialog_get_free_chat, parent)
        view.findViewById<View>(R.id.close_iv).setOnClickListener(this)
        view.findViewById<View>(R.id.start_chat_tv).setOnClickListener(this)
        val takingView = view.findViewById<SVGAImageView>(R.id.taking_view)
        takingView.setOnClickListener(this)
        takingView.apply {
            // With one loop and clearsAfterStop off, the last frame stays on screen between
            // replays.
            clearsAfterStop = false
            loops = 1
            SvgaLoaders.loaderFor(context)
                .load(
                    SvgaRequest.Builder(context)
                        .setData(Extensions.assetUri("svga/free_chat_take.svga"))
                        .setImageView(this@apply)
                        .build()
                )
        }

        // show
        Trackers.sendTrackData(GetFreeChatShowTrack(firstCount, secondCount))
        setupOpenAnimation(view)
        // replay the button animation periodically while the dialog is alive
        lifecycleScope.launch {
            // Waits 3940 ms before the first replay, then replays every 2500 ms; the coroutine is
            // cancelled with the lifecycle scope.
            delay(3940L)
            while (isActive) {
                takingView?.startAnimation()
                delay(2500L)
            }
        }
        KvUtils.setUidFlagValue(storageKey, false)
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            R.id.close_iv -> {
                dismiss()
            }

            // Tapping the take animation hides it and its background, then starts the
            // already-loaded open animation.
            R.id.taking_view -> {
                view?.findViewById<SVGAImageView>(R.id.taking_view)?.isVisible = false
                view?.findViewById<View>(R.id.taking_bg)?.isInvisible = true
                view?.findViewById<SVGAImageView>(R.id.opening_view)?.startAnimation()
            }

            // Shows a delayed toast and sends the click event before dismissing.
            R.id.start_chat_tv -> {
                ToastHelper.showDelayed("")
                Trackers.sendTrackData(GetFreeChatClickTrack(firstCount, secondCount))
                dismiss()
            }

        }
    }

    /**
     * Loads the open animation with autoplay off, so it waits for the tap on the take view; the
     * listener fills its text slots on load.
     */
    private fun setupOpenAnimation(parent: View) {
        val openingView = parent.findViewById<SVGAImageView>(R.id.opening_view)
        openingView?.apply {
            clearsAfterStop = false
            loops = 1
            mAutoPlay = false
            SvgaLoaders.loaderFor(context)
                .load(
                    SvgaRequest.Builder(context)
                        .setData(Extensions.assetUri("svga/free_chat_open.svga"))
                        .setImageView(this)
                        .setListener(SvgaRequestListener(this, this@GetFreeChatDialog))
                        .build()
                )

            callback = object : SVGACallback {
                override fun onPause() {

                }

                // On finish, reveals the start button and copies the view's drawing cache into
                // get_deep_iv, then hides the animation view so the static copy takes its place.
                override fun onFinished() {
                    view?.findViewById<View>(R.id.start_chat_tv)?.isVisible = true
                    buildDrawingCache()
                    val bitmap = drawingCache
                    view?.findViewById<ImageView>(R.id.get_deep_iv)?.setImageBitmap(bitmap)
                    mAutoPlay = false
                    isInvisible = true
                }

                override fun onStep(frame: Int, percentage: Double) {
                }

                override fun onRepeat() {

                }
            }
        }
    }

    /**
     * Request listener that fills the open animation's dynamic text slots once loading succeeds;
     * only onSuccess has a body.
     */
    class SvgaRequestListener(
        private val svga: SVGAImageView,
        private val dialog: GetFreeChatDialog
    ) : SvgaRequest.RequestListener {
        override fun onStart(request: SvgaRequest) {}

        override fun onSuccess(request: SvgaRequest, metadata: RequestResult.Metadata) {
            val drawable = svga.drawable
            // Only an SVGADrawable carries a dynamicItem, so any other drawable leaves the slots
            // unset.
            if (drawable is SVGADrawable) {
                drawable.dynamicItem?.apply {
                    val txtPaint1 = TextPaint().apply {
                        color = Color.parseColor("")
                        textSize = ScreenUtils.spToPx(dialog.context, 11f)
                        typeface = Typeface.create(typeface, Typeface.BOLD)
                    }
                    val txtPaint2 = TextPaint().apply {
                        color = Color.parseColor("")
                        textSize = ScreenUtils.spToPx(dialog.context, 11f)
                        typeface = Typeface.create(typeface, Typeface.BOLD)
                    }

                    // Reads the counts from the dialog at load time, so values assigned after
                    // loading starts still show if loading finishes later.
                    val firstCount: String = dialog.firstCount.toString() + ""
                    val secondCount: String = dialog.secondCount.toString() + ""
                    // Both numbers get a 23 dp size span that begins at index 0 and stops short of
                    // the last one or two characters, leaving that tail at the paint's 11 sp.
                    val sp = SpannableStringBuilder(firstCount)
                    sp.setSpan(
                        AbsoluteSizeSpan(dpToPxInt(23), true), 0, sp.length - 1,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    val sp2 = SpannableStringBuilder(secondCount)
                    sp2.setSpan(
                        AbsoluteSizeSpan(dpToPxInt(23), true), 0, sp2.length - 2,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    // Both layouts wrap at 88 dp and center each line; txtPaint2 supplies the base
                    // color, size and bold typeface.
                    val layout = StaticLayout.Builder.obtain(
                        sp,
                        0,
                        sp.length,
                        txtPaint2,
                        dpToPxInt(88),
                    )
                        .setAlignment(ALIGN_CENTER)
                        .build()

                    val layout2 = StaticLayout.Builder.obtain(
                        sp2,
                        0,
                        sp2.length,
                        txtPaint2,
                        dpToPxInt(88),
                    )
                        .setAlignment(ALIGN_CENTER)
                        .build()

                    // Fills the slots keyed Name1 and Name2 as plain text, and Number1 and Number2
                    // as the prebuilt layouts.
                    setDynamicText("", txtPaint1, "Name1")
                    setDynamicText("", txtPaint1, "Name2")
                    setDynamicText(layout, "Number1")
                    setDynamicText(layout2, "Number2")
                }
            }
        }

        override fun onError(request: SvgaRequest, throwable: Throwable) {}
        override fun onCancel(request: SvgaRequest) {
        }
    }

    /**
     * Shows the dialog, then stores the counts, storage key and dismiss callback on the instance.
     */
    fun showDialog(
        act: FragmentActivity,
        secondCount: Int,
        firstCount: Int,
        storageKey: Int,
        onDismiss: () -> Unit = {}
    ) {
        show(act)
        this.secondCount = secondCount
        this.firstCount = firstCount
        this.storageKey = storageKey
        this.dismissCallback = onDismiss
    }

    /**
     * Runs the base dismissal first, then the caller's callback.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback.invoke()
    }
}
