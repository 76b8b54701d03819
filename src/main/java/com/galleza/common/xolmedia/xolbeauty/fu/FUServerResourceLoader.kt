/*
 * Makes sure two model bundle files exist under the app's files directory, and fetches them from
 * the server when they are missing. loadResource checks the cache. If the files are there it
 * answers at once; if not, requestServerLoad queues the callback. requestServerLoad uses the busy
 * flag so that only one background loadFromServer is started at a time. loadFromServer asks the
 * host for a zip URL, and downloadResource fetches, unpacks and re-checks the files. All queued
 * callbacks are then drained with a success or an error, and a status report is sent
 * asynchronously. The busy flag is cleared only after those notifications.
 */
package com.galleza.common.xolmedia.xolbeauty.fu

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import android.content.Context
import com.galleza.common.xolmedia.log.XolLogPrinterManager
import com.galleza.common.xolmedia.utils.defaultMoshi
import com.galleza.common.xolmedia.utils.ioExecutor
import core.AppConfig
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.ZipInputStream
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import appcontext.AppContextHolder

internal object FUServerResourceLoader {

  /**
   * Callbacks waiting on the current server load; notifyLoaded and notifyError drain them in
   * insertion order, so each queued callback is called at most once.
   */
  val waitingCallbacks by lazy { LinkedBlockingDeque<ResourceLoadCallback>() }
  /**
   * True from the compareAndSet in requestServerLoad until the final line of loadFromServer.
   */
  val isServerLoadTaskBusy by lazy { AtomicBoolean(false) }

  fun loadResource(callback: ResourceLoadCallback?) {
    if (isCacheAvailable()) {
      XolLogPrinterManager.debug(
        "FUServerResourceLoader",
        "资源缓存可用，跳过服务器加载"
      )
      callback?.onLoaded(true)
      // Also drains any callbacks still queued from a load that is in progress, reporting them as
      // cached.
      notifyLoaded(true)
    } else {
      XolLogPrinterManager.debug(
        "FUServerResourceLoader",
        "资源缓存不可用，需要从服务器加载"
      )
      requestServerLoad(callback)
    }
  }

  /**
   * Runs on ioExecutor. The outer runCatching covers URL lookup failures and the inner one covers
   * download or unzip failures; both send status 2, while success sends status 1.
   */
  private fun loadFromServer() {
    val config = appConfig()
    if (config != null) {
      val client = config.okHttpClient
      runCatching {
        // For example, it yields
        // host/api/kaiming/media/sdk/resource?sdk=fu&sdk_version=8.13.1-inke, because encodedPath
        // replaces any path already in the host.
        val url = config.xolMediaHost.toHttpUrl()
          .newBuilder()
          .encodedPath("/api/kaiming/media/sdk/resource")
          .addQueryParameter("sdk", "fu")
          .addQueryParameter("sdk_version", "8.13.1-inke")
          .build()

        XolLogPrinterManager.debug(
          "FUServerResourceLoader",
          "开始请求资源 URL: $url"
        )
        val response = client.newCall(
          Request.Builder()
            .url(url)
            .get()
            .build()
        ).execute()

        val text = response.body!!.string()
        XolLogPrinterManager.debug(
          "FUServerResourceLoader",
          "资源 URL 请求结束：$text"
        )
        // Expects {"data":{"url":...}}; a missing key throws JSONException, which lands in the
        // outer onFailure.
        val resourceUrl = JSONObject(text).getJSONObject("data").getString("url")
        XolLogPrinterManager.debug(
          "FUServerResourceLoader",
          "资源 URL：$resourceUrl"
        )
        if (resourceUrl.isEmpty()) {
          throw IllegalStateException("异常的资源 URL：$resourceUrl")
        }
        resourceUrl
      }.onSuccess { resourceUrl ->
        runCatching {
          downloadResource(client, config, resourceUrl)
        }.onSuccess {
          // false tells callbacks that the files were just downloaded and did not already exist.
          notifyLoaded(false)
          reportDownloadResultAsync(config, 1)
        }.onFailure { resourceDownloadException ->
          val errorMsg = "资源下载失败: ${resourceDownloadException.message}"
          XolLogPrinterManager.warn(
            "FUServerResourceLoader",
            errorMsg
          )
          notifyError(errorMsg)
          reportDownloadResultAsync(config, 2)
        }
      }.onFailure {
        val errorMsg = "资源 URL 获取失败: ${it.message}"
        XolLogPrinterManager.warn("FUServerResourceLoader", errorMsg)
        notifyError(errorMsg)
        reportDownloadResultAsync(config, 2)
      }
    } else {
      // No report is sent on this path because reporting needs the config.
      XolLogPrinterManager.warn(
        "FUServerResourceLoader",
        "资源加载任务失败, OkhttpClient 为空"
      )
      notifyError("资源加载任务失败, OkhttpClient 为空")
    }
    // Reached on every path, so a later requestServerLoad can start a fresh task.
    isServerLoadTaskBusy.set(false)
  }

  fun appConfig(): AppConfig? = AppContextHolder.appConfig

  /**
   * Both bundles must exist as regular files; with no config it returns false.
   */
  fun isCacheAvailable(): Boolean {
    val application = appConfig()?.application
    if (application == null) {
      XolLogPrinterManager.warn(
        "FUServerResourceLoader",
        "无法检查资源是否可用，没有缓存的配置"
      )
      return false
    }
    val aiFaceProcessorBundle = getAiFaceProcessorBundle(application)
    if (aiFaceProcessorBundle.isFile && aiFaceProcessorBundle.exists()) {
      val faceBeautificationBundle = getFaceBeautificationBundle(application)
      if (faceBeautificationBundle.isFile && faceBeautificationBundle.exists()) {
        return true
      } else {
        XolLogPrinterManager.warn(
          "FUServerResourceLoader",
          "资源文件 ${faceBeautificationBundle.canonicalPath} 不可用"
        )
        return false
      }
    }
    XolLogPrinterManager.warn(
      "FUServerResourceLoader",
      "资源文件 ${aiFaceProcessorBundle.canonicalPath} 不可用"
    )
    return false
  }

  /**
   * Both paths sit under filesDir/fu-8.13.1-inke, the same root the zip is unpacked into, so the
   * archive must contain model/ and graphics/ entries.
   */
  fun getAiFaceProcessorBundle(context: Context): File = File(
    context.filesDir,
    "fu-8.13.1-inke/model/ai_face_processor_lite.bundle"
  )

  fun getFaceBeautificationBundle(context: Context): File = File(
    context.filesDir,
    "fu-8.13.1-inke/graphics/face_beautification.bundle"
  )

  /**
   * Holds the whole archive in memory before unpacking. Any failure, including a failed final
   * cache check, is thrown to the caller.
   */
  private fun downloadResource(client: OkHttpClient, config: AppConfig, resourceUrl: String) {
    XolLogPrinterManager.debug(
      "FUServerResourceLoader",
      "开始下载资源: $resourceUrl"
    )
    val response = client.newCall(
      Request.Builder()
        .url(resourceUrl)
        .get()
        .build()
    ).execute()
    ByteArrayOutputStream().use { baos ->
      response.body!!.use { body ->
        body.byteStream().buffered(DEFAULT_BUFFER_SIZE).copyTo(baos)
      }
      val filesContent = baos.toByteArray()
      XolLogPrinterManager.debug(
        "FUServerResourceLoader",
        "资源下载成功."
      )
      ByteArrayInputStream(filesContent).use { bais ->
        val targetRoot = File(config.application.filesDir, "fu-8.13.1-inke")

        ZipInputStream(bais).use { zis ->
          var entry = zis.nextEntry

          while (entry != null) {
            val entryName = entry.name
            if (!entry.isDirectory) {
              // For example, entry "model/a.bundle" maps to
              // filesDir/fu-8.13.1-inke/model/a.bundle.
              val target = File(targetRoot.absolutePath + File.separator + entryName)
              // Entries that would resolve outside the target folder are skipped
              if (target.canonicalPath.startsWith(targetRoot.canonicalPath + File.separator)) {
                // Passing the prefix check puts target below targetRoot, so it has a parent
                // directory.
                val parentDir = target.parentFile!!
                if (!parentDir.exists()) {
                  parentDir.mkdirs()
                }
                if (!target.exists()) {
                  target.createNewFile()
                }

                // FileOutputStream truncates an existing file, so a re-download overwrites it;
                // zis.copyTo reads only the current entry.
                FileOutputStream(target).use { fos ->
                  zis.copyTo(fos)
                }
              }
            }
            entry = zis.nextEntry
          }
        }

        XolLogPrinterManager.debug(
          "FUServerResourceLoader",
          "解压资源文件成功."
        )

        // Confirms the archive actually supplied both bundles; if not, the throw makes
        // loadFromServer report failure.
        if (isCacheAvailable()) {
          XolLogPrinterManager.debug(
            "FUServerResourceLoader",
            "加载网络资源成功!!!!"
          )
        } else {
          throw IllegalStateException("网络资源文件错误: $resourceUrl")
        }
      }
    }
  }

  fun requestServerLoad(callback: ResourceLoadCallback?) {
    // Queued before the flag check, so a request that arrives while a task is running is still
    // notified when that task ends.
    callback?.let { waitingCallbacks.add(it) }

    if (isServerLoadTaskBusy.compareAndSet(false, true)) {
      ioExecutor.execute { loadFromServer() }
    } else {
      XolLogPrinterManager.warn(
        "FUServerResourceLoader",
        "服务器任务正在执行，跳过当前请求."
      )
    }
  }

  fun notifyError(msg: String) {
    while (!waitingCallbacks.isEmpty()) {
      // pollFirst can return null if another thread empties the queue between the check and the
      // poll.
      waitingCallbacks.pollFirst()?.onError(msg)
    }
  }

  fun notifyLoaded(hasCache: Boolean) {
    while (!waitingCallbacks.isEmpty()) {
      waitingCallbacks.pollFirst()?.onLoaded(hasCache)
    }
  }

  /**
   * Fire-and-forget report, where status 1 means success and 2 means failure; errors are only
   * logged.
   */
  fun reportDownloadResultAsync(configure: AppConfig, status: Int) {
    ioExecutor.execute {
      runCatching {
        val client = configure.okHttpClient
        val requestModel = ResourceDownloadReportModel("fu", "8.13.1-inke", status)
        val url = configure.xolMediaHost.toHttpUrl()
          .newBuilder()
          .encodedPath("/api/kaiming/media/sdk/resource/result")
          .build()

        // If serialization fails, the POST is sent with an empty body.
        val requestJson: String? = try {
          defaultMoshi.adapter(ResourceDownloadReportModel::class.java).toJson(requestModel)
        } catch (e: Throwable) {
          XolLogPrinterManager.error(
            "XoL_SerializationUtils",
            "$requestModel toJson() fail: ${e.message}",
            e
          )
          ""
        }

        val request = Request.Builder()
          .url(url)
          .post(RequestBody.create("application/json".toMediaTypeOrNull(), requestJson ?: ""))
          .build()
        // The response text is kept only for the success log.
        client.newCall(request).execute().body?.string()
      }.onSuccess {
        XolLogPrinterManager.debug(
          "FUServerResourceLoader",
          "资源下载结果上报服务起成功: $it"
        )
      }.onFailure {
        XolLogPrinterManager.error(
          "FUServerResourceLoader",
          "资源下载上报服务器失败: ${it.message}",
          it
        )
      }
    }
  }

  /**
   * onLoaded gets true when the files already existed and false when they were just downloaded.
   */
  interface ResourceLoadCallback {
    fun onLoaded(hasCache: Boolean)
    fun onError(message: String)
  }
}
