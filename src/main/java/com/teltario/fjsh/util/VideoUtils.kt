/*
 * Compresses a local video, then uploads its cover image and the chosen video file. Tips and
 * progress go through UploadProgressHandler, and the outcome goes through DialogListener.
 * submitVideo launches compressVideo on an IO coroutine, and VideoCompressor reports to
 * CompressListener, whose success and failure callbacks both continue into uploadVideo with a
 * flag. uploadVideo uploads the cover first and the video second with one shared progress counter.
 * It ends either with a dismiss and onFinish, or with onResult carrying both URLs.
 */
package com.teltario.fjsh.util

import android.content.Context
import android.net.Uri
import com.teltario.fjsh.networkretrofit.UploadType
import com.galleza.imagepipeline.ImageOptimizer
import com.quavatro.ingkee.base.utils.digest.MD5UtilsCompat
import com.quavatro.ingkee.common.storage.FileCacheManager
import compression.CompressConfiguration
import compression.StorageConfiguration
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2
import tech.fenmeria.compress.CompressionListener
import tech.fenmeria.compress.VideoCompressor
import tech.fenmeria.compress.VideoQuality

object VideoUtils {

    /**
     * convertPath is built from the same cache directory and target name that are handed to the
     * compressor, and uploadVideo checks that path; the outputPath reported in onSuccess is not
     * used.
     */
    private fun compressVideo(
        context: Context, handler: UploadProgressHandler, bean: MediaBean, callback: DialogListener
    ) {
        handler.sendTip("视频压缩中")
        val sourcePath = bean.path
        val uri = Uri.fromFile(File(sourcePath))
        val cacheDir = FileCacheManager.getExternalCacheDir2(null)
        val targetName = "${bean.dateAdd}_${bean.duration}.mp4"
        val convertPath = File(cacheDir, targetName).absolutePath
        VideoCompressor.start(context, listOf(uri), false, StorageConfiguration(cacheDir), CompressConfiguration(VideoQuality.MEDIUM, true, 5, false, null, listOf(targetName)), CompressListener(handler, context, bean, convertPath, callback))
    }

    /**
     * 提交视频
     */
    fun submitVideo(
        scope: CoroutineScope, context: Context, handler: UploadProgressHandler,
        videoBean: MediaBean, callback: DialogListener
    ) {
        // submitVideo returns at once, and results arrive only through callback.
        scope.launch(Dispatchers.IO) {
            compressVideo(context, handler, videoBean, callback)
        }
    }

    private fun uploadVideo(
        context: Context, handler: UploadProgressHandler, bean: MediaBean, convertPath: String,
        isConvertSuccess: Boolean, callback: DialogListener
    ) {
        handler.sendTip("视频上传中")
        var videoPath = convertPath
        // 判断是否需要转换
        val convertFile = File(convertPath)
        val videoFileLengthConverted = convertFile.length()
        val videoFileLength = File(bean.path).length()
        // 大于100B认为有效
        val needConvert = videoFileLengthConverted in 101 until videoFileLength
        Logger2.info(TAG, "uploadVideo begin: isConvertSuccess:$isConvertSuccess, needConvert:$needConvert")

        // Even a smaller, successful output is used only when the retriever reports a video track
        // as "yes"; a read error falls back to the original.
        val hasVideoConverted: Boolean = if (isConvertSuccess && needConvert) {
            val mediaMetadataRetriever = android.media.MediaMetadataRetriever()
            try {
                mediaMetadataRetriever.setDataSource(context, Uri.fromFile(convertFile))
                val hasVideo =
                    mediaMetadataRetriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO)
                Logger2.info(TAG, "mediaMetadataRetriever, hasVideo: $hasVideo")
                hasVideo == "yes"
            } catch (e: Exception) {
                Logger2.error(TAG, "mediaMetadataRetriever, error: $e")
                false
            }
        } else {
            false
        }
        if (!hasVideoConverted) {
            videoPath = bean.path
        }

        // The optimized cover is cached under the MD5 of the cover path. A non-empty cached file
        // is reused, otherwise the cover is optimized into it again, and if that fails the
        // original cover is uploaded.
        val temp = File(FileCacheManager.getImageCacheDir2(), MD5UtilsCompat.encode(bean.cover))
        val coverPath: String =
            if (temp.exists() && temp.length() > 0) temp.absolutePath else {
                if (ImageOptimizer.optimizePaths(bean.cover, temp.absolutePath)) {
                    temp.absolutePath
                } else {
                    bean.cover
                }
            }

        val totalLength = File(coverPath).length() + File(videoPath).length()
        var totalSum = 0L
        var lastSum = 0L
        // The listener treats bytesWritten as a running count per upload and adds only its
        // increase since lastSum. E.g. a 200 KB cover and an 800 KB video give 20% when the cover
        // finishes and 60% at 400 KB of video, capped at 100.
        val totalListener = { bytesWritten: Long, contentLength: Long, progress: Float, speed: Long ->
                totalSum += bytesWritten - lastSum
                val f_progress = (totalSum * 100 / totalLength).toInt().coerceAtMost(100)
                lastSum = bytesWritten
                handler.sendProgress(f_progress)
            }
        // 封面图优先上传，失败时不再上传视频
        val coverUploadHttpUrl: String = UploadType.IMAGE.uploadSync(coverPath, totalListener)?.httpUrl ?: ""
        if (coverUploadHttpUrl.isBlank()) {
            handler.sendDismiss()
            callback.onFinish()
        } else {
            // Resetting lastSum lets the video's first running count start from zero instead of
            // being offset by the cover's final count.
            lastSum = 0
            val videoUploadHttpUrl: String = UploadType.VIDEO.uploadSync(videoPath, totalListener)?.httpUrl ?: ""
            if (videoUploadHttpUrl.isBlank()) {
                handler.sendDismiss()
                callback.onFinish()
            } else {
                // The compressed file is removed after both uploads succeed whenever compression
                // reported success, whether or not it was the file uploaded.
                if (isConvertSuccess) convertFile.delete()
                callback.onResult(videoUploadHttpUrl, coverUploadHttpUrl)
            }
        }
    }

    private class CompressListener(
        private val handler: UploadProgressHandler,
        private val context: Context,
        private val bean: MediaBean,
        private val convertPath: String,
        private val callback: DialogListener
    ) : CompressionListener {
        override fun onProgress(index: Int, percent: Float) {
            handler.sendProgress(percent.toInt())
        }

        override fun onStart(index: Int) {

        }

        override fun onCancelled(index: Int) {

        }

        /**
         * Success passes true and failure passes false, so a failed compression still uploads,
         * using the original file.
         */
        override fun onSuccess(index: Int, size: Long, outputPath: String?) {
            val mb = size / (1024 * 1024).toFloat()
            Logger2.info(TAG, "success $mb MB")
            uploadVideo(context, handler, bean, convertPath, true, callback)
        }

        override fun onFailure(index: Int, failureMessage: String) {
            Logger2.info(TAG, "fail $failureMessage")
            uploadVideo(context, handler, bean, convertPath, false, callback)
        }
    }

    private const val TAG = "videoUtils"
}
