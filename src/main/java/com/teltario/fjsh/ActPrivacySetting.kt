/*
 * Drives a privacy settings screen whose toggle icons mirror switches held on the server or stored
 * locally. When the app config reports a load whose first flag is true, updateAllVisibility shows
 * or hides each row by a privacy function index and fetches the current remote values. A click
 * sends the flipped value through RetrofitManager. The icon's selected state, and the
 * UserConfigManager copy where one exists, changes only in the success callback. The hide-follow
 * toggle depends on hideFollow, which stays null until fetchHideFollow succeeds, while the
 * background-stay toggle is purely local, writing GlobalSettingManager and starting or stopping
 * the foreground service.
 */
package com.teltario.fjsh

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.ui.binding.UserSettingsBinding4
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.http.ApiSetAccompanySwitchParam
import com.teltario.fjsh.http.ApiSetUserCavalierStatusParm
import com.teltario.fjsh.http.ApiSetUserOptionsSwitchParam
import com.teltario.fjsh.http.CavalierApi
import com.teltario.fjsh.http.UserSettingsApi
import com.teltario.fjsh.manager.UserConfigManager
import com.teltario.fjsh.track.CloseAppHoldTrack
import com.teltario.fjsh.track.GreetRecommendTrack
import com.teltario.fjsh.track.IpShowTrack
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.track.Trackers
import logging.Logger2
import app.toast.ToastHelper

class ActPrivacySetting : ActBaseSetting<UserSettingsBinding4>() {

    /**
     * Last hide-follow state read from or written to the server; null means it is not known yet,
     * and switchHideFollow then does nothing.
     */
    private var hideFollow: Boolean? = null

    /**
     * Rebuilds the rows only when the pair's first value is true; until such a result arrives,
     * every row keeps its inflated visibility.
     */
    private val configObserver = Observer<Pair<Boolean, Boolean>> { config ->
        if (config.component1()) {
            updateAllVisibility()
        }
    }

    companion object {
        /**
         * Opens this screen from the given activity with no extras.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, ActPrivacySetting::class.java)
            activity.startActivity(intent)
        }
    }

    override fun createBinding() = UserSettingsBinding4.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observes with this activity as lifecycle owner; onDestroy also removes the same observer
        // instance.
        AppConfigManager.loadResult.observe(this, configObserver)
        binding.settingBar.setLeftClick { finish() }
        binding.editIcon.setOnClickListener(this)
        binding.chatIcon.setOnClickListener(this)
        binding.avatarImage.setOnClickListener(this)
        binding.shareIcon.setOnClickListener(this)
        binding.moreIcon.setOnClickListener(this)
        binding.backIcon.setOnClickListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        AppConfigManager.loadResult.removeObserver(configObserver)
    }

    /**
     * Re-syncs the two icons backed by cached UserConfigManager values; the charm icon is selected
     * when the switch is not off, the inverse of isCharmSwitchOff.
     */
    override fun onUserConfig() {
        super.onUserConfig()
        binding.avatarImage.isSelected = !UserConfigManager.isCharmSwitchOff()
        binding.chatIcon.isSelected = UserConfigManager.isIpShow()
    }

    override fun onViewClick(v: View) {
        when (v.id) {
            R.id.editIcon -> {
                // The click has no effect until fetchHideFollow has filled hideFollow.
                Logger2.log(className, "btn_hide_follow: current hideFollow:$hideFollow")
                switchHideFollow()
            }

            R.id.chatIcon -> {
                val isShow = UserConfigManager.isIpShow()
                // Flips the cached ip-show state: shown sends 0, hidden sends 1. The tracker below
                // fires whether or not the request later succeeds.
                val newValue = if (isShow) 0 else 1
                Logger2.log(className, "btn_ip_show: newValue:$newValue")
                setSwitchState(newValue, "ip_show")
                Trackers.sendTrackData(IpShowTrack("0", newValue.toString()))
            }

            R.id.avatarImage -> {
                val isEnabledParam = UserConfigManager.isCharmSwitchOff()
                // If the charm switch is currently off this sends 1, otherwise 0; success selects
                // the icon for 1, matching onUserConfig's inverse mapping.
                val switchParam = if (isEnabledParam) 1 else 0
                Logger2.log(className, "btn_hide_charm: enable:$isEnabledParam")
                setCharmSwitch(switchParam)
            }

            R.id.shareIcon -> {
                // No cached copy exists for this switch, so the icon's own selected state is the
                // current value; an unselected icon sends 1.
                val newValue = if (!binding.shareIcon.isSelected) 1 else 0
                Logger2.log(className, "btn_hide_rich: newValue:$newValue")
                setSwitchState(newValue, "hidden_tycoon")
            }

            R.id.moreIcon -> {
                val newValue = if (!binding.moreIcon.isSelected) 1 else 0
                Logger2.log(className, "btn_more_concern: newValue:$newValue")
                setSwitchState(newValue, "greet_recommend")
                Trackers.sendTrackData(GreetRecommendTrack(newValue))
            }

            R.id.backIcon -> {
                // Local-only switch with no server round trip, so the icon flips at once; turning
                // it off stops the foreground service and tracks the close, turning it on starts
                // the service.
                val isOpen = GlobalSettingManager.isAppHoldSwitchOn
                Logger2.log(className, "btn_app_bg_stay: current isOpen:$isOpen")
                binding.backIcon.isSelected = !isOpen
                GlobalSettingManager.setAppHoldSwitch(if (isOpen) 0 else 1)
                if (isOpen) {
                    AppStateComponent.stopForegroundService()
                    Trackers.sendTrackData(CloseAppHoldTrack())
                } else {
                    AppStateComponent.startForegroundService()
                }
            }
        }
    }

    /**
     * Sends one named option switch. On failure the icon is left unchanged, so it keeps showing
     * the old value.
     */
    private fun setSwitchState(status: Int, switchKey: String) {
        showLoading()
        RetrofitManager.request(
            UserSettingsApi::class.java,
            { setUserSwitch(ApiSetUserOptionsSwitchParam(status, switchKey)) },
            { data ->
                dismissLoading()
                // Maps the key back to its icon; a key not listed updates nothing. Only ip_show is
                // also written to UserConfigManager, while the other two live only in the icon's
                // selection.
                when (switchKey) {
                    "hidden_tycoon" -> {
                        binding.shareIcon.isSelected = status == 1
                    }

                    "greet_recommend" -> {
                        binding.moreIcon.isSelected = status == 1
                    }

                    "ip_show" -> {
                        binding.chatIcon.isSelected = status == 1
                        UserConfigManager.setIpShow(status)
                    }
                }
            },
            { baseModel ->
                dismissLoading()
                // The server's message is only shown for the ip_show error code 50001
                val showErrorMsg = switchKey == "ip_show" && baseModel.errorCode == 50001
                if (showErrorMsg) {
                    ToastHelper.showDelayed(baseModel.errorMsg)
                } else {
                    ToastHelper.showDelayed("")
                }
            },
            errorHandler = { e: Exception ->
                dismissLoading()
                ToastHelper.showDelayed("")
            },
            scope = this.lifecycleScope
        )
    }

    /**
     * The request's first argument is always 1 here; only newStatus varies. Success writes both
     * the icon and UserConfigManager, so a later onUserConfig shows the same state.
     */
    private fun setCharmSwitch(newStatus: Int) {
        showLoading()
        RetrofitManager.request(
            UserSettingsApi::class.java,
            { setAccompanySwitch(ApiSetAccompanySwitchParam(1, newStatus)) },
            { data ->
                dismissLoading()
                binding.avatarImage.isSelected = newStatus == 1
                UserConfigManager.setCharmSwitch(newStatus)
            },
            { baseModel ->
                dismissLoading()
                ToastHelper.showDelayed("")
            },
            errorHandler = { e: Exception ->
                dismissLoading()
                ToastHelper.showDelayed("")
            },
            scope = this.lifecycleScope
        )
    }

    /**
     * Runs on each qualifying config load. The hide-follow, hidden-tycoon and greet-recommend
     * updates each start a network request when enabled, so repeated loads fetch again.
     */
    private fun updateAllVisibility() {
        updateHideFollowVisibility()
        updateCharmVisibility()
        updateIpShowVisibility()
        updateHiddenTycoonVisibility()
        updateGreetRecommendVisibility()
        updateAppBgStayVisibility()
    }

    private fun updateGreetRecommendVisibility() {
        // Index 4 gates greet-recommend; when enabled, loadSwitchState decides the rows'
        // visibility from the server value instead of forcing them visible here.
        if (AppConfigManager.isPrivacyFunctionEnabled(4)) {
            loadSwitchState("greet_recommend")
        } else {
            binding.reportRow.visibility = View.GONE
            binding.signatureText.visibility = View.GONE
        }
    }

    private fun updateHiddenTycoonVisibility() {
        // Index 3 gates hidden-tycoon in the same way, with loadSwitchState deciding visibility.
        if (AppConfigManager.isPrivacyFunctionEnabled(3)) {
            loadSwitchState("hidden_tycoon")
        } else {
            binding.levelRow.visibility = View.GONE
            binding.genderText.visibility = View.GONE
        }
    }

    /**
     * The ip-show and charm rows only change visibility; their icon selection comes from the
     * cached values applied in onUserConfig.
     */
    private fun updateIpShowVisibility() {
        if (AppConfigManager.isPrivacyFunctionEnabled(2)) {
            binding.blacklistRow.visibility = View.VISIBLE
            binding.cityText.visibility = View.VISIBLE
        } else {
            binding.blacklistRow.visibility = View.GONE
            binding.cityText.visibility = View.GONE
        }
    }

    private fun updateHideFollowVisibility() {
        // Index 0 gates hide-follow; only when enabled is the current state fetched, so hideFollow
        // stays null otherwise.
        if (AppConfigManager.isPrivacyFunctionEnabled(0)) {
            binding.giftRow.visibility = View.VISIBLE
            binding.idText.visibility = View.VISIBLE
            fetchHideFollow()
        } else {
            binding.giftRow.visibility = View.GONE
            binding.idText.visibility = View.GONE
        }
    }

    private fun updateCharmVisibility() {
        if (AppConfigManager.isPrivacyFunctionEnabled(1)) {
            binding.fansRow.visibility = View.VISIBLE
            binding.nicknameText.visibility = View.VISIBLE
        } else {
            binding.fansRow.visibility = View.GONE
            binding.nicknameText.visibility = View.GONE
        }
    }

    private fun updateAppBgStayVisibility() {
        // Hidden when index 5 is disabled or isJiaBai returns true; otherwise the icon shows
        // GlobalSettingManager's current value.
        if (!AppConfigManager.isPrivacyFunctionEnabled(5) || AppConfigManager.isJiaBai()) {
            binding.followRow.visibility = View.GONE
        } else {
            binding.followRow.visibility = View.VISIBLE
            val isOpen = GlobalSettingManager.isAppHoldSwitchOn
            binding.backIcon.isSelected = isOpen
        }
    }

    /**
     * Sends the opposite of currentHideFollow (true sends 0, false sends 1). On success the
     * flipped value goes to both the field and the icon, using the captured value rather than
     * re-reading hideFollow.
     */
    private fun switchHideFollow() {
        hideFollow?.let { currentHideFollow ->
            showLoading()
            RetrofitManager.request(
                CavalierApi::class.java,
                { setCavalierStatus(ApiSetUserCavalierStatusParm(if (currentHideFollow) 0 else 1)) },
                { data ->
                    dismissLoading()
                    hideFollow = !currentHideFollow
                    binding.editIcon.isSelected = !currentHideFollow
                },
                { baseModel ->
                    dismissLoading()
                    ToastHelper.showDelayed("")
                },
                errorHandler = { e: Exception ->
                    dismissLoading()
                    ToastHelper.showDelayed("")
                },
                scope = this.lifecycleScope
            )
        }
    }

    /**
     * Requests all switch statuses but applies only the field named by key. A missing data, status
     * or field falls back to -1, which hides both rows. For example, hidden_tycoon 1 shows the
     * rows and selects shareIcon, while 0 shows them unselected. No failure callbacks or loading
     * indicator are passed, so a failed read leaves the rows as they were.
     */
    private fun loadSwitchState(key: String) {
        RetrofitManager.request(
            UserSettingsApi::class.java,
            { getSwitchStatus(key) },
            { data ->
                var switchValue = -1
                if (key == "hidden_tycoon") {
                    switchValue = data.data?.status?.hidden_tycoon ?: -1
                    switchValue.let { value ->
                        if (value == -1) {
                            binding.levelRow.visibility = View.GONE
                            binding.genderText.visibility = View.GONE
                        } else {
                            binding.levelRow.visibility = View.VISIBLE
                            binding.genderText.visibility = View.VISIBLE
                            binding.shareIcon.isSelected = value == 1
                        }
                    }
                } else if (key == "greet_recommend") {
                    switchValue = data.data?.status?.greet_recommend ?: -1
                    switchValue.let { value ->
                        if (value == -1) {
                            binding.reportRow.visibility = View.GONE
                            binding.signatureText.visibility = View.GONE
                        } else {
                            binding.reportRow.visibility = View.VISIBLE
                            binding.signatureText.visibility = View.VISIBLE
                            binding.moreIcon.isSelected = value == 1
                        }
                    }
                }
            },
            scope = this.lifecycleScope
        )
    }

    /**
     * On success, hide equal to 1 means hidden. Null data leaves hideFollow null, so the
     * hide-follow toggle stays inert.
     */
    private fun fetchHideFollow() {
        showLoading()
        RetrofitManager.request(
            CavalierApi::class.java,
            { getCavalierStatus() },
            { data ->
                dismissLoading()
                data.data?.let { bean ->
                    val isHidden = bean.hide == 1
                    hideFollow = isHidden
                    binding.editIcon.isSelected = isHidden
                }
            },
            { baseModel ->
                dismissLoading()
                ToastHelper.showDelayed("")
            },
            errorHandler = { e: Exception ->
                dismissLoading()
                ToastHelper.showDelayed("")
            },
            scope = this.lifecycleScope
        )
    }
}
