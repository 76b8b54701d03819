/*
 * Makes sure the dynamic domain is ready before the flow continues. If it is already ready, the
 * module dispatches app-ready and posts false at once. Otherwise it registers a DomainListener,
 * starts and refreshes DynamicDomain, and leaves the result to the listener's callbacks.
 */
package com.teltario.fjsh.check

import android.app.Activity
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.teltario.fjsh.base.ComponentCenter
import com.galleza.common.dynamicdomain.DomainUpdateListener
import com.galleza.common.dynamicdomain.DynamicDomain
import app.device.AppContext
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.toast.ToastHelper

class HostCheckModule : CheckModule() {

    override val moduleName: String = "host"

    override fun check(activity: Activity, nextFlag: MutableLiveData<Boolean>, link: Uri?) {
        if (!DynamicDomain.isDomainReady()) {
            val listener = DomainListener(nextFlag)
            // The listener is registered before start and refresh are called.
            DynamicDomain.addListener(listener)
            DynamicDomain.start()
            DynamicDomain.refresh()
        } else {
            ComponentCenter.dispatchAppReady(activity.application)
            nextFlag.postValue(false)
        }
    }

    /**
     * onStop shows a toast and posts true, while onCheck dispatches app-ready and posts false.
     * Each callback removes the listener, which is why it is passed in as this.
     */
    class DomainListener(
        val nextFlag: MutableLiveData<Boolean>,
    ) : DomainUpdateListener {
        override fun onStop() {
            ToastHelper.showDelayed("")
            nextFlag.postValue(true)
            DynamicDomain.removeListener(this)
        }

        override fun onCheck() {
            // Dispatch and post run in a main-scope coroutine, but removeListener runs at once
            // without waiting for it.
            MainScope().launch {
                ComponentCenter.dispatchAppReady(AppContext.getApplication())
                nextFlag.postValue(false)
            }
            DynamicDomain.removeListener(this)
        }
    }

    companion object
}
