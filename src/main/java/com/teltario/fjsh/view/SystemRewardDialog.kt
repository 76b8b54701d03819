/*
 * Shows a system red-pack popup: it plays an opening SVGA animation, asks the server to open the
 * red pack, and on success switches to an inner animation that reveals the reward text. show
 * stores the bean, inflateContent binds it and loads both SVGA assets, and a tap on siv_open calls
 * open. open starts effectTwo and fires the request. The request callback sets opened and
 * animationFinished, and effectTwo's onRepeat reads them at each loop end to decide whether to
 * freeze or to hand over to showInner.
 */
package com.teltario.fjsh.view

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.opensource.svgaplayer.utils.SVGARange
import com.teltario.fjsh.R
import com.teltario.chat.component.SystemRewardBean
import com.teltario.fjsh.http.ApiCommonOpenManualRedPackParam as OpenRedPackParam
import com.teltario.fjsh.http.RedPackApi
import com.teltario.fjsh.networkretrofit.ResultCallback
import com.teltario.fjsh.util.requestWithLifecycle
import com.galleza.svgaplayer.SvgaLoaders
import com.galleza.svgaplayer.request.SvgaRequest
import com.galleza.svgaplayer.util.Extensions
import com.cynorex.network.BaseModel
import com.opensource.svgaplayer.SVGACallback
import logging.Logger2
import app.toast.ToastHelper
import app.ui.binding.GiftEffectBinding

class SystemRewardDialog : BottomBaseDialog() {

    /**
     * Assigned by show after super.show. While it is null, inflateContent adds no layout and a tap
     * on siv_open does nothing.
     */
    private var rewardBean: SystemRewardBean? = null
    private var binding: GiftEffectBinding? = null

    /**
     * Set only in reqBack. Until it is true, onRepeat leaves effectTwo looping, so the opening
     * animation runs until the server answers.
     */
    private var opened = false
    /**
     * True only when the last response had errorCode 0. It decides whether onRepeat hides
     * effectTwo and calls showInner, or just parks it on frame 0.
     */
    private var animationFinished = false
    /**
     * Set on entry to open and cleared only in reqBack, so taps made while a request is pending
     * return at once.
     */
    private var opening = false

    override fun getGravity(): Int = Gravity.CENTER_HORIZONTAL

    override fun getShowAnimation(): Animation = AnimationUtils.loadAnimation(context, R.anim.no_anim)

    override fun getHideAnimation(): Animation = AnimationUtils.loadAnimation(context, R.anim.no_anim)

    override fun isOutsideTouchEnabled(): Boolean = false

    override fun isLightStatusBar(): Boolean = true

    /**
     * 显示系统红包
     */
    fun show(act: FragmentActivity, bean: SystemRewardBean) {
        super.show(act)
        rewardBean = bean
    }

    private fun loadSvgas(binding: GiftEffectBinding) {
        Logger2.log("SystemRewardDialog message_system_reward_background.svga!")
        binding.effectOne.apply {
            val loader = SvgaLoaders.loader(context)
            val uri = Extensions.assetUri("svga/message_system_reward_background.svga")
            // effectOne gets the background animation; showInner later plays only a frame range of
            // it.
            loader.enqueue(SvgaRequest.Builder(context).data(uri).imageView(this).build())
        }

        binding.effectTwo.apply {
            val loader = SvgaLoaders.loader(context)
            val uri = Extensions.assetUri("svga/message_system_reward_open.svga")
            loader.enqueue(SvgaRequest.Builder(context).data(uri).imageView(this).build())
        }
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            R.id.siv_open -> {
                rewardBean?.let { open(it) }
            }
            R.id.close -> {
                dismiss()
            }
        }
    }

    private fun open(bean: SystemRewardBean) {
        if (opening) return
        opening = true
        // Cleared so that a loop end during the new request cannot act on the previous response.
        opened = false

        binding?.apply {
            effectTwo.apply {
                // inflateContent sets loops for effectOne but not for effectTwo. The response is
                // acted on only in this callback's onRepeat, at a loop end.
                startAnimation()
                callback = object : SVGACallback {
                    override fun onFinished() {
                    }

                    override fun onStep(frame: Int, percentage: Double) {
                    }

                    override fun onRepeat() {
                        // 接口返回后停在首帧，成功时切换到内层动画
                        if (opened) {
                            effectTwo.stopAnimation()
                            // Parks on the first frame without playing, and clearsAfterStop false
                            // keeps that frame drawn. On failure the dialog stays in this state
                            // and can be tapped again.
                            effectTwo.stepToFrame(0, false)
                            if (animationFinished) {
                                effectTwo.visibility = View.INVISIBLE
                                showInner()
                            }
                        }
                    }

                    override fun onPause() {
                    }
                }
            }
        }

        // fail only logs and shows a toast. The flags change only in reqBack: errorCode 0 counts
        // as success, and any other code or a null model counts as failure.
        requestWithLifecycle(
            RedPackApi::class.java,
            { openRedPack(OpenRedPackParam(bean.id)) },
            fail = {
                Logger2.error(TAG, "apiCommonOpenManualRedpack fail: ${it.errorCode}, ${it.errorMsg}")
                ToastHelper.showDelayed(
                    it.errorMsg.takeIf { msg -> !(msg.isNullOrBlank()) }
                        ?: "红包还没到账，再试一次吧")
            },
            reqBack = ResultCallback { model: BaseModel<*>? ->
                animationFinished = (model?.errorCode == 0)
                // For example, errorCode 0 gives opened true and animationFinished true, so the
                // next loop end hides effectTwo and calls showInner.
                opened = true
                opening = false
            }
        )
    }

    private fun showInner() {
        (binding ?: return).apply {
            effectOne.apply {
                // loops is 1, so onFinished fires once, after this segment ends.
                startAnimation(SVGARange(24, 45))
                callback = object : SVGACallback {
                    override fun onFinished() {
                        // The value, currency and description become visible only after the inner
                        // segment. text3, which holds the title, gets no visibility change here.
                        text4.visibility = View.VISIBLE
                        text1.visibility = View.VISIBLE
                        text2.visibility = View.VISIBLE
                    }

                    override fun onPause() {
                    }

                    override fun onStep(frame: Int, percentage: Double) {
                    }

                    override fun onRepeat() {
                    }
                }
            }
        }
    }

    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        (rewardBean ?: return).apply {
            binding = GiftEffectBinding.inflate(LayoutInflater.from(parent.context), parent, true).also {
                loadSvgas(it)
                it.text3.text = title
                it.text4.text = value
                it.text1.text = currencyType
                it.text2.text = desc
                it.image.setOnClickListener(this@SystemRewardDialog)
                it.effectOne.apply {
                    // clearsAfterStop false keeps the last drawn frame once playback stops.
                    loops = 1
                    clearsAfterStop = false
                }
                it.effectTwo.apply {
                    clearsAfterStop = false
                    // Both image and effectTwo send taps to onViewClick, which acts only on the
                    // siv_open and close ids.
                    setOnClickListener(this@SystemRewardDialog)
                }
            }
        }
    }

    private val TAG = "SystemRewardDialog"
}
