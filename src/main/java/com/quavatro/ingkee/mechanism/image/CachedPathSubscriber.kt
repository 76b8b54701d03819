/*
 * Saves a fetched Fresco bitmap as a PNG in the internal cache directory and resumes a coroutine
 * with the file's absolute path. An empty string stands for each failure: a pipeline failure, a
 * null bitmap or an IOException while writing.
 */
package com.quavatro.ingkee.mechanism.image

import android.graphics.Bitmap
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.quavatro.ingkee.common.storage.FileCacheManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class CachedPathSubscriber(
    private val fileName: String,
    private val continuation: CancellableContinuation<String>
) : BaseBitmapDataSubscriber() {
    override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
        if (continuation.isActive) {
            continuation.resume("")
        }
    }

    override fun onNewResultImpl(bitmap: Bitmap?) {
        if (bitmap != null) {
            val cacheDir: File = FileCacheManager.getInternalCacheDir()
            // fileName is used as given, so the same name overwrites the earlier file, and no
            // extension is added even though the content is PNG.
            val file = File(cacheDir, fileName)
            if (file.exists()) {
                file.delete()
            }
            try {
                val out = FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.flush()
                out.close()
                if (continuation.isActive) {
                    continuation.resume(file.absolutePath)
                }
                // Returning here skips the empty-string resume below.
                return
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        if (continuation.isActive) {
            continuation.resume("")
        }
    }

}
