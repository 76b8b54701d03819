/*
 * Records an image upload result. trackImageUpload reads the local file's pixel size and byte
 * length, then builds an UploadImageTrack with the caller's type and uploaded url and calls send.
 */
package com.teltario.fjsh.track

import android.graphics.BitmapFactory
import java.io.File
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * ****************************************************************
 *
 * 上传图片
 */
@TrackEvent(
    md_eid = "image_upload_result",
    md_etype = LogType.Quality,
    isRealTime = false
)
class UploadImageTrack(
        val type: Int = TYPE_UNKNOWN,
        val resolution: String = "",
        val size: Long = 0,
        val path: String = "",
        val url: String = "") : AppTrack() {

    companion object {
        const val TYPE_UNKNOWN = 0
        const val TYPE_PORTRAIT = 1
        const val TYPE_TIMELINE = 2
        const val TYPE_VERIFY = 3

        /**
         * ****************************************************************
         *
         * 图片上传埋点
         *
         * @param type  图片类型
         * @param png   本地路径
         * @param url   上传结果网络地址
         * **************************************************************** */
        fun trackImageUpload(type: Int, png: String, url: String) {
            val file = File(png)
            // If the local file is missing, nothing is sent, so no event is logged for that
            // upload.
            if (!file.exists()) {
                return
            }
            val op = BitmapFactory.Options()
            // Decoding only the bounds fills outWidth and outHeight without loading the pixels.
            op.inJustDecodeBounds = true
            BitmapFactory.decodeFile(png, op)
            // Resolution is written as width*height, so a 1080 by 1920 image gives "1080*1920".
            // The type is passed through without checking it against the TYPE_ constants.
            UploadImageTrack(type, "${op.outWidth}*${op.outHeight}", file.length(), png, url).send()
        }
    }
}
