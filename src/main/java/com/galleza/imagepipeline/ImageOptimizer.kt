/*
 * Shrinks a JPEG or PNG file by sending it to LibJpegTurbo or LibPngQuant, chosen by the mime type
 * read from the file header. Calls run chooseOutputPath → optimizePaths → optimize →
 * optimizeInternal. optimizeInternal reports every failure by throwing ImagePipelineException:
 * missing or empty input, an unsupported type, a library error, or output that is empty or not
 * smaller. optimize catches it through safeInvoke, logs it and returns false, so callers only see
 * a Boolean. Apart from files on disk, the object keeps no state.
 */
package com.galleza.imagepipeline

import android.graphics.BitmapFactory
import com.galleza.jpegturbo.LibJpegTurbo
import com.galleza.pngquant.LibPngQuant
import logging.Logger2
import java.io.File

object ImageOptimizer {

    @JvmStatic
    fun chooseOutputPath(source: String): String {
        // For source "/a/b.jpg" the optimized copy is written to "/a/b.jpg.temp".
        val optimized = "$source.temp"
        val optimizeResult = optimizePaths(source, optimized)
        if (!optimizeResult) {
            return source
        }
        // Override source file if it optimized successful.
        if (File(source).delete()) {
            if (File(optimized).renameTo(File(source))) {
                return source
            }
        }
        return optimized

    }

    @JvmStatic
    fun optimize(source: File, target: File): Boolean {
        // optimizeInternal either returns true or throws, so flag ends true exactly when a smaller
        // output was produced.
        var flag = false
        safeInvoke(
                whenCatch = { e -> Logger2.error(e.message) },
                whenTry = {
                    flag = optimizeInternal(source, target)
                }
        )
        Logger2.debug("ImageOptimizer#Optimize ${source.name} result=$flag")
        return flag
    }

    @JvmStatic
    fun optimizePaths(source: String, target: String): Boolean {
        // Blank paths return false before any file access or logging.
        if (source.isNotBlank() && target.isNotBlank()) {
            return optimize(File(source), File(target))
        }
        return false
    }

    /**
     * inJustDecodeBounds makes BitmapFactory read only the header, so no pixels are allocated.
     * outMimeType is null when the format isn't recognised, which maps to "".
     */
    fun getMimeType(source: File): String {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(source.absolutePath, options)
        Logger2.debug("ImageOptimizer#Decode ${source.name} mime type:${options.outMimeType}.")
        return options.outMimeType ?: ""
    }

    private fun optimizeInternal(source: File, target: File): Boolean {
        if (!source.exists() || source.length() <= 0) {
            throw ImagePipelineException("Source file ${source.name} is EMPTY.")
        }
        val mime = getMimeType(source)
        // Both "image/jpeg" and "image/jpg" are accepted, ignoring case.
        val isJpeg = "image/jpeg".equals(mime, true) || "image/jpg".equals(mime, true)
        // isPng is true only when isJpeg is false, so at most one flag holds and the when below
        // runs exactly one library.
        val isPng = !isJpeg && "image/png".equals(mime, true)
        if (!isJpeg && !isPng) {
            throw ImagePipelineException("Source file ${source.name} is either JPEG nor PNG.")
        }
        Logger2.debug("ImageOptimizer#Optimize ${source.name} start..." + isJpeg.toString() + ", " + isPng.toString())
        // Anything thrown in whenTry, including the ImagePipelineExceptions raised below, is
        // rethrown as a new ImagePipelineException that keeps the message. optimize therefore
        // catches a single type.
        safeInvoke(
                whenCatch = { e ->
                    throw ImagePipelineException(e.message ?: "UNKNOWN exception while optimize source file ${source.name}.")
                },
                whenTry = {
                    when {
                        isJpeg -> LibJpegTurbo.optimize(source, target)
                        isPng -> LibPngQuant.optimize(source, target)
                    }
                    if (!target.exists() || target.length() <= 0) {
                        throw ImagePipelineException("Target file ${target.name} is EMPTY.")
                    }
                    Logger2.debug("ImageOptimizer#Optimize result:source=${source.length()}, optimized=${target.length()}")
                    if (target.length() >= source.length()) {
                        throw ImagePipelineException("CANNOT optimize source file  ${source.name}.")
                    }
                }
        )
        Logger2.debug("ImageOptimizer#Optimize ${source.name} finish.")
        return true
    }

}
