/*
 * Hooks into app lifecycle events to clean up cached crop images and to pre-download two
 * configured cover images. Cleanup runs on the app scope's IO dispatcher. It deletes the .png
 * files in the crop cache directory and then removes the matching MediaStore image rows. Cover
 * images go into the image cache directory under names from banImageFileName, which is public so
 * callers can find the same file, and a download is skipped when the file already exists. onAttach
 * and onStartUp can both start cleanup.
 */
package com.teltario.fjsh.base

import android.content.Context
import android.provider.MediaStore
import app.device.AppContext
import com.teltario.fjsh.AppConfigManager
import com.quavatro.ingkee.base.utils.digest.DigestUtils
import com.quavatro.ingkee.common.storage.FileCacheManager
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.mechanism.image.ImageDownloader
import com.quavatro.ingkee.photoselector.crop.PhotoCropActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import logging.Logger2
import component.AppComponent

/**
 * 缓存组件：
 * 1. 清理裁剪缓存；
 * 2. 下载封面缓存；
 */
object CacheComponent : AppComponent() {
    /**
     * Cleanup before privacy consent is skipped here, but onStartUp still runs it later without
     * that check.
     */
    override fun onAttach(context: Context) {
        //没同意隐私协议，不提前初始化缓存
        if (!KvUtils.isPrivacyAgreed()) return
        cacheInit(context)
    }

    override fun onStartUp() {
        //初始化裁剪缓存
        cacheInit(AppContext.getAppContext())
    }

    /**
     * Both downloads run one after the other in a single IO coroutine, so the small image starts
     * only after the large one returns.
     */
    override fun onAppStartUp() {
        //下载封面图片
        AppStateComponent.getAppScope().launch(Dispatchers.IO) {
            downloadBanImage(AppConfigManager.videoBanImg)
            downloadBanImage(AppConfigManager.videoBanImgSmall)
        }
    }


    /**
     * 下载封面URL
     */
    private fun downloadBanImage(url: String?) {
        // A null or empty URL from the config means no image is configured, so nothing is
        // downloaded.
        if (url == null || url.isEmpty()) return
        val ban = banImageFileName(url)
        val file = File(FileCacheManager.getImageCacheDir2(), ban)
        // The name depends only on the URL's MD5, so the same URL always maps to the same file,
        // and an existing file stops a second download.
        if (!file.exists()) {
            ImageDownloader.saveImageToFile(url, file)
            Logger2.info("CacheComponent, banImgUrl download: $ban")
        }
    }

    /**
     * 根据图片URL生成新的文件名
     */
    fun banImageFileName(banImgUrl: String) = "ban" + DigestUtils.md5Hex(banImgUrl)

    /**
     * The crop directory path is read on the calling thread, and the file work happens in the IO
     * coroutine.
     */
    private fun cacheInit(context: Context) {
        //裁剪缓存文件夹
        val cropDir = PhotoCropActivity.getCropCacheDir()
        //清除缓存
        AppStateComponent.getAppScope().launch(Dispatchers.IO) {
            val cacheFile = File(cropDir)
            if (cacheFile.exists() && cacheFile.isDirectory) {
                try {
                    //需要删除的文件
                    val delFiles = ArrayList<File>()
                    // Only names ending in .png are listed, and listFiles returns null on an I/O
                    // error, which the let below skips.
                    val files: Array<File>? = cacheFile.listFiles { pathname ->
                        pathname.name.endsWith(".png")
                    }
                    files?.let {
                        for (file in it) {
                            // Only files that were really deleted are collected, so MediaStore
                            // rows are removed only for images that are gone from disk.
                            if (file.exists() && file.delete()) {
                                delFiles.add(file)
                            }
                        }
                    }
                    //清除已删除文件在媒体库中的记录
                    for (file in delFiles) {
                        deleteImagesByPath(context, file.absolutePath)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    //清除映射
    private fun deleteImagesByPath(context: Context, path: String) {
        // The LIKE pattern is the path followed by %, so it matches any indexed DATA value that
        // starts with this path, not just an exact match.
        val where = MediaStore.Images.Media.DATA + " like ?"
        try {
            val contentResolver = context.contentResolver
            // A failed delete is only logged, so one bad row does not stop the loop over the other
            // files.
            contentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, where, arrayOf("$path%"))
        } catch (e: Exception) {
            Logger2.error("CacheComponent, clear crop cache error." + e.message)
        }
    }
}
