/*
 * Sets up file logging through Logger2 and routes the opensdk Log class's output into it. Setup
 * runs at attach when privacy was already agreed, or later from onUserAgreePrivacy. onAppStart
 * installs the adapter whatever the consent state.
 */
package com.teltario.fjsh.base

import android.app.Application
import android.content.Context
import com.quavatro.ingkee.common.storage.FileCacheManager
import com.quavatro.ingkee.common.storage.KvUtils
import com.tencent.mars.xlog.Xlog
import com.tencent.mm.opensdk.utils.ILog
import com.tencent.mm.opensdk.utils.Log
import component.AppComponent
import app.device.AppContext
import logconfig.XlogConfig
import logging.Logger2

class XlogComponent : AppComponent() {

  override fun initContext(context: Context) {
    if (KvUtils.isPrivacyAgreed()) {
      initXlog(context)
    }
  }

  override fun onAppStart(application: Application) {
    setupLogImpl()
  }

  override fun onUserAgreePrivacy() {
    initXlog(AppContext.getAppContext())
  }

  private fun setupLogImpl() {
    Log.setLogImpl(XlogLogAdapter())
  }

  private fun initXlog(context: Context) {
    val config = XlogConfig()
    config.name = "fjsh"
    config.logDir = FileCacheManager.getRecorderLogDir().absolutePath
    config.cacheDir = FileCacheManager.getRecorderLogFilesDir().absolutePath
    config.consoleLog = false
    config.namePrefix = "fjsh"
    // The config gets 70 * 1024 * 1024 = 73,400,320 bytes; Xlog.setMaxFileSize below then sets 3 *
    // 1024 * 1024 = 3,145,728 bytes after Logger2.setup has run.
    config.maxFileSize = 70 * 1024 * 1024L
    config.level = 1
    Logger2.setup(context, config, null)
    Xlog.setMaxFileSize(3 * 1024 * 1024.toLong())
  }

  /**
   * v goes straight to Logcat, d and i both go to Logger2.info, and w and e go to warn and error.
   */
  internal class XlogLogAdapter : ILog {
    override fun v(tag: String, msg: String) {
      android.util.Log.v(tag, msg)
    }

    override fun i(tag: String, msg: String) {
      Logger2.info(tag, msg)
    }

    override fun d(tag: String, msg: String) {
      Logger2.info(tag, msg)
    }

    override fun w(tag: String, msg: String) {
      Logger2.warn(tag, msg)
    }

    override fun e(tag: String, msg: String) {
      Logger2.error(tag, msg)
    }
  }
}
