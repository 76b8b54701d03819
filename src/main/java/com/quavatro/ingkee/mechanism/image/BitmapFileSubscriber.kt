/*
 * Writes a fetched Fresco bitmap to a given file as a full-quality PNG, giving the caller no
 * signal of success or failure.
 */
package com.quavatro.ingkee.mechanism.image

import android.graphics.Bitmap
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class BitmapFileSubscriber(private val file: File) : BaseBitmapDataSubscriber() {
    /**
     * Failures are ignored, so the target file is left as it was.
     */
    override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {}
    override fun onNewResultImpl(bitmap: Bitmap?) {
        if (bitmap != null) {
            // Any existing file is deleted before the stream recreates it.
            if (file.exists()) {
                file.delete()
            }
            try {
                val out = FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.flush()
                out.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
