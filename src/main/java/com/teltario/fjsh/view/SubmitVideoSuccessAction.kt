/*
 * Ignores the result model, shows a delayed upload-success toast, then asks the holder's view
 * model to request video again.
 */
package com.teltario.fjsh.view

import com.teltario.fjsh.view.UserInfoView.VideoVH
import com.cynorex.network.BaseModel
import app.toast.ToastHelper

internal class SubmitVideoSuccessAction(private val holder: VideoVH) : (BaseModel<*>) -> Unit{
    override fun invoke(p1: BaseModel<*>) {
        ToastHelper.showDelayed("视频上传成功")
        holder.vm.reqVideo()
    }
}
