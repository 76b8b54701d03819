/*
 * Stores the voice and app-hold switches as int prefs, with in-memory caches. Reads use the pref
 * until a setter fills the cache.
 */
package com.teltario.fjsh

import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import prefs.SharedPrefs

object GlobalSettingManager {

    /**
     * Built lazily on first use, so the user is read once. The default is 0 for male users and 1
     * otherwise, including when no user loads.
     */
    private val voiceSwitchPref: SharedPrefs.Pref by lazy {
        val user = UserModelRepositoryGlue.getInstance().getOrLoadUser()
        SharedPrefs.get("VOICE_SWITCH", if (user?.isMale == true) 0 else 1)
    }

    private val appHoldSwitchPref: SharedPrefs.Pref by lazy {
        val user = UserModelRepositoryGlue.getInstance().getOrLoadUser()
        SharedPrefs.get("APP_HOLD_SWITCH", if (user?.isMale == true) 0 else 1)
    }

    // -1 means the value has not been cached yet and is read from the pref
    private var voiceSwitchCache = -1
    private var appHoldSwitchCache = -1

    /**
     * Only exactly 1 counts as on. For example, after setAppHoldSwitch(2) this returns false.
     */
    val isAppHoldSwitchOn: Boolean
        get() = if (appHoldSwitchCache == -1) {
            appHoldSwitchPref.get() == 1
        } else {
            appHoldSwitchCache == 1
        }

    val isVoiceSwitchOn: Boolean
        get() = if (voiceSwitchCache == -1) {
            voiceSwitchPref.get() == 1
        } else {
            voiceSwitchCache == 1
        }

    fun setAppHoldSwitch(value: Int) {
        // The cache is written before the pref. Passing -1 makes later reads go back to the pref.
        appHoldSwitchCache = value
        appHoldSwitchPref.set(value)
    }

    fun setVoiceSwitch(value: Int) {
        voiceSwitchCache = value
        voiceSwitchPref.set(value)
    }
}
