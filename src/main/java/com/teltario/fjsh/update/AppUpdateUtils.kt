/*
 * Starts app update checks through XUpdate and supplies the handlers XUpdate calls back into.
 * checkUpdate reuses one UpdatePrompter, configures XUpdate via initUpdater when it has no context
 * yet, then checks the given URL with from sent as the scene. HttpUpdateRequester sends the GET
 * request, UpdateResultParser builds an AppUpdateEntity from the reply, and UpdateErrorListener
 * shows some failures as toasts and retries the others up to three times.
 */
package com.teltario.fjsh.update

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import appurls.OkHttpHolder as UploadApi
import appurls.UrlConfig
import app.atom.AtomManager
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.update.entity.AppUpdateEntity
import com.teltario.fjsh.update.entity.UpdateResult
import com.galleza.common.appupdate.entity.UpdateEntity
import com.galleza.common.appupdate.entity.UpdateError
import app.device.AppContext
import app.update.download.DownloadUpdater
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import com.galleza.common.appupdate.UpdateUtils
import com.galleza.common.appupdate.XUpdate
import com.galleza.common.appupdate.proxy.IUpdateHttpService
import com.galleza.common.appupdate.proxy.IUpdateParseCallback
import com.galleza.common.appupdate.proxy.IUpdateParser
import com.galleza.common.appupdate.proxy.OnUpdateFailureListener
import app.toast.ToastHelper
import version.VersionChecker

object AppUpdateUtils {

  /**
   * Shared prompter; each checkUpdate call overwrites its from and showDialog, so the latest
   * caller's settings apply to the next prompt.
   */
  var promptHandler: UpdatePrompter? =null
    /**
     * Counts failures handled by UpdateErrorListener; it is only ever incremented, so the
     * three-retry limit holds for the whole process.
     */
    @Volatile
    private var retryCount:Int = 0

  fun checkUpdate(
    context: Context,
    from: String,
    url: String,
    showDialog: Boolean = true) {

     if(promptHandler==null){
      promptHandler = UpdatePrompter(from,showDialog)
     }else{
       promptHandler?.from=from
       promptHandler?.showDialog=showDialog
     }

    // initUpdater runs before the request whenever XUpdate.getContext() returns null.
    if (XUpdate.getContext() == null) {
      initUpdater(AppContext.getApplication())
    }
    XUpdate.newBuild(context)
      .param("scene", from)
      .promptListener(promptHandler!!)
      .updateUrl(url).update()
  }

  /**
   * Sets Wi-Fi only, GET requests and manual mode; HttpUpdateRequester is wrapped in
   * DownloadUpdater as the HTTP service, alongside the parser, failure listener and checker
   * defined below.
   */
  fun initUpdater(application: Application) {
    XUpdate.get()
      .debug(false)
      .isWifiOnly(true)
      .isGet(true)
      .isAutoMode(false)
      .setIUpdateHttpService(DownloadUpdater(HttpUpdateRequester()))
      .setIUpdateParser(UpdateResultParser())
      .setOnUpdateFailureListener(UpdateErrorListener(application))
      .setIUpdateChecker(UpdateResultHandler()).init(application)
  }


  class HttpUpdateRequester : DownloadUpdater.DownloadRequestCallback {

    @SuppressLint("CheckResult")
    override fun request(
      withParams: Boolean,
      url: String,
      params: Map<String, Any>,
      callBack: IUpdateHttpService.Callback) {


      val client: OkHttpClient = UploadApi.getClient()
      val httpUrlBuilder = url.toHttpUrl().newBuilder()
      // When withParams is false the params map is left out of the URL, but it is still written to
      // the log below.
      if (withParams) {
        for ((key, value) in params) {
          httpUrlBuilder.addQueryParameter(key, value.toString())
        }
      }
      val commonParams = AtomManager.getCommonParams()
      for ((key, value) in commonParams) {
        httpUrlBuilder.addQueryParameter(key, value)
      }

      // For example, ".../check" with params {scene=setting} and one common param a=b becomes
      // ".../check?scene=setting&a=b"; addQueryParameter appends, so a key present in both maps
      // appears twice.
      val fullUrlPath = httpUrlBuilder.build()
      val call = client.newCall(
        Request.Builder()
          .url(fullUrlPath)
          .build()
      )
      Logger2.log("App Update 请求：$url \n 参数：$params")
      call.enqueue(RequestCallback(callBack))
    }


  }
  class UpdateResultParser : IUpdateParser {

    override fun isAsyncParser(): Boolean = false

    override fun parseJson(json: String?): UpdateEntity {
      // Every field below is read from data, so a reply without data throws NullPointerException.
      val response = UpdateUtils.fromJson(json, UpdateResult::class.java)
      val updateEntity: UpdateEntity = AppUpdateEntity(
        response.data!!.title,
        response.data!!.cancelText,
        response.data!!.okText,
        response.data!!.noVersionPrompt,
        response.data!!.updateId,
      )
      updateEntity.setHasUpdate(VersionChecker.hasNewVersion(response.data!!))
      // Only an isForce value of 1 forces the update; 0 or any other value leaves it optional.
      updateEntity.setForce(response.data!!.isForce == 1)
      updateEntity.setVersionName(response.data!!.version)
      updateEntity.setDownloadUrl(response.data!!.apkUrl)
      updateEntity.setMd5(response.data!!.md5)
      updateEntity.setSize(response.data!!.apkTotalSize.toLong())
      updateEntity.setUpdateContent(response.data!!.content)

      return updateEntity
    }

    override fun parseJson(json: String?, callback: IUpdateParseCallback?) {

    }

  }
  class UpdateErrorListener(private val context: Context) : OnUpdateFailureListener {

    override fun onFailure(updateError: UpdateError?) {
      when {
        // Codes 2004 and 2003 only show their message as a delayed toast and are not retried.
        updateError?.code == 2004 -> {
          ToastHelper.showDelayed(updateError.message)
        }
        updateError?.code == 2003 -> {
          ToastHelper.showDelayed(updateError.message)
        }
        // Other errors are logged and retried; the counter is raised before the check, so failures
        // one to three retry and later ones only log.
        updateError!=null -> {
          Logger2.e("[XUpdate]","获取更新信息失败：${updateError?.detailMsg} $retryCount")
          retryCount++
          if(retryCount<=3){
            // After 200 ms the check reruns on the current activity with scene "setting" and
            // showDialog false, which also rewrites the shared prompter; if there is no current
            // activity, nothing happens.
            MainScope().launch {
              delay(200)
              //在重新请求一次
              Logger2.e("[XUpdate]","重新下载：${AppStateComponent.getCurrentActivity()}")
              AppStateComponent.getCurrentActivity()?.let {
                checkUpdate(it, "setting", UrlConfig.getCheckVersionUrl(),false)
              }
            }
          }
        }
      }


    }

  }
}
