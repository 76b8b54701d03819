package com.teltario.fjsh.util

import com.quavatro.ingkee.common.storage.FileCacheManager
import java.io.File
import java.net.URL

/**
 * Face detection for an image at this http URL: the image is downloaded to a temp cache file and
 * checked like an album pick, then the file is removed. Blocking, so call it off the main thread.
 * As in detectFaceInFile, a failure to fetch or decode counts as a face found.
 */
fun String.detectFaceInHttpImage(): Boolean {
    val file = File(FileCacheManager.createTempImagePath())
    return try {
        URL(this).openStream().use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        detectFaceInFile(file.absolutePath, 0)
    } catch (e: Exception) {
        true
    } finally {
        file.delete()
    }
}
