/*
 * Closes the holder's loading dialog, if one is set, whatever result model it receives.
 */
package com.teltario.fjsh.view

import com.teltario.fjsh.view.UserInfoView.VideoVH
import com.cynorex.network.BaseModel

internal class VideoDialogDismissAction(private val holder: VideoVH) : (BaseModel<*>)-> Unit{
    override fun invoke(model: BaseModel<*>) {
        holder.loading?.dismiss()
    }
}
