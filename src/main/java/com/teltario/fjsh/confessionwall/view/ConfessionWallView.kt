/*
 * Shows a ticker of confession gift messages inside a constraint layout. Messages arrive from the
 * event bus or enqueue and wait in a deque, and a coroutine started by showNext shows one every
 * three seconds. Each message's text, with bold and coloured fields and round avatars, is written
 * into the cover or info layout about to slide in. The animator slides the current view up and
 * that layout in, and AnimEndListener swaps them. When the queue drains, the badge layout slides
 * back and ready is reset, so the next enqueue restarts the loop.
 */
package com.teltario.fjsh.confessionwall.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.findViewTreeLifecycleOwner

import com.teltario.fjsh.R
import com.teltario.fjsh.confessionwall.ConfessionMsg
import com.teltario.fjsh.confessionwall.formatGiftContent
import com.teltario.fjsh.confessionwall.track.ConfessionWallViewShow
import com.teltario.fjsh.util.dpToPxInt
import com.teltario.fjsh.util.lifecycleScopeOf
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavatro.ingkee.mechanism.image.ImageDownloader
import com.quavatro.ingkee.mechanism.track.Trackers

import java.util.concurrent.LinkedBlockingDeque

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.ui.binding.GridItemBinding

import event.ConfessionEvent

import logging.Logger2

class ConfessionWallView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int=0)
    : ConstraintLayout(context, attributeSet, defStyle) {

    /**
     * Decoded once on first use and substituted for portraits whose URL matches the bundled male
     * default path.
     */
    private val defaultMaleBmp: Bitmap by lazy {
        BitmapFactory.decodeResource(resources, R.drawable.portrait_default_male)
    }

    private val defaultFemaleBmp: Bitmap by lazy {
        BitmapFactory.decodeResource(resources, R.drawable.portrait_default_female)
    }

    private val binding = GridItemBinding.inflate(LayoutInflater.from(context), this)

    /**
     * True while no display loop is running; enqueue clears it before calling showNext so a later
     * enqueue does not start a second loop while one is draining the queue.
     */
    private var ready = true

    /**
     * 显示消息队列
     */
    private val msgQueue = LinkedBlockingDeque<ConfessionMsg>()

    /**
     * 消息入队
     */
    @Synchronized
    fun enqueue(data: ConfessionMsg) {
        // offer inserts at the tail of the deque, so messages are peeked and polled in arrival
        // order.
        msgQueue.offer(data)
        if(ready) {
            ready = false
            showNext()
        }
    }

    /**
     * The output is width by width, clipped to a centred circle of radius width/2, with the source
     * drawn at the origin, so a taller source loses its bottom and a shorter one leaves
     * transparent space.
     */
    private fun toCircleBitmap(bmp: Bitmap): Bitmap {
        val result =Bitmap.createBitmap(bmp.width, bmp.width, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val path = Path()
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        path.addCircle(canvas.width.toFloat()/2, canvas.height.toFloat()/2, canvas.width.toFloat()/2, Path.Direction.CW)
        canvas.clipPath(path)
        canvas.drawBitmap(bmp, 0f, 0f, paint)
        return result
    }

    private fun scaleBitmap(bitmap: Bitmap, p: Float): Bitmap {
        // 创建一个矩阵
        val matrix = Matrix()

        // 设置图片的缩放比例
        matrix.postScale(p, p)

        // 创建新的Bitmap对象
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * 显示下一条消息
     */
    fun showNext() {
        this@ConfessionWallView.lifecycleScopeOf().launch {
            while (!msgQueue.isEmpty()) {
                // currentMsg is read by peek before poll removes the same head; nextMsg is then
                // the message after it, or null.
                currentMsg = msgQueue.peek()
                msgQueue.poll()?.let { msg ->
                    nextMsg = msgQueue.peek()
                    // On the first message lastShowTime is still 0, so the logged figure is
                    // seconds since the epoch.
                    Logger2.log("告白墙入口", "距离上次播放过去了${(System.currentTimeMillis()-lastShowTime)/1000}s")
                    showMessage(msg)
                    lastShowTime = System.currentTimeMillis()
                }
                // Each message holds the screen for three seconds, the first one of which is the
                // slide.
                delay(3000)
            }
            // With the queue empty, slide the badge layout back in and let the next enqueue start
            // a new loop.
            currentMsg = null
            nextMsg = null
            nextView = binding.badgeLayout
            anim.start()
            ready = true
        }
    }

    /**
     * 49dp in pixels: how far each layout travels per slide and where waiting layouts are parked.
     */
    private val slideDistance = 49.dpToPxInt().toFloat()

    /**
     * Info and cover alternate; from the badge or any other id the next one is cover. The chosen
     * view is parked slideDistance below so the animator can bring it up to 0.
     */
    internal fun selectNextView(): View {
        nextView = when (view.id) {
            binding.infoLayout.id -> {
                binding.coverLayout
            }
            binding.coverLayout.id -> {
                binding.infoLayout
            }
            else -> {
                binding.coverLayout
            }
        }
        nextView.translationY = slideDistance
        return nextView
    }

    /**
     * 当前正在显示的消息
     */
    private var currentMsg: ConfessionMsg? = null

    /**
     * 下一条消息
     */
    private var nextMsg: ConfessionMsg? = null
    private var lastShowTime = 0L

    private val anim by lazy {
        // Over one second view moves from 0 to -slideDistance and nextView from +slideDistance to
        // 0; at value 0.5 they sit at -d/2 and +d/2.
        ValueAnimator.ofFloat(0F, 1F).apply {
            duration = 1000
            repeatCount = 0
            addUpdateListener {
                val value = it.animatedValue as Float
                view.translationY = -(slideDistance * value)
                nextView.translationY = -(slideDistance * value)+ slideDistance
            }
            // Each finished run hands off through AnimEndListener, which promotes nextView to view
            // and selects the following layout.
            addListener(AnimEndListener(this@ConfessionWallView))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Trackers.sendTrackData(ConfessionWallViewShow())
        if (isInEditMode) {
        }
        // Both message layouts start parked below, so only the badge shows until the first slide.
        binding.coverLayout.translationY = slideDistance
        binding.infoLayout.translationY = slideDistance
        // Observation is bound to the view tree's lifecycle owner; when none is found no events
        // are received.
        findViewTreeLifecycleOwner()?.let {
            LiveEventBus.get("confession_msg", ConfessionEvent::class.java).observe(it) { event ->
                enqueue(event.msg)
            }
        }
    }

    init {
        binding.root.setBackgroundResource(R.drawable.bg_gift_view)
    }

    /**
     * 当前正在显示的View
     */
    internal var view: View = binding.badgeLayout

    /**
     * 现在过渡的元素
     */
    internal var nextView: View = binding.coverLayout

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling a running animator still triggers onAnimationEnd, so the view swap happens
        // anyway.
        anim.cancel()
    }

    /**
     * 显示这个对象的消息
     */
    private fun showMessage(msg: ConfessionMsg?) {
        updateView(msg)
        anim.start()
    }

    fun updateView(msg: ConfessionMsg?) {
        // Text goes into the layout about to slide in: titleText when that is cover, subtitleText
        // otherwise.
        val txv =
            if (nextView.id == binding.coverLayout.id) binding.titleText else binding.subtitleText
        msg?.let { msg ->
            val content = msg.formatGiftContent()
            var sendName = msg.sendName
            var peerName = msg.peerName
            // Names longer than six characters keep their first seven plus an ellipsis, e.g.
            // "abcdefgh" becomes "abcdefg...".
            if (sendName.length > 6) {
                sendName = sendName.substring(0, 7) + "..."
            }
            if (peerName.length > 6) {
                peerName = peerName.substring(0, 7) + "..."
            }
            val finalContent = content.replace("[sendName]",sendName).replace("[peerName]", peerName)
                .replace("[giftAmount]", msg.giftAmount.toString()).replace("[giftName]", msg.giftName)
            //为送信人增加头像ImageSpan，需要换成标签图片
            val stringBuilder =  StringBuilder(finalContent)
            // A space goes before the first occurrence of each name to carry its avatar ImageSpan
            // later; the peer search runs after the first insert, so tagIndex2 already includes
            // that shift.
            val tagIndex1 = stringBuilder.indexOf(sendName)
            stringBuilder.insert(tagIndex1," ")
            val tagIndex2 = stringBuilder.indexOf(peerName)
            stringBuilder.insert(tagIndex2," ")
            val fc = stringBuilder.toString()
            val content2 = SpannableString(fc)
            val textColor = Color.parseColor("#F8FF8E")

            try {
                var checkStart = 0
                // Offsets come from field lengths only, not from searching the text, so they fit
                // only a template that starts with the sender and keeps the later fields at these
                // fixed gaps. Example with sender "Ann", peer "Bo", amount 10: sender bold 1–4,
                // checkStart 5, peer bold 6–8, checkStart 11, amount 11–13, gift name from 14.
                content2.setSpan(StyleSpan(Typeface.BOLD), 1, sendName.length + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                checkStart =+ checkStart+sendName.length+2
                content2.setSpan(StyleSpan(Typeface.BOLD), checkStart+1, checkStart+peerName.length+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                checkStart =+ checkStart+(peerName.length+4)
                content2.setSpan(ForegroundColorSpan(textColor), checkStart , checkStart + msg.giftAmount.toString().length , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                content2.setSpan(StyleSpan(Typeface.BOLD), checkStart , checkStart + msg.giftAmount.toString().length , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                checkStart = checkStart + msg.giftAmount.toString().length+1
                content2.setSpan(ForegroundColorSpan(textColor), checkStart , checkStart + msg.giftName.length , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                content2.setSpan(StyleSpan(Typeface.BOLD), checkStart , checkStart + msg.giftName.length , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                checkStart += msg.giftAmount.toString().length

                // Avatars load on the IO dispatcher; the text is first shown without them and set
                // again when this finishes.
                this@ConfessionWallView.lifecycleScopeOf().launch(Dispatchers.IO){
                    var src : Bitmap = BitmapFactory.decodeResource(resources,  R.drawable.default_online_user_avatar)
                    var peer : Bitmap = src
                    ImageDownloader.loadBitmap(msg.sendPortrait)?.let {
                        src = it
                    }
                    ImageDownloader.loadBitmap(msg.peerPortrait)?.let {
                        peer = it
                    }
                    // Portraits whose URL contains these bundled paths use the local male or
                    // female default; the female checks run last, so they win if both match.
                    if(msg.sendPortrait.contains("/MTc1Njg5NTAwMTg0MSM0OTMjcG5n.png")){
                        src=defaultMaleBmp
                    }
                    if(msg.peerPortrait.contains("/MTc1Njg5NTAwMTg0MSM0OTMjcG5n.png")){
                        peer=defaultMaleBmp
                    }
                    if(msg.sendPortrait.contains("/MTc1Njg5NTAwMjAzMCMxNzYjcG5n.png")){
                        src=defaultFemaleBmp
                    }
                    if(msg.peerPortrait.contains("/MTc1Njg5NTAwMjAzMCMxNzYjcG5n.png")){
                        peer=defaultFemaleBmp
                    }

                    // Both avatars are scaled to 18dp wide, e.g. a 162 px source at density 3 gets
                    // scale 54/162 = 1/3, then cropped round.
                    val srcScale = 18.dpToPxInt().toFloat()/src.width
                    val peerScale = 18.dpToPxInt().toFloat()/peer.width
                    val dst = toCircleBitmap(scaleBitmap(src, srcScale))
                    val peerDst = toCircleBitmap(scaleBitmap(peer, peerScale))
                    val imgSpan = ImageSpan(context, dst)
                    val imgSpanPeer = ImageSpan(context, peerDst)
                    // Each image span covers only the single space inserted before its name.
                    content2.setSpan(imgSpan, tagIndex1, tagIndex1+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    content2.setSpan(imgSpanPeer, tagIndex2, tagIndex2+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    withContext(Dispatchers.Main){
                        txv.text = content2
                    }
                }

                // Shown at once without avatars; the coroutine above assigns the same spannable
                // again after attaching the images.
                txv.text = content2
            } catch (e: Exception) {
                // An exception while building spans is logged and the target text keeps its
                // previous content.
                Logger2.error("ConfessionWallView updateView", e)
            }

        }
    }
}
