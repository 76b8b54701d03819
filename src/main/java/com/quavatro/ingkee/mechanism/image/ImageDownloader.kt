/*
 * Fetches images through the Fresco pipeline. downloadImage and loadBitmap suspend until a
 * subscriber resumes them with a cached file path or a bitmap, and saveImageToFile writes to a
 * caller's file without waiting. downloadSync blocks on a fetch and then reads the file from the
 * main disk cache through getCachedFile, using the same cache key before and after.
 */
package com.quavatro.ingkee.mechanism.image

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import app.device.AppContext
import com.facebook.binaryresource.FileBinaryResource
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSources
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import executor.ExecutorProvider

object ImageDownloader{

    //下载到本地图片转换
    suspend fun downloadImage(url: String, fileName: String, width: Int, height: Int):String = suspendCancellableCoroutine {cont ->
        if (url.isEmpty() || fileName.isEmpty()) {
            // Empty input resumes with the same empty string the subscriber uses for failure.
            cont.resume("")
            return@suspendCancellableCoroutine
        }
        val imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
            .setProgressiveRenderingEnabled(true)

        // Resizing applies only when both sizes are positive; otherwise the image decodes at its
        // own size.
        if(width > 0  && height > 0){
            val resizeOptions = ResizeOptions.forDimensions(width, height)
            imageRequestBuilder.resizeOptions = resizeOptions
        }

        val imageRequest = imageRequestBuilder
            .build()

        // 去掉扩展名
        var savePath = fileName
        // For example "photo.v2.jpg" becomes "photo.v2", and that bare name is the file the
        // subscriber writes.
        if (fileName.contains(".")) {
            savePath = fileName.substring(0, fileName.lastIndexOf("."))
        }
        val dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, AppContext.getAppContext())
        // CallerThreadExecutor runs the callback on whichever thread delivers the result, so the
        // file write happens there.
        dataSource.subscribe(CachedPathSubscriber(savePath, cont), CallerThreadExecutor.getInstance())
    }

    fun saveImageToFile(url: String, file: File) {
        if (url.isEmpty()) {
            return
        }
        val imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
            .setProgressiveRenderingEnabled(true)
        val imageRequest = imageRequestBuilder.build()
        val dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, AppContext.getAppContext())
        dataSource.subscribe(BitmapFileSubscriber(file), CallerThreadExecutor.getInstance())
    }


    /** 同步下载到本地并返回文件对象，若已缓存则直接返回 */
    fun downloadSync(url: String): File? {
        if (url.isEmpty()) return null
        val context = AppContext.getAppContext()
        val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
            .setProgressiveRenderingEnabled(true)
            .build()
        // The key comes from the same request that is fetched and is looked up both before and
        // after the fetch.
        val cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, context)
        val cached = getCachedFile(cacheKey)
        if (cached != null) return cached

        val dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, context)
        try {
            // This blocks the calling thread. The decoded image is closed at once because only the
            // disk entry is wanted, and the data source is closed even on error.
            CloseableReference.closeSafely(DataSources.waitForFinalResult(dataSource))
        } catch (e: Exception) {
            Log.e("ImageDownloader", "downloadSync: $e")
        } finally {
            dataSource.close()
        }
        // Null comes back when the fetch left no file-backed entry under this key.
        return getCachedFile(cacheKey)
    }

    /** 从 Fresco 文件缓存查询对应 CacheKey 的文件 */
    fun getCachedFile(cacheKey: com.facebook.cache.common.CacheKey): File? {
        return (ImagePipelineFactory.getInstance().mainFileCache.getResource(cacheKey) as? FileBinaryResource)?.file
    }

    /** 加载图片到 Bitmap */
    suspend fun loadBitmap(url: String?, centerCorp: Boolean = false, request: ImageRequest? = null): Bitmap? = suspendCancellableCoroutine {
        if (url.isNullOrEmpty()) {
            it.resume(null)
            return@suspendCancellableCoroutine
        }

        // A supplied request takes precedence, and url then only has to be non-empty.
        val imageRequest = request ?: ImageRequest.fromUri(url)
        val dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, null)
        dataSource.subscribe(BitmapCropSubscriber(it, centerCorp), ExecutorProvider.get())
    }

}
