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
import p5.f_2
import p5.g_2

/**
 * When showDialog is false, the entity goes straight to updateProxy.c and no dialog is shown.
 */
class UpdatePrompter(var from:String, var showDialog:Boolean) : f_2 {

  // from 为检查更新的场景，作为 scene 参数传入，
  // setting：表示设置里检查更新

  override fun a(
    updateEntity: UpdateEntity,
    updateProxy: g_2,
    promptEntity: PromptEntity,
  ) {
    Logger2.log("App Update showPrompt from = $from  $showDialog")
    // The cast throws ClassCastException unless the parser produced an AppUpdateEntity.
    val versionEntity = updateEntity as AppUpdateEntity
    if (!showDialog) {
      updateProxy.c(versionEntity, null)
      return
    }
    // When there is no update, only the setting scene shows a dialog. Other scenes stay silent.
    if (!versionEntity.isHasUpdate) {
      if ("setting" == from) {
        showLatestVersionDialog(updateProxy)
      }
    } else {
      if (versionEntity.isForce) {
        // A forced update is tracked when it is prompted, before the user makes any choice.
        TrackSender.send(UserLevelUpTrack(versionEntity.updateId))
        showForceDialog(updateEntity, updateProxy)
      } else {
        //个性提示更新
        showOptionalDialog(updateEntity, updateProxy)
      }
    }
  }

  private fun getContent(versionEntity: AppUpdateEntity): String {
    var content = versionEntity.updateContent

    return content
  }

  /**
   * 强制更新没有下次再说按钮
   *
   * @param updateEntity 新版本信息
   *
   * @param updateProxy  更新代理
   */
  private fun showForceDialog(updateEntity: UpdateEntity?, updateProxy: g_2) {
    val versionEntity = updateEntity as AppUpdateEntity
    var content = getContent(versionEntity)
    val builder: IkAlertDialog.a_2 =
      IkAlertDialog.a_2(updateProxy.getContext())
        .o(versionEntity.title).d(content)
        .m(
          versionEntity.positiveText, false
        ) { dialog: DialogInterface, _: Int ->
          val updateId = versionEntity.updateId
          TrackSender.send(
            UserLevelClickTrack(
              updateId, "yes"
            )
          )
          // The progress callback rewrites the positive button text while the download runs.
          updateProxy.c(
            updateEntity, DownloadProgressCallback(dialog)
          )
        }
        .i { _: DialogInterface?, keyCode: Int, event: KeyEvent? ->
          val enable: Boolean = keyCode == KeyEvent.KEYCODE_BACK
          enable
        }
        .b(false)
    builder.p()
  }

  private fun showLatestVersionDialog(updateProxy: g_2) {
    IkAlertDialog.a_2(updateProxy.getContext())
      .o("提示")
      .d("当前已经是最新版本啦！")
      .f("我知道了") { dialogInterface, i -> }
      .p()
  }

  /**
   * 可选更新有下次再说按钮
   *
   * @param updateEntity 新版本信息
   * @param updateProxy  更新代理
   */
  private fun showOptionalDialog(updateEntity: UpdateEntity?, updateProxy: g_2) {
    val versionEntity = updateEntity as AppUpdateEntity
    val content = getContent(versionEntity)
    val builder: IkAlertDialog.a_2 =
      IkAlertDialog.a_2(updateProxy.getContext())
        .o(versionEntity.title).d(content)
        .l(versionEntity.positiveText) { dialog: DialogInterface?, which: Int ->
          TrackSender.send(
            UserLevelClickTrack(
              versionEntity.updateId, "yes"
            )
          )
          // An optional update starts with no progress callback, so this dialog shows no download
          // progress.
          updateProxy.c(updateEntity, null)
        }
        .f(versionEntity.negativeText) { dialog: DialogInterface?, which: Int ->
          TrackSender.send(
            UserLevelClickTrack(
              versionEntity.updateId, "no"
            )
          )
        }
    builder.p()
  }

  companion object


  /**
   * The button is held weakly so that a download outliving the dialog does not keep its views
   * alive.
   */
  private class DownloadProgressCallback(dialog: DialogInterface) : r5.a_2 {
    private val buttonRef: WeakReference<Button>

    @SuppressLint("SetTextI18n")
    override fun a(progress: Float, total: Long) {
      // progress is a fraction, so 0.456f * 100 rounds to 46, shown as 46%.
      val newProgress: Int = (progress * 100).roundToInt()
      val button = buttonRef.get()
      if (button != null) {
        button.text = "正在下载: " + newProgress + "%"
      }
    }

    override fun onError(throwable: Throwable?) {
    }

    override fun b(file: File?): Boolean {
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
      buttonRef = WeakReference((dialog as IkAlertDialog).a(DialogInterface.BUTTON_POSITIVE))
    }
  }
}
