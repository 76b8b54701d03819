/*
 * After a successful avatar update, refreshes the view model's glue and shows a toast saying the
 * upload awaits review.
 */
package com.teltario.fjsh.userinfo

import com.quavatro.ingkee.entity.UserDataBean
import app.toast.ToastHelper

private class UploadAvatarSuccess(private val edit: FragUserInfoEdit) : (UserDataBean) -> Unit {
    override fun invoke(it: UserDataBean) {
        edit.viewModel.glue.refresh()
        ToastHelper.showDelayed("上传成功，请等待审核结果")
    }
}
