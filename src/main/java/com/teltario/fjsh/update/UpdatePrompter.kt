/*
 * Decides what the user sees once XUpdate has an update result. showPrompt casts the entity to
 * AppUpdateEntity and picks one path: a silent download when showDialog is false, a "latest
 * version" dialog only for the setting scene, a forced dialog with no decline button, or an
 * optional dialog with a decline button. Button taps are tracked with the entity's updateId, and
 * the forced path reports download progress on its positive button through
 * DownloadProgressCallback.
 */
package com.teltario.fjsh.update

import tracking.EventTracker as TrackSender
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.view.KeyEvent
import android.widget.Button
import com.teltario.fjsh.track.UserLevelClickTrack
import com.teltario.fjsh.track.UserLevelUpTrack
import com.teltario.fjsh.update.entity.AppUpdateEntity
import com.galleza.common.appupdate.entity.PromptEntity
import com.galleza.common.appupdate.entity.UpdateEntity
import com.galleza.common.ui.dialog.IkAlertDialog
import java.io.File
import java.lang.ref.WeakReference
import kotlin.math.roundToInt
import logging.Logger2
import com.galleza.common.appupdate.proxy.IUpdatePrompter
import com.galleza.common.appupdate.proxy.IUpdateProxy
import com.galleza.common.appupdate.proxy.OnFileDownloadListener

/**
 * When showDialog is false, an available update goes straight to updateProxy.c and no dialog is shown.
 */
class UpdatePrompter(var from:String, var showDialog:Boolean) : IUpdatePrompter {

  // from 为检查更新的场景，作为 scene 参数传入，
  // setting：表示设置里检查更新

  override fun showPrompt(
    updateEntity: UpdateEntity,
    updateProxy: IUpdateProxy,
    promptEntity: PromptEntity,
  ) {
    Logger2.log("App Update showPrompt from = $from  $showDialog")
    // Throws ClassCastException unless the entity is an AppUpdateEntity, which is the type
    // UpdateResultParser produces.
    val versionEntity = updateEntity as AppUpdateEntity
    if (!showDialog) {
      if (versionEntity.isHasUpdate) {
        updateProxy.startDownload(versionEntity, null)
      }
      return
    }
    // When there is no update, only the "setting" scene gets a dialog; other scenes show nothing.
    if (!versionEntity.isHasUpdate) {
      if ("setting" == from) {
        showLatestVersionDialog(updateProxy)
      }
    } else {
      if (versionEntity.isForce) {
        // The level-up event is sent as soon as the forced dialog is shown, before any tap.
        TrackSender.send(UserLevelUpTrack(versionEntity.updateId))
        showForceDialog(updateEntity, updateProxy)
      } else {
        //个性提示更新
        showOptionalDialog(updateEntity, updateProxy)
      }
    }
  }

  private fun getContent(versionEntity: AppUpdateEntity): String {
    return versionEntity.updateContent
  }

  /**
   * 强制更新没有下次再说按钮
   *
   * @param updateEntity 新版本信息
   *
   * @param updateProxy  更新代理
   */
  private fun showForceDialog(updateEntity: UpdateEntity?, updateProxy: IUpdateProxy) {
    val versionEntity = updateEntity as AppUpdateEntity
    var content = getContent(versionEntity)
    // Returning true for KEYCODE_BACK consumes back presses, and together with
    // setCancelable(false) the dialog offers no decline path.
    val builder: IkAlertDialog.AlertBuilder =
      IkAlertDialog.AlertBuilder(updateProxy.getContext())
        .setTitle(versionEntity.title).setMessage(content)
        .setPositiveButtonAndDismiss(
          versionEntity.positiveText, false
        ) { dialog: DialogInterface, _: Int ->
          val updateId = versionEntity.updateId
          TrackSender.send(
            UserLevelClickTrack(
              updateId, "yes"
            )
          )
          // Passing DownloadProgressCallback lets the dialog's positive button show progress; the
          // callback is built from the dialog, so the dialog must be an IkAlertDialog.
          updateProxy.startDownload(
            updateEntity, DownloadProgressCallback(dialog)
          )
        }
        .setOnKeyListener { _: DialogInterface?, keyCode: Int, event: KeyEvent? ->
          keyCode == KeyEvent.KEYCODE_BACK
        }
        .setCancelable(false)
    builder.show()
  }

  private fun showLatestVersionDialog(updateProxy: IUpdateProxy) {
    IkAlertDialog.AlertBuilder(updateProxy.getContext())
      .setTitle("提示")
      .setMessage("当前已经是最新版本啦！")
      .setNegativeButton("我知道了") { dialogInterface, i -> }
      .show()
  }

  /**
   * 可选更新有下次再说按钮
   *
   * @param updateEntity 新版本信息
   * @param updateProxy  更新代理
   */
  private fun showOptionalDialog(updateEntity: UpdateEntity?, updateProxy: IUpdateProxy) {
    val versionEntity = updateEntity as AppUpdateEntity
    val content = getContent(versionEntity)
    // Declining only records a "no" click; no other action is taken for it here.
    val builder: IkAlertDialog.AlertBuilder =
      IkAlertDialog.AlertBuilder(updateProxy.getContext())
        .setTitle(versionEntity.title).setMessage(content)
        .setPositiveButton(versionEntity.positiveText) { dialog: DialogInterface?, which: Int ->
          TrackSender.send(
            UserLevelClickTrack(
              versionEntity.updateId, "yes"
            )
          )
          // The optional path downloads without a progress listener, so no progress is shown on
          // this dialog.
          updateProxy.startDownload(updateEntity, null)
        }
        .setNegativeButton(versionEntity.negativeText) { dialog: DialogInterface?, which: Int ->
          TrackSender.send(
            UserLevelClickTrack(
              versionEntity.updateId, "no"
            )
          )
        }
    builder.show()
  }

  companion object


  /**
   * Holds the positive button through a WeakReference, so the listener does not keep the button
   * alive, and each text update is skipped once the button is gone.
   */
  private class DownloadProgressCallback(dialog: DialogInterface) : OnFileDownloadListener {
    private val buttonRef: WeakReference<Button>

    @SuppressLint("SetTextI18n")
    override fun onProgress(progress: Float, total: Long) {
      // Progress is treated as a fraction: 0.456 becomes 45.6, rounds to 46 and is shown as "46%".
      val newProgress: Int = (progress * 100).roundToInt()
      val button = buttonRef.get()
      if (button != null) {
        button.text = "正在下载: " + newProgress + "%"
      }
    }

    override fun onError(throwable: Throwable?) {
    }

    override fun onCompleted(file: File?): Boolean {
      val button = buttonRef.get()
      if (button != null) {
        button.text = "点击安装"
      }
      return true
    }

    override fun onStart() {
      val button = buttonRef.get()
      if (button != null) {
        button.text = "正在下载.."
      }
    }

    init {
      // The button is fetched once at construction; the cast throws unless the dialog is an
      // IkAlertDialog.
      buttonRef = WeakReference((dialog as IkAlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
    }
  }
}
