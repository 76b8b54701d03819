/*
 * Pages through the device's MediaStore image and video tables on the IO dispatcher and emits each
 * page of MediaBean results to a FlowCollector. Each public entry point first counts the matching
 * rows, then calls its per-page query in a do-while loop until page times page size reaches that
 * count, so at least one page, possibly empty, is always emitted. Per-page queries use Bundle
 * limit and offset arguments on API 26 and above, and a LIMIT/OFFSET clause appended to the sort
 * order below that. Rows whose file is missing are dropped, and video rows are also filtered by
 * duration and given a thumbnail path, which is generated on disk when needed. An error inside a
 * page is logged and the page still resumes with whatever rows were collected.
 */
package com.teltario.fjsh.util

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import com.teltario.fjsh.formatLogMessage
import com.quavatro.ingkee.base.utils.digest.MD5UtilsCompat
import com.quavatro.ingkee.common.storage.FileCacheManager
import app.image2.BitmapLoader
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2

/**
 * Builds a MINI_KIND frame from the video file; ThumbnailUtils returns null when no frame can be
 * extracted.
 */
private fun createVideoThumbnail(videoPath: String): Bitmap? {
    return ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND)
}

suspend fun cursorImageAllPaging(context: Context, flow: FlowCollector<List<MediaBean>>) {
    withContext(Dispatchers.IO) {
        var page = 0
        // Uses the same MIME selection as the page query so the loop's stop condition matches the
        // rows being paged; e.g. a total of 45 emits pages 0, 1 and 2, then stops at 3*20=60.
        val total = queryRowCount(
            context,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            "${MediaStore.Images.Media.MIME_TYPE} IN(?, ?, ?)",
            arrayOf("image/jpeg", "image/jpg", "image/png")
        )
        do {
            val images = queryImagePage(
                context,
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                pageSize = 20,
                page = page++
            )
            // A page can hold fewer than 20 entries because rows with missing files or ids are
            // skipped after the limit is applied.
            flow.emit(images)
        } while (page * 20 < total)
    }
}

private suspend fun queryImagePage(
    context: Context,
    uri: Uri, pageSize: Int, page: Int
) = suspendCancellableCoroutine<List<MediaBean>> { cont ->
    val offset = pageSize * page
    val limit = " LIMIT $pageSize OFFSET $offset"

    val imageTypeArgs = arrayOf("image/jpeg", "image/jpg", "image/png")

    val cursor: Cursor?

    val projection = arrayOf(
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.BUCKET_ID,
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Images.Media.DATE_ADDED
    )
    val imgs: MutableList<MediaBean> = mutableListOf()
    val albums = mutableMapOf< /*bucketId*/String, AlbumBean>()
    // Structured limit, offset and sort arguments need API 26; older releases only accept the raw
    // SQL suffix.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val queryArgs = Bundle().apply {
            putInt(ContentResolver.QUERY_ARG_LIMIT, pageSize)
            putInt(ContentResolver.QUERY_ARG_OFFSET, offset)
            putInt(
                ContentResolver.QUERY_ARG_SORT_DIRECTION,
                ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
            )
            putStringArray(
                ContentResolver.QUERY_ARG_SORT_COLUMNS,
                arrayOf(MediaStore.Images.Media.DATE_ADDED)
            )

            putString( // where
                ContentResolver.QUERY_ARG_SQL_SELECTION,
                "${MediaStore.Images.Media.MIME_TYPE} IN(?, ?, ?)"
            )
            putStringArray(
                ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS,
                imageTypeArgs
            )
        }

        cursor = context.contentResolver.query(uri, projection, queryArgs, null)
    } else {
        val selection =
            "${MediaStore.Images.Media.MIME_TYPE}=? or ${MediaStore.Images.Media.MIME_TYPE}=? or ${MediaStore.Images.Media.MIME_TYPE}=?"

        // Below API 26 the LIMIT clause rides on the sort order string, and sorting is by
        // DATE_MODIFIED rather than the DATE_ADDED used above.
        val sortOrder = "${MediaStore.Images.Media.DATE_MODIFIED} DESC" + limit

        cursor = context.contentResolver.query(
            uri,
            projection,
            selection,
            imageTypeArgs,
            sortOrder
        )
    }
    try {
        cursor?.use(fun(cursor: Cursor) {
            // Checking isActive stops reading rows once the collecting coroutine is cancelled.
            while (cursor.moveToNext() && cont.isActive) {
                val mediaPath =
                    cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                // skip media whose file no longer exists
                if (!File(mediaPath).exists()) continue
                // Rows with no id are skipped, so they never reach either list.
                val id = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID)) ?: continue
                // Missing bucket values become empty strings, so images without a bucket are
                // grouped under the key "".
                val albumId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)) ?: ""
                val albumName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)) ?: ""
                val album = (albums[albumId] ?: AlbumBean(albumId, albumName, 0, mutableListOf()).also { albums[albumId] = it })
                album.count++
                val time = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED))
                album.images += MediaBean(id, mediaPath, time, MediaType.IMAGE)
                // Only these entries carry album id and name; the copies added to the album omit
                // them.
                imgs += MediaBean(id, mediaPath, time, MediaType.IMAGE, albumId = albumId, albumName = albumName)
            }
        })
    } catch (e: Exception) {
        Logger2.f(formatLogMessage("error when cursoring image"), e)
        e.printStackTrace()
    } finally {
        Logger2.d(formatLogMessage("cursoring image $uri size ${imgs.size}"))
        // Resuming in finally means the caller always gets a list, partial after an exception;
        // resuming an already cancelled continuation is ignored.
        cont.resume(imgs)
    }
}

/**
 * pageSize defaults to 3, and durationRange is in whole seconds, covering every non-negative
 * duration by default.
 */
suspend fun cursorVideoAllPaging(
    context: Context,
    pageSize: Int = 3,
    durationRange: IntRange = 0..Int.MAX_VALUE,
    flow: FlowCollector<List<MediaBean>>
) {
    withContext(Dispatchers.IO) {
        var page = 0
        // The count is unfiltered, so the loop walks every video row even though duration
        // filtering can leave individual pages short or empty.
        val total = queryRowCount(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null)
        // With pageSize 0 the guard ends the loop after a single emitted page, avoiding an endless
        // loop because 0 < total stays true.
        do {
            val videos = queryVideoPage(
                context,
                page = page++,
                pageSize = pageSize,
                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                thumbnails = MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                durationRange
            )
            flow.emit(videos)
        } while (pageSize > 0 && page * pageSize < total)
    }
}

private suspend fun queryVideoPage(
    context: Context,
    page: Int, pageSize: Int,
    uri: Uri,
    thumbnails: Uri,
    durationRange: IntRange
) = suspendCancellableCoroutine<List<MediaBean>> { cont ->
    val offset = pageSize * page
    val limit = " LIMIT $pageSize OFFSET $offset"

    val cursor: Cursor?
    val projection = arrayOf(
        MediaStore.Video.Media._ID,
        MediaStore.Video.Media.DATA,
        MediaStore.Video.Media.DURATION,
        MediaStore.Video.Media.DATE_ADDED,
        MediaStore.Video.Media.DISPLAY_NAME
    )
    val videos: MutableList<MediaBean> = mutableListOf()
    // Unlike the image query, no MIME selection is applied, so every row of the video table is
    // read.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val queryArgs = Bundle().apply {
            putInt(ContentResolver.QUERY_ARG_LIMIT, pageSize)
            putInt(ContentResolver.QUERY_ARG_OFFSET, offset)
            putInt(
                ContentResolver.QUERY_ARG_SORT_DIRECTION,
                ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
            )
            putStringArray(
                ContentResolver.QUERY_ARG_SORT_COLUMNS,
                arrayOf(MediaStore.Video.Media.DATE_ADDED)
            )
        }

        cursor = context.contentResolver.query(uri, projection, queryArgs, null)
    } else {
        val sortOrder = "${MediaStore.Video.Media.DATE_MODIFIED} DESC" + limit

        cursor = context.contentResolver.query(
            uri,
            projection,
            null,
            null,
            sortOrder
        )
    }
    try {
        cursor?.use(fun(cursor: Cursor) {
            while (cursor.moveToNext() && cont.isActive) {
                val mediaPath =
                    cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                // skip media whose file no longer exists
                if (!File(mediaPath).exists()) continue
                // Rows without a duration are skipped; e.g. "125400" ms parses to 125 seconds and
                // is then checked against durationRange.
                val duration = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DURATION)) ?: continue
                val durationSec = parseDurationSeconds(duration)
                if (durationSec !in durationRange) continue
                val id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID)) ?: continue
                val time = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED)) ?: ""
                // Looks up a MediaStore thumbnail row for this video id; no cursor, no row or a
                // null path all yield an empty string.
                val thumbInfo = context.contentResolver.query(
                    thumbnails, arrayOf(MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID),
                    "${MediaStore.Video.Thumbnails.VIDEO_ID}=?", arrayOf(id), null
                )?.use {
                    if (it.moveToFirst()) it.getString(it.getColumnIndex(MediaStore.Video.Thumbnails.DATA)) ?: ""
                    else ""
                } ?: ""
                var thumbPath = thumbInfo

                // Falls back to a generated file when MediaStore has no thumbnail path or
                // FileCacheUtil rejects the one it has.
                if (thumbPath.isBlank() || !FileCacheUtil.isCacheFileValid(thumbPath)) {
                    val displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME)) ?: id
                    val thumbDir = FileCacheManager.getExternalCacheDir2(null)
                    // The file name is the MD5 of the display name (or the id when that is null)
                    // plus ".png", so videos sharing a display name share one thumbnail file.
                    thumbPath = File(thumbDir, "${MD5UtilsCompat.encode(displayName)}.png").absolutePath
                    //save thumbPath
                    if (!FileCacheUtil.isCacheFileValid(thumbPath))
                        // Frame extraction runs only when no valid file already exists at the
                        // path, so later scans reuse the cached image.
                        BitmapLoader.saveBitmapToPath(thumbPath, createVideoThumbnail(mediaPath))
                }

                videos += MediaBean(
                    id,
                    mediaPath,
                    time,
                    MediaType.VIDEO,
                    durationSec,
                    thumbPath
                )
            }
        })
    } catch (e: Exception) {
        Logger2.f(formatLogMessage("error when cursoring video"), e)
        e.printStackTrace()
    } finally {
        Logger2.d(formatLogMessage("cursoring video $uri size ${videos.size}"))
        cont.resume(videos)
    }
}

/**
 * Counts rows by opening a cursor over just the id column; a null cursor counts as 0.
 */
private fun queryRowCount(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
    return context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns._ID), selection, selectionArgs, null)
        ?.use { it.count } ?: 0
}

// Drops the last three digits (milliseconds) to get seconds; 1 for values shorter than
// four characters or blank, 0 if the rest is not a number.
private fun parseDurationSeconds(duration: String): Int {
    // For example, "125400" keeps "125" and returns 125, "999" returns 1, and "12a456" fails to
    // parse and returns 0.
    return if (duration.length >= 4 && !duration.isBlank()) {
        try {
            duration.substring(
                0,
                duration.length - 3
            ).toInt()
        } catch (e: NumberFormatException) {
            0
        }
    } else 1
}
