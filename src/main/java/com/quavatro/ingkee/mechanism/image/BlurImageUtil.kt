/*
 * Runs image work on the IO dispatcher inside a suspend call, then switches to the main dispatcher
 * to set a bitmap on a SimpleDraweeView with center cropping.
 */
package com.quavatro.ingkee.mechanism.image

import android.graphics.Bitmap
import android.widget.ImageView
import com.facebook.drawee.view.SimpleDraweeView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.functions.Function0 as FileRequestBody

object BlurImageUtil {

    /**
     * 显示毛玻璃
     */
    private fun showBlurBitmap(view: SimpleDraweeView, bitmap: Bitmap) {
        // Center crop fills the view and trims the overflow, keeping the bitmap's aspect ratio.
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        view.setImageBitmap(bitmap)
    }

    /**
     * 设置模糊处理的图片到View
     * @param radius 模糊半径
     */
    suspend fun setBlurIntoSimpleView(
        url: String,
        radius: Int,
        view: SimpleDraweeView,
        desHeight: FileRequestBody<Int>?,
        desWidth: FileRequestBody<Int>?
    ) {
        withContext(Dispatchers.IO) {
            ImageConstants.instance
            // No blurred bitmap is produced here; this always fails with a NullPointerException.
            val bitmap: Bitmap = throw NullPointerException()
            // View changes must happen on the main thread, so display leaves the IO dispatcher
            // here.
            withContext(Dispatchers.Main) {
                showBlurBitmap(view, bitmap)
            }
        }
    }
}
