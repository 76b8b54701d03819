/*
 * Shows the streamer's end-of-broadcast summary. showRoomImage starts a settlement request through
 * LiveApi and sets the background image, and the request's success callback posts the result into
 * settlementData. On attach, the view places the close button below the status bar and schedules a
 * background resize. It also applies one asset typeface to the number fields and observes
 * settlementData with the view tree's lifecycle owner. Each emitted result fills the current, week
 * and month sections, hiding any section whose data is null.
 */
package com.teltario.fjsh.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.live.LiveApi
import com.teltario.fjsh.live.LiveSettlementResult
import com.teltario.fjsh.util.getViewStatusBarHeight
import com.blankj.utilcode.util.ScreenUtils
import com.facebook.imagepipeline.request.ImageRequest
import com.cynorex.network.RetrofitManager
import app.ui.binding.LiveEndBinding
import font.FontLoader
import app.toast.ToastHelper

class LiveEndOwnerView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet?=null, defStyle: Int=0
):FrameLayout(context, attributeSet, defStyle) {

    /**
     * Inflated and attached to this FrameLayout during construction, so every binding field exists
     * before showRoomImage or attach runs.
     */
    private val binding=LiveEndBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Nullable so a null settlement body still reaches the observer and hides the current-session
     * section; postValue lets the network callback update it from any thread.
     */
    private val settlementData=MutableLiveData<LiveSettlementResult?>()

    private fun onCloseClick(v:View){
        // Finishes whichever activity AppStateComponent reports as current, not necessarily this
        // view's context; does nothing when there is none.
        AppStateComponent.instance.getCurrentActivity()?.finish()
    }
//判断 以大的为准
    private fun adjustBackgroundHeight() {
        val bg = binding.bg
        val layoutParams = bg.layoutParams as ConstraintLayout.LayoutParams
        val displayHeight = ScreenUtils.getScreenHeight()

        // For example, content 2600px tall on a 2400px screen gives the ratio "screenWidth:2600",
        // so the background covers content taller than the screen; shorter content falls back to
        // screen height.
        val height = if (binding.cslContent.height>displayHeight) binding.cslContent.height else displayHeight
        layoutParams.dimensionRatio = "${ScreenUtils.getScreenWidth()}:$height"
        bg.layoutParams = layoutParams
    }
    fun showRoomImage(roomId: String, sessionId: String, imageRequest: ImageRequest) {
        // The request is started before the image is set; its result is rendered only if the
        // observer was registered in onAttachedToWindow.
        requestSettlement(roomId,sessionId)
        binding.bg.setImageRequest(imageRequest)
    }


    /**
     * Takes seconds and zero-pads each part below 10, e.g. 3725 gives h=1, m=2, s=5, so
     * "01:02:05"; 100 hours or more simply prints more hour digits.
     */
    fun formatDuration(duration: Long): String {
        val h = duration / 3600
        val m = (duration - h * 60 * 60) / 60
        val s = duration - h * 60 * 60 - m * 60
        val sb = StringBuilder()
        sb.append(if (h >= 10) "$h" else "0$h")
        sb.append(":")
        sb.append(if (m >= 10) "$m" else "0$m")
        sb.append(":")
        sb.append(if (s >= 10) "$s" else "0$s")
        return sb.toString()
    }

    private fun requestSettlement(roomId: String, sessionId: String) {
            RetrofitManager.request(LiveApi::class.java, {
                    getSettlement(roomId, sessionId)
            }, {
                // it.data may be null, which the observer treats as no current-session data.
                settlementData.postValue(it.data)
            }, {
                // On failure settlementData is not updated, so all sections keep their inflated
                // defaults.
                ToastHelper.showDelayed("")
            })

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.ivClose.setOnClickListener(::onCloseClick)
        val layoutParams = binding.ivClose.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = getViewStatusBarHeight(this)
        binding.ivClose.layoutParams = layoutParams
        // Deferred to the next animation frame so cslContent has been laid out and its height is
        // meaningful when compared with the screen height.
        binding.cslContent.postOnAnimation(::adjustBackgroundHeight)
        //设置英文数字体
        val typeface = FontLoader.getInstance()
            .getTypeface(context.assets, "DIN_Alternate_Bold.ttf")
        binding.tvNowDuration.typeface=typeface
        binding.tvNowSilvers.typeface=typeface
        binding.tvNowUv.typeface=typeface
        binding.tvNowFollow.typeface=typeface

        binding.tvWeekDuration.typeface=typeface
        binding.tvWeekDays.typeface=typeface
        binding.tvWeekSilvers.typeface=typeface

        binding.tvMonthDuration.typeface=typeface
        binding.tvMonthDays.typeface=typeface
        binding.tvMonthSilvers.typeface=typeface

        // If no lifecycle owner is found in the view tree at attach time, no observer is
        // registered and settlement results are never displayed.
        findViewTreeLifecycleOwner()?.apply {
            settlementData.observe(this) {
                if (it!=null){
                    binding.tvNowDuration.text = formatDuration(it.duration)
                    binding.tvNowSilvers.text = "${it.silvers}"
                    binding.tvNowUv.text = "${it.uv}"
                    binding.tvNowFollow.text = "${it.follow}"
                }else{
                    // Only the current section is hidden here; the week and month sections are
                    // hidden by their own null checks below.
                    binding.cslNowData.visibility = View.GONE
                }
                // also returns the non-null weekData, so the run branch executes only when the
                // result or its weekData is null.
                it?.weekData?.also {weekData->
                    binding.tvWeekTitle.text = "本周直播数据 (${weekData.time})"
                    binding.tvWeekDuration.text = formatDuration(weekData.duration)
                    binding.tvWeekSilvers.text = "${weekData.silvers}"
                    binding.tvWeekDays.text = "${weekData.days}"
                }?:run{
                    binding.cslWeekData.visibility = View.GONE
                }
                // Same pattern as the week block: the month section is hidden when the result or
                // monthData is null.
                it?.monthData?.also {monthData->
                    binding.tvMonthTitle.text = "本月直播数据 (${monthData.time})"
                    binding.tvMonthDuration.text = formatDuration(monthData.duration)
                    binding.tvMonthSilvers.text = "${monthData.silvers}"
                    binding.tvMonthDays.text = "${monthData.days}"
                }?:run{
                    binding.cslMonthData.visibility = View.GONE
                }
            }
        }
    }

}
