/*
 * Bridges a Fresco bitmap fetch to a suspended coroutine, resuming the continuation with a
 * processed bitmap or null. A successful result is either center-cropped to a square or copied
 * whole. A pipeline failure, a null bitmap, a null processing result or an exception each end in a
 * null resume.
 */
package com.quavatro.ingkee.mechanism.image

import android.graphics.Bitmap
import android.util.Log
import com.blankj.utilcode.util.ImageUtils
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class BitmapCropSubscriber(
    private val continuation: CancellableContinuation<Bitmap?>,
    private val centerCorp: Boolean
) : BaseBitmapDataSubscriber(){
    /**
     * Every resume checks isActive first, so a cancelled or already resumed continuation is left
     * alone.
     */
    override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
        Log.e("ImageDownloader", "onFailureImpl: ${dataSource.failureCause}")
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }

    override fun onNewResultImpl(bitmap: Bitmap?) {
        if (bitmap != null) {
            try {
                // The center crop keeps the shorter side: a 400x300 bitmap gives x = 50 and a
                // 300x300 clip starting at (50, 0), while a square bitmap takes the else branch
                // with y = 0.
                val endBitmap = when {
                    centerCorp -> {
                        if (bitmap.width > bitmap.height) {
                            val x = (bitmap.width - bitmap.height) / 2
                            ImageUtils.clip(bitmap, x, 0, bitmap.height, bitmap.height)
                        } else {
                            val y = (bitmap.height - bitmap.width) / 2
                            ImageUtils.clip(bitmap, 0, y, bitmap.width, bitmap.width)
                        }
                    }
                    else -> {
                        // The copy keeps the source's config and mutability.
                        bitmap.copy(bitmap.config, bitmap.isMutable)
                    }
                }
                // A null result from clip or copy falls through to the null resume below.
                if (endBitmap != null) {
                    Log.w("ImageDownloader", "onGetBitmap: ${Thread.currentThread()}")
                    if (continuation.isActive) {
                        continuation.resume(endBitmap)
                    }
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }

}
