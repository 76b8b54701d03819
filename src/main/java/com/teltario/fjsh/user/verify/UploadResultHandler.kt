/*
 * Runs after a verification upload response. It shows a toast, refreshes the user record when its
 * portrait differs from the first uploaded one, moves the verify stage to 3, and ends the
 * uploading state.
 */
package com.teltario.fjsh.user.verify

import app.toast.ToastHelper
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.cynorex.network.BaseModel
import com.quavatro.ingkee.mechanism.user.UserManager

class UploadResultHandler(
    private val portraits: List<String>,
    private val input: FragUserVerifyInput
) : (BaseModel<*>) -> Unit {
    override fun invoke(result: BaseModel<*>) {
        ToastHelper.showDelayed("")

        val repository = UserModelRepositoryGlue.getInstance(
            UserManager.getInstance().getUid()
        )
        // portraits must be non-empty, because portraits[0] throws on an empty list. A null user
        // also compares unequal, which triggers a refresh.
        if (repository.getOrLoadUser()?.portrait != portraits[0]) {
            repository.refreshUser()
        }

        // postValue allows this call off the main thread, and observers receive stage 3
        // asynchronously.
        input.verifyModel.stage.postValue(3)

        input.mBinding.label6.isEnabled = false
        input.isUploading = false
    }

}
