/*
 * Tracks whether a wired or Bluetooth headset is connected and exposes the combined result. Two
 * shared atomic flags in the companion hold each kind of connection. registerReceivers seeds them
 * from AudioManager and the default BluetoothAdapter, then headsetReceiver keeps them current from
 * plug and Bluetooth headset broadcasts. After each change the OR of both flags is posted to a
 * single LiveData, so observers see true while either headset is connected.
 */
package com.teltario.fjsh.voice.component

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import androidx.lifecycle.MutableLiveData
import app.device.AppContext
import com.teltario.fjsh.base.ComponentCenter
import com.quavatro.ingkee.common.storage.KvUtils
import java.util.concurrent.atomic.AtomicBoolean
import component.AppComponent

class HeadSetComponent : AppComponent() {
    companion object {
        val wiredConnected: AtomicBoolean = AtomicBoolean(false) // 有线耳机
        val bluetoothConnected: AtomicBoolean = AtomicBoolean(false) // 蓝牙耳机
        /**
         * Starts as false, because both flags above are initialized to false before this line
         * runs.
         */
        private val connectionState = MutableLiveData<Boolean?>(isHeadsetConnected()) //  耳机连接状态

        fun getConnectionStateLiveData(): MutableLiveData<Boolean?> {
            return connectionState
        }

        fun isHeadsetConnected(): Boolean {
            return wiredConnected.get() || bluetoothConnected.get()
        }
    }

    private val headsetReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            ComponentCenter.logDebug("HeadSetComponent.onReceive():$intent")
            if (intent == null) return
            when (intent.action) {
                AudioManager.ACTION_HEADSET_PLUG -> {
                    // The plug broadcast's state extra is 1 when plugged and 0 when unplugged; a
                    // missing extra defaults to 0 and counts as unplugged.
                    val state = intent.getIntExtra("state", 0)
                    val name = intent.getStringExtra("name") ?: "Unknown"
                    val hasMic = intent.getIntExtra("microphone", 0)
                    ComponentCenter.logDebug("HeadSetComponent.onWiredReceive():$state")
                    ComponentCenter.logDebug("HeadSetComponent.onWiredReceive():$name")
                    ComponentCenter.logDebug("HeadSetComponent.onWiredReceive():$hasMic")
                    wiredConnected.set(state == 1)
                    getConnectionStateLiveData().postValue(isHeadsetConnected())
                }

                BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED -> {
                    // The state is read from the adapter's headset profile rather than from the
                    // intent, so only a fully connected state sets the flag; connecting or
                    // disconnecting clears it.
                    val connectState =
                        BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothProfile.HEADSET)
                    //BluetoothProfile.STATE_CONNECTING(1)，BluetoothProfile.STATE_CONNECTED(2)，BluetoothProfile.STATE_DISCONNECTING(3)
                    ComponentCenter.logDebug("HeadSetComponent.onWirelessReceive():$connectState")
                    bluetoothConnected.set(BluetoothProfile.STATE_CONNECTED == connectState)
                    getConnectionStateLiveData().postValue(isHeadsetConnected())
                }
            }
        }
    }

    /**
     * Receivers are registered here only when the privacy terms are agreed; otherwise the flags
     * keep their initial false, and registerWirelessReceiver does the same registration using the
     * application from AppContext.
     */
    override fun init(application: Application) {
        if (KvUtils.isPrivacyAgreed())
            registerReceivers(application)
    }

    override fun registerWirelessReceiver() {
        val application: Application = AppContext.getApplication()
        registerReceivers(application)
    }

    fun registerReceivers(application: Application) {
        val intentFilter = IntentFilter().apply {
            addAction(AudioManager.ACTION_HEADSET_PLUG)
            addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
        }
        application.registerReceiver(headsetReceiver, intentFilter)

        // Broadcasts only report changes, so the current Bluetooth and wired states are read
        // directly here; without a default adapter the Bluetooth flag is left unchanged.
        BluetoothAdapter.getDefaultAdapter()?.let { adapter ->
            // 通过BluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET)可以获取当前无线耳机是否连接成功
            val headsetConnectState = adapter.getProfileConnectionState(BluetoothProfile.HEADSET)
            ComponentCenter.logDebug("HeadSetComponent.onWirelessReceive():" + headsetConnectState)
            bluetoothConnected.set(BluetoothAdapter.STATE_CONNECTED == headsetConnectState)
        }

        val audioManager = application.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        ComponentCenter.logDebug("HeadSetComponent.onWiredReceive():" + if (audioManager.isWiredHeadsetOn) 1 else 0)
        wiredConnected.set(audioManager.isWiredHeadsetOn)
        connectionState.postValue(isHeadsetConnected())
    }
}
