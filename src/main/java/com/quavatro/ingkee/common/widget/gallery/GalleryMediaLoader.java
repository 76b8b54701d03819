/*
 * Queries the external image store for JPEG and PNG rows, newest modification first, and turns
 * each row into a type-1 GalleryMediaItem. Each accepted item is added to the returned list and
 * also passed to the optional listener as soon as it is found, so callers can show results while
 * the scan runs. A call to cancel stops the scan at the next row.
 */
package com.quavatro.ingkee.common.widget.gallery;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.device.AppContext;
import tech.fenmeria.network.utils.StreamUtils;

import com.teltario.fjsh.util.FileCacheUtil;

import java.util.ArrayList;
import java.util.List;

public class GalleryMediaLoader {
    public boolean cancelled = false;

    public OnItemFoundListener listener;

    public interface OnItemFoundListener {
        void onItemFound(GalleryMediaItem item);
    }

    public List<GalleryMediaItem> loadImages() {
        final Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = AppContext.getContext().getContentResolver();
        Cursor cursor = null;
        List<GalleryMediaItem> items = new ArrayList<GalleryMediaItem>();
        try {
            cursor = contentResolver.query(imageUri, null, "mime_type=? or mime_type=?",
                    new String[]{"image/jpeg", "image/png"}, MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
            while (cursor.moveToNext()) {
                // Checked once per row, so a cancelled scan returns the items gathered so far.
                if (cancelled) {
                    return items;
                }
                String path = cursor.getString(cursor.getColumnIndex("_data"));

                int id = Integer.parseInt(cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns._ID)));
                String date = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED));

                GalleryMediaItem image = new GalleryMediaItem(1);
                image.date = date;
                image.picUrl = path;
                image.thumbnailId = id;

                // Rows whose path fails FileCacheUtil's check are skipped before they are added or
                // reported.
                if (!FileCacheUtil.INSTANCE.isCacheFileValid(path)) {
                    continue;
                }
                items.add(image);
                if (listener != null) {
                    listener.onItemFound(image);
                }
            }
        } catch (Exception ex) {
            // Any exception, including from a null cursor or a non-numeric id, ends the scan with
            // the items read until then; the finally block closes the cursor.
            ex.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(cursor);
        }

        return items;
    }

    public void cancel() {
        cancelled = true;
    }

    public void setOnItemFoundListener(OnItemFoundListener listener) {
        this.listener = listener;
    }
}
