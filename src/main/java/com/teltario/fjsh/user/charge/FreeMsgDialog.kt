/*
 * Shows a centered dialog about free messages from one peer. show13 stores the count and peer id,
 * and inflateContent builds the layout, loads two SVGA animations and starts a repeating replay of
 * the tap button. Tapping that button hides it and plays the second animation, whose texts
 * SvgaListener fills in from the count and the peer's observed display name. When that animation
 * finishes, animationEnd reveals the chat button and freezes the last frame as an image. The chat
 * button routes to the message page for peerId, and every dismissal posts a
 * RefreshFreeMsgStateEvent.
 */
package com.teltario.fjsh.user.charge

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.teltario.fjsh.R
import com.teltario.fjsh.RouterComponent
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.event.RefreshFreeMsgStateEvent
import com.teltario.fjsh.repository.user.UserModelWrapper
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.repository.user.glue.observeModel
import com.teltario.fjsh.track.FreeMsgClick
import com.teltario.fjsh.track.FreeMsgShow
import com.teltario.fjsh.util.dpToPxInt
import com.teltario.fjsh.util.getDisplayName
import com.teltario.fjsh.view.BottomBaseDialog
import com.galleza.svgaplayer.SvgaLoaders
import com.galleza.svgaplayer.request.SvgaRequest
import com.galleza.svgaplayer.request.SvgaResult
import com.galleza.svgaplayer.util.assetUri
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.mechanism.track.Trackers
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGACallback
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import display.ScreenUtils

class FreeMsgDialog : BottomBaseDialog() {
    /**
     * The free message count: it is sent with both tracking events and drawn as the number text in
     * the opening animation.
     */
    private var count: Int = 0
    /**
     * Peer id used in the chat link, the user lookup and the key-value write; it stays 0 until
     * show13 sets it.
     */
    private var peerId: Int = 0

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun isLightStatusBar(): Boolean {
        return true
    }

    override fun isOutsideTouchEnabled(): Boolean {
        return false
    }

    override fun getShowAnimation(): Animation {
        return AnimationUtils.loadAnimation(
            getContext(),
            R.anim.no_anim
        )
    }

     override fun getHideAnimation(): Animation {
        return AnimationUtils.loadAnimation(
            getContext(),
            R.anim.no_anim
        )
    }

    /**
     * Handles clicks from the three views that inflateContent registers with this dialog as their
     * listener.
     */
    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when(v.getId()){
            R.id.iv_close->{
                dismiss()
            }
            // Tracks the click with count, then routes only if a current activity exists; dismiss
            // runs either way. For example, peerId 42 appends "&peer_id=42" to the message router
            // path.
            R.id.tv_go_chat->{
                Trackers.sendTrackData(FreeMsgClick(this.count))
                val act=AppStateComponent.getCurrentActivity()
                if(act!=null){
                    RouterComponent.routeByLink(act,RouterComponent.getRouterPath2("message")+"&peer_id="+peerId,false)
                }
                dismiss()
            }
            // Swaps the looping button for the opening animation: the button becomes GONE,
            // clicker1 becomes invisible and svgaplayer1 starts. Its finish callback in setupSvga
            // handles the rest.
            R.id.svgaplayer->{
                val svgaBtn=this.view?.findViewById<SVGAImageView>(R.id.svgaplayer)
                svgaBtn?.setVisibility(View.GONE)
                val close=this.view?.findViewById<View>(R.id.clicker1)
                close?.setVisibility(View.INVISIBLE)
                val anim=this.view?.findViewById<SVGAImageView>(R.id.svgaplayer1)
                anim?.startAnimation()
            }

        }
    }

    /**
     * Calls initBase with the activity before storing count and peerId; the tracking events, the
     * chat link, the user lookup and the animation texts read these fields.
     */
    fun show13(
        activity: FragmentActivity,
        count: Int,
        peerId: Int
    ) {
        this.initBase(activity)
        this.count=count
        this.peerId=peerId
    }

    @SuppressLint("SetTextI18n")
    override fun inflateContent(
        act: FragmentActivity,
        content_frame: FrameLayout
    ) {
        val dialogView = View.inflate(context, R.layout.dialog_free_msg, content_frame)
        dialogView.findViewById<View>(R.id.iv_close).setOnClickListener(this) // 关闭
        dialogView.findViewById<View>(R.id.tv_go_chat).setOnClickListener(this)

        val svgaBtn2 = dialogView.findViewById<SVGAImageView>(R.id.svgaplayer)
        svgaBtn2.setOnClickListener(this)
        // Keeps the last frame drawn when each single-loop play stops, between the repeated plays
        // started below.
        svgaBtn2.clearsAfterStop = false
        svgaBtn2.loops = 1

        // This request has no listener, so no dynamic texts are applied to the button animation,
        // unlike svgaplayer1.
        SvgaLoaders.get(svgaBtn2.getContext())
        .load(
            SvgaRequest.Builder(svgaBtn2.getContext())
            .data(
                assetUri(
                    "svga/free_chat_take.svga"
                )
            )
            .target(svgaBtn2)
            .build()
        )
        Trackers.sendTrackData(FreeMsgShow(this.count))
       setupSvga(dialogView)
        // 延迟后循环播放按钮动画
        lifecycleScope.launch{
            delay(3940)
            while (isActive){
                svgaBtn2?.startAnimation()
                delay(2500)
            }
        }
        // Writes false under this peer's id through KvUtils each time the content is inflated.
        KvUtils.setUidBoolean(peerId, false)

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Posted on every dismissal, whichever path closed the dialog, so observers of the event
        // can refresh the free message state.
        LiveEventBus.get(RefreshFreeMsgStateEvent::class.java)
            .post(RefreshFreeMsgStateEvent())
    }

    fun setupSvga(view: View) {
        val svga = view.findViewById<SVGAImageView>(R.id.svgaplayer1)
        if (svga != null) {
            svga.clearsAfterStop = false
            svga.loops = 1
            // The animation is loaded but not auto-started; it plays only when the svgaplayer
            // click calls startAnimation.
            svga.mAutoPlay = false
            val loader = SvgaLoaders.get(svga.getContext())
            val builder = SvgaRequest.Builder(svga.getContext())
                .data(assetUri("svga/free_msg_open.svga"))
                .target(svga)
            // The listener fills in the dynamic texts once loading succeeds. It holds this dialog
            // for count and peerId, and uses the dialog as the lifecycle owner for the user
            // observer.
            builder.listener(SvgaListener(svga, this))
            loader.load(builder.build())
            //结束播放
            svga.callback = object : SVGACallback {
                // Order matters here: animationEnd captures the drawing cache while the view is
                // still visible, and only then are the view and clicker1 hidden, so the image in
                // iv_pic stands in for the last frame.
                override fun onFinished() {
                    animationEnd(svga)
                    svga.mAutoPlay = false
                    svga.setVisibility(View.INVISIBLE)
                    this@FreeMsgDialog.view?.findViewById<View>(R.id.clicker1)?.setVisibility(View.INVISIBLE)
                }

                override fun onStep(step: Int, percentage: Double) {

                }

                override fun onRepeat() {
                }
                override fun onPause() {
                }

            }
        }
    }

    private fun animationEnd(svga: SVGAImageView){
        val goChat=this.view?.findViewById<View>(R.id.tv_go_chat)
        goChat?.setVisibility(View.VISIBLE)
        //生成动画截图
        svga.buildDrawingCache()
        val bitmap = svga.getDrawingCache()
        val img=this.view?.findViewById<ImageView>(R.id.iv_pic)
        img?.setImageBitmap(bitmap)
    }



    /**
     * Only onSuccess does work: it sets the texts on svga's drawable. The other callbacks are empty.
     */
    class SvgaListener(val svga: SVGAImageView, val dialog: FreeMsgDialog) :
        SvgaRequest.Listener {
        override fun onStart(request: SvgaRequest) {
        }

        override fun onSuccess(
            request: SvgaRequest,
            metadata: SvgaResult.Metadata
        ) {
            // Only an SVGADrawable has a dynamicItem; with any other drawable, or none, the whole
            // method does nothing.
            val drawable2=((svga.getDrawable()) as? com.opensource.svgaplayer.SVGADrawable)
            val calculator = drawable2?.dynamicItem
            if (calculator != null) {
                //设置文字
                val textPaint1 = TextPaint()
                // textPaint1 and textPaint2 both come to 11 dp through two different helpers,
                // while textPaint4 below is set to 33 raw pixels.
                textPaint1.setColor(Color.parseColor("#BA1415"))
                textPaint1.setTextSize(dpToPxInt(11).toFloat())
                textPaint1.setTypeface(
                    Typeface.create(
                        textPaint1.getTypeface(),
                        Typeface.BOLD
                    )
                )

                val textPaint2 = TextPaint()
                textPaint2.setColor(Color.parseColor("#BA1415"))
                textPaint2.setTextSize(ScreenUtils.dipToPx(dialog.getContext(), 11f))
                textPaint2.setTypeface(
                    Typeface.create(
                        textPaint2.getTypeface(),
                        Typeface.BOLD
                    )
                )

                val textPaint3 = TextPaint()
                textPaint3.setColor(Color.BLACK)
                textPaint3.setTextSize(ScreenUtils.dipToPx(dialog.getContext(), 14f))
                textPaint3.setTypeface(
                    Typeface.create(
                        textPaint3.getTypeface(),
                        Typeface.BOLD
                    )
                )

                val textPaint4 = TextPaint()
                textPaint4.setColor(Color.parseColor("#D84B44"))
                textPaint4.setTextSize(33f)
                textPaint4.setTypeface(
                    Typeface.create(
                        textPaint4.getTypeface(),
                        Typeface.BOLD
                    )
                )



                // The size span ends one character short, so only the digits get the larger size
                // and the trailing character keeps textPaint2's size. For example, count 5 gives a
                // two-character string with the span on index 0 only.
                val spannedString1 = SpannableStringBuilder("" + dialog.count + "次")
                spannedString1.setSpan(
                    AbsoluteSizeSpan(dpToPxInt(23), true),
                    0,
                    spannedString1.length - 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // Centered in an 88 dp width, which also sets where the lines wrap.
                val staticLayout1 = StaticLayout.Builder.obtain(
                    spannedString1,
                    0,
                    spannedString1.length,
                    textPaint2,
                    dpToPxInt(88)
                )
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .build()

                val textPaint5 = TextPaint()
                textPaint5.setColor(Color.parseColor("#FFF4DD"))
                textPaint5.setTextSize(ScreenUtils.dipToPx(dialog.getContext(), 14f))
                textPaint5.setTypeface(
                    Typeface.create(
                        textPaint5.getTypeface(),
                        Typeface.BOLD
                    )
                )
                // Fixed two-line text with an explicit newline, centered in a 132 dp width.
                val staticLayout2 = StaticLayout.Builder.obtain(
                    "恭喜你获得\n聊天礼包奖励",
                    0,
                    "恭喜你获得\n聊天礼包奖励".length,
                    textPaint5,
                    dpToPxInt(132)
                )
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .build()

                //设置图文
                calculator.setDynamicText(staticLayout2, "Hongbao")
                calculator.setDynamicText("免费消息", textPaint1, "Name1")
                calculator.setDynamicText(staticLayout1, "Number1")
                calculator.setDynamicText("聊天礼包", textPaint3, "Title")

                //动态文字 用户
                val userLiveData = UserModelRepositoryGlue.getInstance(dialog.peerId)
                // The observer is tied to the dialog's lifecycle and rebuilds the Button text on
                // every user update, so a later name change replaces the earlier text.
                userLiveData.observeModel(dialog,object:Observer<UserModelWrapper>{
                     override fun onChanged(userModelWrapper: UserModelWrapper) {
                        if (userModelWrapper != null) {
                            val userEntity = userModelWrapper.user
                            if (userEntity != null) {
                                val s= getDisplayName(
                                    dialog.peerId,
                                    userEntity.nick,
                                    userEntity.alias,
                                    true
                                )
                                // Names longer than 4 characters are cut to 4 and get "..."
                                // appended: "ABCDEFG" becomes "ABCD...".
                                val str = if (s.length>4)  s.subSequence(0, 4)
                                    .toString() + "..." else s
                                val spannedString2 = SpannableStringBuilder("去跟" + str + "聊天")
                                val colorSpan1 =
                                    ForegroundColorSpan(Color.parseColor("#52341F"))
                                val colorSpan2 =
                                    ForegroundColorSpan(Color.parseColor("#52341F"))
                                // Both spans use the same color and cover the first two and last
                                // two characters, which are the fixed words around the name; the
                                // name keeps textPaint4's color. With "ABCD..." the total length
                                // is 11, so the spans cover 0–2 and 9–11.
                                spannedString2.setSpan(
                                    colorSpan1,
                                    0,
                                    2,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                spannedString2.setSpan(
                                    colorSpan2,
                                    spannedString2.length - 2,
                                    spannedString2.length,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )

                                val staticLayout3 =
                                    StaticLayout.Builder.obtain(
                                        spannedString2,
                                        0,
                                        spannedString2.length,
                                        textPaint4,
                                        dpToPxInt(142)
                                    )
                                        .setAlignment(Layout.Alignment.ALIGN_CENTER)
                                        .build()

                                calculator.setDynamicText(staticLayout3, "Button")
                            }
                        }
                    }

                })
            }
        }

        /**
         * Load failures and cancellations are ignored, and no texts are set in those cases.
         */
        override fun onError(
            request: SvgaRequest,
            throwable: Throwable
        ) {
        }

        override fun onCancel(request: SvgaRequest) {
        }
    }
}
