/*
 * Uploads the verification photos to replace the model's local paths with the returned URLs, then
 * submits them. Output paths are chosen on the caller's dispatcher, and everything after that runs
 * on the main thread. Each failure branch clears isUploading, dismisses the progress dialog and
 * shows a toast before stopping. The upload job is tied to the view lifecycle owner, and its
 * callback returns early once the fragment is detached or has no view.
 */
package com.teltario.fjsh.user.verify

import app.toast.ToastHelper
import com.teltario.fjsh.networkretrofit.UploadType
import com.teltario.fjsh.track.UploadImageTrack
import com.teltario.fjsh.util.FileCacheUtil
import com.teltario.fjsh.util.toOwnerLifecycleJob
import com.teltario.fjsh.voice.widget.UploadProgressDialog
import com.galleza.imagepipeline.ImageOptimizer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FragUserVerifyInput.uploadImagesWork(
    list: List<String>,
    loading: UploadProgressDialog,
    progressListener: (sent: Long, total: Long, percent: Float, speed: Long) -> Unit
) {
    // Any exception while choosing paths yields null, which is then handled the same way as an
    // empty list.
    val optimizedPaths = try {
        list.map { filePath ->
            ImageOptimizer.chooseOutputPath(filePath)
        }
    } catch (e: Exception) {
        null
    }

    withContext(Dispatchers.Main) {
        if (optimizedPaths.isNullOrEmpty()) {
            isUploading = false
            loading.dismissSafely()
            ToastHelper.showDelayed("")
        } else if (checkHasErrorOf()) {
            isUploading = false
            loading.dismissSafely()
            ToastHelper.showDelayed(mBinding.label3.text.toString())
        } else {
            UploadType.IMAGE.uploadMultiFile(
                onRequestBack = { resultList ->
                    if (isDetached) return@uploadMultiFile
                    if (view == null) return@uploadMultiFile

                    val firstResult = resultList.firstOrNull()
                    if (firstResult != null && !firstResult.isSuccess) {
                        isUploading = false
                        loading.dismissSafely()
                        ToastHelper.showDelayed("")
                        return@uploadMultiFile
                    }

                    if (checkHasErrorOf()) {
                        isUploading = false
                        loading.dismissSafely()
                        ToastHelper.showDelayed(mBinding.label3.text.toString())
                        return@uploadMultiFile
                    }

                    val urls = resultList.map { item -> item.httpUrl }
                    optimizedPaths.forEachIndexed { index, path ->
                        UploadImageTrack.trackImageUpload(3, path, urls[index])
                        // Each original path is compared against the model's current values so its
                        // URL lands in the slot the path came from; for example, if portrait held
                        // list[0], portrait becomes urls[0]. A path that matches neither slot
                        // leaves the model unchanged.
                        when (list[index]) {
                            verifyModel.portrait.value -> verifyModel.portrait.value = urls[index]
                            verifyModel.verify.value -> verifyModel.verify.value = urls[index]
                        }
                        // The file at the chosen output path is deleted once it has been tracked
                        // and mapped.
                        FileCacheUtil.deleteFile(path)
                    }
                    loading.dismiss()
                    submitUrls(listOf(verifyModel.portrait.value ?: "", verifyModel.verify.value ?: ""))
                },
                listener = progressListener,
                paths = optimizedPaths.toTypedArray()
            ).toOwnerLifecycleJob(viewLifecycleOwner)
        }
    }
}
