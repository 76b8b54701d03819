/*
 * Rewrites an image file in place so its pixels match its EXIF orientation. correctOrientation
 * reads the tag, rotates the decoded bitmap with rotateBitmap and hands the result to saveBitmap.
 * saveBitmap writes through a .tmp file and renames it over the original. Every path returns the
 * input path, or an empty string for a blank one, so the result never shows whether anything
 * changed.
 */
package com.teltario.fjsh.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import logging.Logger2

class PhotoAngleUtils {
    companion object {

        fun correctOrientation(path: String): String {
            val time = System.currentTimeMillis()
            Logger2.debug("PhotoAngleCorrection", "path:$path  :-> BEGIN")
            if (path.isBlank()) {
                Logger2.debug("PhotoAngleCorrection", "path:$path")
                return ""
            }
            // An unreadable file or an EXIF error returns the path untouched.
            val orientation = try {
                ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            } catch (e: Exception) {
                Logger2.debug("PhotoAngleCorrection", "$path  exception: ${e.message}")
                return path
            }

            // Only the three pure rotations are handled; flipped or transposed orientations fall
            // to 0 and skip rewriting.
            val degree = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
            Logger2.debug("PhotoAngleCorrection", "$path    --> degree: $degree ")
            if (degree == 0) {
                return path
            } else {
                // A file that fails to decode is left as it is.
                val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options()) ?: return path

                val bitmapDegree = rotateBitmap(degree, bitmap)
                saveBitmap(path, bitmapDegree)
                Logger2.debug("PhotoAngleCorrection", "path:$path   : time: ${System.currentTimeMillis() - time}")
                return path
            }
        }

        /**
         * Runs the correction on the calling thread and returns a Deferred that is already
         * completed with path.
         */
        fun correctOrientationAsync(path: String): Deferred<String> {
            val deferred = CompletableDeferred<String>()
            correctOrientation(path)
            Logger2.debug("PhotoAngleCorrection","Deferred photoAngleCorrection:$path  ")
            deferred.complete(path)

            return deferred
        }

        fun rotateBitmap(angle: Int, bitmap: Bitmap): Bitmap {
            val matrix = Matrix()
            matrix.postRotate(angle.toFloat())
            val newBitmap = try {
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            } catch (e: OutOfMemoryError) {
                null
            }
            // On OutOfMemoryError the unrotated bitmap comes back; the source is recycled only
            // when a distinct new bitmap was made.
            return if (newBitmap != null) {
                if (bitmap != newBitmap) {
                    bitmap.recycle()
                }
                newBitmap
            } else {
                bitmap
            }
        }

        fun saveBitmap(path: String?, bitmap: Bitmap?) {
            if (path.isNullOrBlank()) return
            if (bitmap == null) return
            val imgFile = File(path)
            val tmpFile = File("$path.tmp")
            try {
                FileOutputStream(tmpFile).use {
                    val bos = ByteArrayOutputStream()
                    bos.use {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
                        var options = 90
                        // Sizes are compared in whole KB. Above 1000 KB the bitmap is recompressed
                        // at quality 90, then 80, and so on until it fits.
                        while (bos.toByteArray().size / 1024 > 1000) {
                            bos.reset()
                            bitmap.compress(Bitmap.CompressFormat.JPEG, options, bos)
                            options -= 10
                        }
                    }
                    it.write(bos.toByteArray())
                    it.flush()
                }
                // If the rename fails, the temp file is removed and the original stays unrotated.
                if (!tmpFile.renameTo(imgFile)) {
                    tmpFile.delete()
                }
                // The rotated bitmap is recycled after writing, so callers must not reuse it.
                bitmap.recycle()
            } catch (e: Exception) {
                tmpFile.delete()
                Logger2.debug("PhotoAngleCorrection", "saveBitmap $path  exception: ${e.message}")
                return
            }
        }
    }

}
