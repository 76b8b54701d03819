/*
 * Wires the start screen's views to LiveStartVM in both directions. Title edits and taps go into
 * the view model, and three flows collected in lifecycleScope push the title, cover, location
 * label and loading state back into the views. The camera preview runs through an IXoLLiveProxy
 * that is created only after permission 1103 is granted; a refusal closes the screen. The preview
 * is stopped in onDestroy.
 */
package com.teltario.live.start

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.binding.LiveRoomBinding4
import com.galleza.common.xolmedia.xolproxy.live.IXoLLiveProxy
import com.quavatro.ingkee.common.storage.KvUtils
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.base.XolMediaComponent
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import kotlinx.coroutines.launch

/**
 * The start-a-live screen: the camera preview behind the title, the location switch, the live
 * agreement and the start button; LiveStartVM does the work (cover upload, create, opening
 * ActLive, which closes this screen). The views come from act_live_start (LiveRoomBinding4,
 * whose field names don't follow the ids; each use names the id).
 */
class ActLiveStart : BaseActivity() {

    private val vm: LiveStartVM by viewModels()
    private lateinit var binding: LiveRoomBinding4
    private var previewProxy: IXoLLiveProxy? = null

    override fun isStatusBarColorTransparent() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LiveRoomBinding4.inflate(layoutInflater)
        setContentView(binding.root)
        // iv_close, iv_flip, tv_create_live, tv_location
        listOf(binding.imageA, binding.imageB, binding.textC, binding.textD).forEach {
            // Taps come back through onViewClick below, matched by view.
            it.setOnClickListener(this)
        }
        binding.agreementTips.setAgreeStatus(KvUtils.isAgreeLiveProtocol())
        // The real-name gate of startLive reads the signed-in user's certification (1: certified).
        vm.status = UserModelRepositoryGlue.getInstance().getOrLoadUser()?.realNameStatus ?: 0
        // tv_live_title
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Comparing with the flow's title stops a loop: the collector's setText fires this
                // watcher again, and an equal title is not sent back.
                if (s.toString() != vm.liveInfoFlow.value.title) {
                    // posFlag is passed through unchanged, so editing the title keeps the location
                    // choice.
                    vm.updateLiveInfo(title = s.toString(), posFlag = vm.liveInfoFlow.value.posFlag)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        lifecycleScope.launch {
            vm.liveInfoFlow.collect { banner ->
                if (binding.input.text.toString() != banner.title) binding.input.setText(banner.title)
                // iv_cover
                binding.photo.setImageURI(banner.localImagePath?.let { "file://$it" } ?: banner.imageUrl)
            }
        }
        lifecycleScope.launch {
            // A LocationState shows its city, or a generic enabled label when the city is null;
            // every other state shows the prompt to turn location on.
            vm.locationFlow.collect { state ->
                // tv_location
                binding.textD.text = when (state) {
                    is LiveStartState.LocationState -> state.loc.city ?: "已开启定位"
                    else -> "开启定位"
                }
            }
        }
        lifecycleScope.launch {
            // The loading dialog follows the flow: true shows it, false dismisses it.
            vm.loadingFlow.collect { if (it) showLoading() else dismissLoading() }
        }
        // The preview needs the camera and the microphone; without them there is no live.
        requestPermission(1103) { _, granted ->
            if (granted) startPreview() else finish()
        }
    }

    private fun startPreview() {
        previewProxy = XolMediaComponent.createLiveProxy()
        previewProxy?.startPreview(binding.textureView)
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v) {
            binding.imageA -> finish()
            // Flips the camera by inverting the proxy's current choice; does nothing before the
            // preview exists.
            binding.imageB -> previewProxy?.let { it.useFrontCamera(!it.isUseFrontCamera()) }
            binding.textD -> {
                // The label toggles: when location is on, a tap resets the state to Idle;
                // otherwise it asks for the location.
                if (vm.isLocationEnabled()) vm.enableLocation(LiveStartState.Idle) else vm.requestLocation()
            }
            // The agreement state is passed along, and the view model decides whether the live can
            // start.
            binding.textC -> vm.startLive(this, binding.agreementTips.isAgreed())
        }
    }

    override fun onDestroy() {
        // The preview is stopped before the reference is dropped.
        previewProxy?.stopPreview()
        previewProxy = null
        super.onDestroy()
    }

    companion object {
        fun start(context: Context?, from: String?) {
            context ?: return
            val intent = Intent(context, ActLiveStart::class.java)
            intent.putExtra("from", from)
            // Without an Activity context the start needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
