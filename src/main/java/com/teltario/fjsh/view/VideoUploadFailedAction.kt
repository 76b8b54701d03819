/*
 * Shows a delayed upload-failure toast and logs the result model's error message and code under
 * the UserInfoView tag.
 */
package com.teltario.fjsh.view

import com.cynorex.network.BaseModel
import logging.Logger2
import app.toast.ToastHelper

internal object VideoUploadFailedAction : (BaseModel<*>) -> Unit{
    override fun invoke(model: BaseModel<*>) {
        ToastHelper.showDelayed("视频上传失败")
        Logger2.e("UserInfoView", "add video failed" + ",msg=" + model.errorMsg + " code=" + model.errorCode)
    }
}
