/*
 * A bottom dialog of live controls that switches the camera, toggles mirroring and mutes the
 * microphone through the IXoLLiveProxy given to setup. setup calls initBase and stores the session
 * id and controller that later clicks use. inflateContent binds three text items whose clicks
 * arrive in onViewClick. Each action plays a two-step icon swap, shows a toast and sends a
 * LiveMoreClick event with a per-action code. onResumed resyncs the mic icon with the controller's
 * mute state without animating.
 */
package com.teltario.fjsh.live.view

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.teltario.fjsh.R
import com.teltario.fjsh.live.track.LiveMoreClick
import com.teltario.fjsh.view.BottomBaseDialog
import com.galleza.common.xolmedia.xolproxy.CameraMirrorMode
import com.galleza.common.xolmedia.xolproxy.live.IXoLLiveProxy
import com.quavatro.ingkee.mechanism.track.Trackers
import app.ui.binding.CardTextBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.toast.ToastHelper

class LiveMoreDialog:BottomBaseDialog() {
    private var binding: CardTextBinding?=null
    /**
     * Empty until setup runs; sent with every tracking event.
     */
    private var sessionId=""
    /**
     * While null, clicks get only the base handling, because every action below needs the
     * controller.
     */
    private var liveController: IXoLLiveProxy?=null
    override fun onViewClick(v: View) {
        super.onViewClick(v)
        liveController?.also {
            when(v.id){
                R.id.tv_switch_video->{
                    // Flips between front and back camera based on the controller's current state.
                    it.useFrontCamera(!it.isUseFrontCamera())
                    (v as? TextView)?.let { view -> playClickAnim(view, R.mipmap.live_more_switch_video_middle, R.mipmap.live_more_switch_video) }
                    ToastHelper.showDelayed("")
                    Trackers.sendTrackData(LiveMoreClick(sessionId, 0))
                }
                R.id.tv_mirror-> {
                    (v as? TextView)?.let { view -> playClickAnim(view, R.mipmap.live_more_mirror_middle, R.mipmap.live_more_mirror) }
                    //切换镜像 不镜像->镜像 镜像->不镜像
                    when (it.getCameraMirrorModel()) {
                        CameraMirrorMode.NoMirror ->{
                            // Turning mirroring on is tracked as code 2 and turning it off as code
                            // 1.
                            it.setCameraMirrorModel(CameraMirrorMode.BothMirror)
                            ToastHelper.showDelayed("")
                            Trackers.sendTrackData(LiveMoreClick(sessionId, 2))
                        }
                        else ->{
                            // Reached for every mode other than NoMirror, so the toggle always
                            // ends in either NoMirror or BothMirror.
                            it.setCameraMirrorModel(CameraMirrorMode.NoMirror)
                            ToastHelper.showDelayed("")
                            Trackers.sendTrackData(LiveMoreClick(sessionId, 1))
                        }
                    }

                }
                R.id.tv_voice-> {
                    // The state is read before toggling; the new state !isMuteMicrophone goes both
                    // to the controller and to the icon.
                    val isMuteMicrophone = it.isMuteMicrophone()
                    it.muteMicrophone(!isMuteMicrophone)
                    updateMicIcon(!isMuteMicrophone)
                    // This tests the old state: a mic that was muted is now open (code 4); a mic
                    // that was open is now muted (code 3).
                    if (isMuteMicrophone){
                        ToastHelper.showDelayed("")
                        Trackers.sendTrackData(LiveMoreClick(sessionId, 4))
                    }else{
                        ToastHelper.showDelayed("")
                        Trackers.sendTrackData(LiveMoreClick(sessionId, 3))
                    }
                }
            }
        }
    }
    /**
     * whichIcon true means muted and selects the closed-mic icon; isAnim false sets the final icon
     * directly without the middle frame, as onResumed does.
     */
    fun updateMicIcon(whichIcon:Boolean,isAnim:Boolean = true){
        binding?.apply {
            val iconResId = if (whichIcon) {
                R.mipmap.live_more_voice_close
            } else {
                R.mipmap.live_more_voice_open
            }
            footerText?.also {
                if (isAnim) playClickAnim(it,R.mipmap.live_more_voice_middle,iconResId) else it.setCompoundDrawablesWithIntrinsicBounds(0,iconResId,0,0)
            }
            footerText?.text = if(whichIcon) ""  else ""
        }
    }
    // 先显示中间图标，250ms 后换成最终图标
    private fun playClickAnim(view:TextView,middlePic:Int,endPic:Int){
        // Runs in the dialog's lifecycleScope, so if that lifecycle is destroyed within the 250ms
        // delay, the final icon is never set.
        lifecycleScope.launch {
            view.setCompoundDrawablesWithIntrinsicBounds(0, middlePic, 0, 0)
            delay(250)
            view.setCompoundDrawablesWithIntrinsicBounds(0, endPic, 0, 0)
        }
    }
    fun setup(activity: FragmentActivity,sessionId:String,liveController: IXoLLiveProxy?) {
        initBase(activity)
        this.sessionId=sessionId
        this.liveController=liveController
    }

    override fun inflateContent(activity: FragmentActivity, frameLayout: FrameLayout) {
        // Attached into the container frame; all three items use this dialog as their click
        // listener, which routes clicks to onViewClick.
        binding= CardTextBinding.inflate(LayoutInflater.from(activity),frameLayout,true)

        binding?.subtitleText?.setOnClickListener(this)
        binding?.titleText?.setOnClickListener(this)
        binding?.footerText?.setOnClickListener(this)
    }

    override fun onResumed() {
        super.onResumed()
        // Without a controller the mic is treated as unmuted and shows the open icon.
        val muteMicrophone = liveController?.isMuteMicrophone() ?: false
        updateMicIcon(muteMicrophone,false)
    }
}
