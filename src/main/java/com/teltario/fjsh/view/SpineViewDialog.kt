/*
 * Provides a full-screen, undimmed bottom dialog that plays queued gift effects through PGiftPlay,
 * using a SpineControlView and an SVGAImageView from the gift_board layout. The companion keeps a
 * weak reference to one live dialog: show passes new gifts to it, or creates and shows a new
 * dialog when none exists. Gifts that arrive before inflateContent creates the player wait in
 * pendingGifts, and a post on the container flushes them. The dialog dismisses itself when
 * playback finishes or when it pauses below RESUMED. dismiss releases the player, and onDismiss
 * clears the reference so the next show builds a new dialog.
 */
package com.teltario.fjsh.view

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.device.AppContext
import com.teltario.fjsh.R
import com.teltario.fjsh.bean.GiftBean
import com.teltario.fjsh.presenter.PGiftPlay
import com.opensource.svgaplayer.SVGAImageView
import java.lang.ref.WeakReference
import logging.Logger2
import display.ScreenUtils

/**
 * 礼物播放dialog
 *  pause->dismiss
 */
class SpineViewDialog : BottomBaseDialog() {
    private var giftView: View? = null
    private var giftPlay: PGiftPlay? = null

    /**
     * Touches outside the content do not close the dialog.
     */
    override fun isOutsideTouchEnabled() = false

    override fun applyWindowLayout(dialog: Dialog?) {
        dialog?.window?.apply {
            setDimAmount(0f)
            decorView.setPadding(0,0,0,0)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // Sizing works on the root layout's first child; without one the method stops after the
        // window setup.
        val child1 = getRootLayout()?.run {children.firstOrNull()} ?: return
        val sHeight = ScreenUtils.getRealScreenHeight(AppContext.getContext())
        val sWidth =  ScreenUtils.getScreenWidth(AppContext.getContext())
        child1.findViewById<SVGAImageView>(R.id.svga)?.run {
            layoutParams?.width =sWidth
        }
        // Scales the content to cover the screen at its fixed ratio: at 1080x2400 the target is
        // 0.45, which is below 0.5625, so width = 2400*0.5625 = 1350 and the sides overflow,
        // centred. At 1080x1600 the target is 0.675, so height = 1080/0.5625 = 1920.
        val targetRatio = sWidth * 1f / sHeight
        // This is an exact float comparison, so only an identical ratio skips resizing.
        if (aspectRatio != targetRatio){
            child1.layoutParams.apply {
                if (aspectRatio > targetRatio){
                    width = (sHeight* aspectRatio).toInt()
                }else {
                    height = (sWidth / aspectRatio).toInt()
                }
            }
            (child1.layoutParams as? FrameLayout.LayoutParams)?.gravity = Gravity.CENTER
        }

        Logger2.log(
            "SpineViewDialog",
            "sHeight*sWidth: $sWidth*$sHeight, view: ${child1.layoutParams.width}*${child1.layoutParams.height}"
        )
    }

    /**
     * 对话框缩放比例
     */
    private var aspectRatio = 0.5625f   // 540*960

    companion object {

        private const val TAG = "SpineViewDialog"

        /**
         * The weak reference keeps the companion from holding a dismissed dialog in memory.
         */
        private var instance = WeakReference<SpineViewDialog>(null)

        fun isPlaying() = instance.get()?.isPlaying() ?: false

        /** Whether a gift effect dialog is on screen. */
        fun isShowing() = instance.get()?.isDialogShowing() ?: false

        /**
         * 外部展示弹窗入口
         */
        @Synchronized
        fun show(topAct: Activity?, gifts: MutableList<GiftBean>?) {
            // A null or empty list never creates or feeds a dialog.
            if (gifts.isNullOrEmpty()) {
                Logger2.log(TAG, "giftBean list is empty")
                return
            }
            // playGiftBeans returns Unit rather than null, so the fallback runs only when no live
            // instance is referenced.
            instance.get()?.playGiftBeans(gifts) ?: let {
                Logger2.log(TAG, "create a new instance")
                // The dialog needs a FragmentActivity; any other Activity, or null, gets no
                // dialog.
                val act = topAct as? FragmentActivity ?: let {
                    Logger2.log(TAG, "can't show because topAct is not fragmentActivity")
                    return
                }
                val dlg = SpineViewDialog()
                // showGifts shows the dialog; showing it here as well added the fragment twice.
                dlg.initBase(act)
                dlg.showGifts(gifts)
                instance = WeakReference(dlg)
            }
        }
    }


    private var pendingGifts: MutableList<GiftBean>? = null

    /**
     * 收集礼物等待inflateContent
     */
    fun showGifts(gifts: MutableList<GiftBean>) {
        // Kept until inflateContent creates giftPlay.
        pendingGifts = gifts
        super.show()
    }

    fun playGiftBeans(gifts: MutableList<GiftBean>) {
        // When giftPlay is null (not yet inflated, or already dismissed), the gifts are kept in
        // pendingGifts.
        if (giftPlay == null) {
            // Appends to whatever is already waiting: pending [A] plus [B, C] becomes a new list
            // [A, B, C].
            pendingGifts = ((pendingGifts ?: emptyList<GiftBean>()) + gifts).toMutableList()
            return
        }
        // Hands each gift to the player in list order.
        gifts.forEach {
            giftPlay?.giftPlayPush(it)
        }
    }

    fun isPlaying() : Boolean{
        val play = giftPlay?.isPlaying() ?: false
        Logger2.log(TAG, "isPlaying: $play")
        return play
    }

    override fun dismiss() {
        Logger2.log(TAG,"dismiss,current state: ${lifecycle.currentState}")
        // Nulling the player makes later playGiftBeans calls buffer instead of pushing to a
        // released player.
        giftPlay?.release()
        giftPlay = null
        super.dismiss()
    }

    override fun onPaused() {
        val currentState = lifecycle.currentState
        Logger2.log(TAG,"onPause: $currentState")
        // Lifecycle states are ordered, so anything below RESUMED (STARTED or lower) dismisses the
        // dialog.
        if(currentState < Lifecycle.State.RESUMED){
            dismiss()
        }
    }

    /**
     * Passed to PGiftPlay as onPlayFinish, so the dialog closes once playback ends.
     */
    private fun onGiftPlayFinish() {
        Logger2.log(TAG, "play finish")
        dismiss()
    }

    private fun onGiftPlayStart(giftBean: GiftBean) {
        giftView?.let { view ->
            val extraShow = giftBean.typeForExtraShow == 1
            if(extraShow){
                view.setBackgroundResource(R.mipmap.bg_join_room_effect_big)
                view.alpha = 0f
                view.animate().alpha(1f).setDuration(1000).setInterpolator(LinearInterpolator())
                    .withEndAction{
                        view.animate().alpha(0f).setDuration(1000).setInterpolator(LinearInterpolator())
                            .setStartDelay(2000)
                            .withEndAction {
                            }.start()
                    }.start()
            }
            view.visibility = if(extraShow) View.VISIBLE else View.GONE
        }
    }

    override fun inflateContent(act: FragmentActivity, container: FrameLayout) {
        View.inflate(context, R.layout.gift_board, container)
        giftView = container.findViewById(R.id.gift_view)
        giftPlay = PGiftPlay(
            container.findViewById<SpineControlView>(R.id.spine),
            container.findViewById<SVGAImageView>(R.id.svga),
            onPlayStart = ::onGiftPlayStart,
            onPlayFinish = ::onGiftPlayFinish)
        // Posting lets the new views attach first; by then giftPlay exists, so the gifts go
        // straight to the player.
        pendingGifts?.let { gifts ->
            container.post{
                playGiftBeans(gifts)
            }
        }
    }

    override fun isLightStatusBar() = true

    override fun onDismiss(dialog: DialogInterface) {
        Logger2.log(TAG,"onDismiss clean old instance")
        super.onDismiss(dialog)
        // Clearing after super means the next show call creates a new dialog.
        instance.clear()
    }
}
