package capture

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/**
 * Snapshots of views.
 */
object ViewCapture {

    /**
     * The view drawn into a new bitmap of its size, over backgroundColor (0 leaves it transparent).
     * A view not laid out yet gives a 1x1 bitmap.
     */
    @JvmStatic
    fun capture(view: View, backgroundColor: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        if (backgroundColor != 0) canvas.drawColor(backgroundColor)
        view.draw(canvas)
        return bitmap
    }
}
