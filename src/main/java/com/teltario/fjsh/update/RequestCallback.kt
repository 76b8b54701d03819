/*
 * Receives the OkHttp result of an update request and passes it to XUpdate's callback on the main
 * thread. Each result is posted through a new main-looper Handler because OkHttp invokes these
 * methods on its own threads.
 */
package com.teltario.fjsh.update

import android.os.Handler
import android.os.Looper
import logging.Logger2
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import com.galleza.common.appupdate.proxy.IUpdateHttpService
import java.io.IOException

class RequestCallback(private  val callBack: IUpdateHttpService.Callback) : Callback {
    private companion object{
      fun notifySuccess(callback: IUpdateHttpService.Callback, response: String?) {
        callback.onSuccess(response)
      }

      fun notifyFailure(callback: IUpdateHttpService.Callback, e: IOException) {
        callback.onError(e)
      }
    }
    override fun onFailure(call: Call, e: IOException) {
            Logger2.log("App Update onFailure：$e")

      Handler(Looper.getMainLooper())
        .post(
          Runnable {
            notifyFailure(callBack, e)
          }
        )
    }

    override fun onResponse(call: Call, response: Response) {
      // The body is read on the OkHttp thread and the status code is not checked, so any body, or
      // null when there is none, goes to onSuccess.
      val s = response.body?.string()
          Logger2.log("App Update onResponse：$s")
      Handler(Looper.getMainLooper())
        .post(
          Runnable {
            notifySuccess(callBack, s)
          }
        )
    }
  }
