/*
 * Notification settings screen with four controls: vibration, voice, the system overlay permission
 * and an optional in-app floating notification switch. Vibration is changed through a server
 * request, and the icon and stored setting only change after it succeeds. The voice and in-app
 * switches change the icon and local storage right away. The overlay row opens a permission
 * request, and onActivityResult refreshes the row's label when a result with request code 11111
 * arrives.
 */
package com.teltario.fjsh

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.http.ApiSetUserOptionsSwitchParam
import com.teltario.fjsh.http.UserSettingsApi
import com.teltario.fjsh.link.VideoLinkManager
import com.teltario.fjsh.link.VideoLinkOne2OneActivity
import com.teltario.fjsh.manager.UserConfigManager
import com.teltario.fjsh.track.InAppNotifySwitch
import com.teltario.fjsh.track.VibrationTrack
import com.blankj.utilcode.util.ActivityUtils
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.mechanism.track.Trackers
import app.ui.binding.UserSettingsBinding3
import logging.Logger2

/**
 * 通知设置页
 */
class ActNotifySetting : BaseActivity() {

    companion object {

        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, ActNotifySetting::class.java))
        }
    }

    private lateinit var binding: UserSettingsBinding3

    fun onBackClick(view: View) = finish()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserSettingsBinding3.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // Back in the title bar closes the screen through onBackClick.
        binding.settingBar.setLeftClick(::onBackClick)

        // 震动
        binding.secondIcon.isSelected = UserConfigManager.isVibration()
        binding.secondIcon.setOnClickListener(this)
        binding.thirdIcon.isSelected = GlobalSettingManager.isVoiceSwitchOn
        binding.thirdIcon.setOnClickListener(this)

        // 悬浮通知
        binding.titleText.text =
            if (OverlayPermissionHelper.checkOverlayPermission()) "已开启" else "已关闭"
        binding.contentLayout.setOnClickListener(this)

        // 应用内悬浮通知
        if (AppConfigManager.isTopNotifyEnabled) {
            binding.firstIcon.isSelected = KvUtils.isAppNotifyEnabled()
            binding.firstIcon.setOnClickListener(this)
        } else {
            binding.switchLayout.visibility = View.GONE
            binding.valueText.visibility = View.GONE
        }
    }

    /**
     * status is 1 for on and 0 for off. The icon and UserConfigManager change only in the success
     * callback, so after an error or failure the icon keeps its old state. The loading dialog is
     * dismissed in all three callbacks.
     */
    private fun setVibrationState(status: Int) {
        showLoading()
        RetrofitManager.request(UserSettingsApi::class.java, {
            setUserSwitch(ApiSetUserOptionsSwitchParam(status, "vibration"))
        }, {
            val isOpen = status == 1
            Logger2.log("vibration is open: $it")
            binding.secondIcon.isSelected = isOpen
            UserConfigManager.setVibration(status)
            dismissLoading()
        }, errorHandler = {
            dismissLoading()
        }, fail = {
            dismissLoading()
        })
    }


    override fun onViewClick(v: View) {
        when (v.id) {
            binding.secondIcon.id -> { // 震动
                // Flips the current state: a selected icon sends 0 and an unselected one sends 1.
                // The track event is sent at once, whatever the request's outcome.
                val status = if (!binding.secondIcon.isSelected) 1 else 0
                setVibrationState(status)
                Trackers.sendTrackData(VibrationTrack(status))
            }
            binding.thirdIcon.id -> {
                val status = if (!binding.thirdIcon.isSelected) 1 else 0
                // Voice is stored locally with no server call, and the icon follows the new value.
                GlobalSettingManager.setVoiceSwitch(status)
                binding.thirdIcon.isSelected = status == 1
            }
            binding.firstIcon.id -> { // 应用内悬浮窗
                val selected = !binding.firstIcon.isSelected
                binding.firstIcon.isSelected = selected
                KvUtils.setAppNotifyEnabled(selected)
                // The second value matches the new state, for example "1" when the switch was just
                // turned on.
                Trackers.sendTrackData(InAppNotifySwitch("0", if (selected) "1" else "0"))
            }
            binding.contentLayout.id -> {
                OverlayPermissionHelper.requestOverlayPermission(this)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 11111) {
            // The label is read again because the user may have changed the permission in system
            // settings.
            binding.titleText.text =
                if (OverlayPermissionHelper.checkOverlayPermission()) "已开启" else "已关闭"

            // Each open VideoLinkOne2OneActivity instance triggers cleanupLink and a fresh start,
            // so two instances cause two restarts.
            if (VideoLinkOne2OneActivity.isRunning()) {
                ActivityUtils.getActivityList().let {
                    for (activity in it) {
                        if (activity is VideoLinkOne2OneActivity) {
                            VideoLinkManager.cleanupLink()
                            VideoLinkOne2OneActivity.start(this)
                        }
                    }

                }
            }
        }
    }


}
