/*
 * Saves a base64 image from the web page as a PNG in the app cache, passes its path to scanFile,
 * and shows a success toast. Decoding, writing and scanning run in the caller's context; only the
 * final result step switches to the main thread.
 */
package com.quavatro.ingkee.common.widget.webkit

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.appcompat.app.AppCompatActivity
import com.teltario.fjsh.util.FileCacheUtil
import app.toast.ToastHelper
import image.ImageHelper as MediaScanHelper
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2

suspend fun saveH5Photo(it: SoulmatchJavaScript.SaveH5PhotoAction, activity: AppCompatActivity) {
    val result = try {
        Logger2.i("JsBridge", "SaveH5PhotoAction start save")
        // Base64.decode throws IllegalArgumentException on malformed input. If decodeByteArray
        // cannot read the bytes, it returns null and the compress call below throws, so both cases
        // land in the catch.
        val decode = Base64.decode(it.data, Base64.NO_WRAP)
        val bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.size)
        // The current time in milliseconds names the file, e.g. 12345 gives image_imbg_12345.png,
        // so saves made in different milliseconds get different files.
        val file = FileCacheUtil.getCacheFile(
            activity, "image_imbg_${
                System.currentTimeMillis()
            }.png",
            false,
        )
        FileOutputStream(file).use { out ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        }
        MediaScanHelper.scanFile(file.absolutePath)
        ToastHelper.showDelayed("保存图片成功")
        Logger2.i("JsBridge", "SaveH5PhotoAction start end")
        Unit
    } catch (e: Exception) {
        null
    }
    // The result is handed back on the main thread; no callback consumes it
    withContext(Dispatchers.Main) { result }

}
