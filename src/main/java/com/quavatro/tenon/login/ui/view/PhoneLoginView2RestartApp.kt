/*
 * Logs out and sets the test flag to the opposite of isTest. It then closes the loading dialog and
 * waits two seconds. Finally, it starts the launcher activity in a new, cleared task, finishes all
 * activities and kills its own process.
 */
package com.quavatro.tenon.login.ui.view

import android.content.Intent
import android.os.Process
import com.quavatro.ingkee.base.ui.dialog.InkeDialogTwoButton
import com.quavatro.ingkee.mechanism.user.LoginManager
import dialog.DialogHelper
import kotlinx.coroutines.delay
import tech.fenmeria.config.InkeConfig

/**
 * 切换环境后重启 APP
 */
internal suspend fun PhoneLoginView2.restartAfterHostChange(
    isTest: Boolean,
    loadingDialog: InkeDialogTwoButton
) {
    // 退出登录
    LoginManager.logout(14)
    // 切换环境
    InkeConfig.setTestEnable(!isTest)

    // 关闭对话框
    DialogHelper.dismiss(loadingDialog)
    // 延迟
    delay(2000L)
    // 重启
    context.let { ctx ->
        val intent = Intent()

        intent.setClassName(ctx, "com.teltario.fjsh.LauncherActivity")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        ctx.startActivity(intent)

        com.blankj.utilcode.util.ActivityUtils.finishAllActivities()
    }
    // This runs after startActivity, so the launch is already requested before the process ends.
    Process.killProcess(Process.myPid())
}
