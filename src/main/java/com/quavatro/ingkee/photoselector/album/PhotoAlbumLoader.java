/*
 * Queries the device's external image store for JPEG and PNG rows, newest modified first, and
 * groups the images whose files still exist into albums keyed by bucket id. A combined album
 * holding every photo is put at the front of the result. load starts an AsyncTask that runs
 * queryAlbums in the background and reports to a listener before the query and with the finished
 * list afterwards. cancel sets a flag that the query loop checks on each row and cancels the
 * running task. Nothing here resets that flag, so after cancel every later query on this loader
 * returns an empty list.
 */
package com.quavatro.ingkee.photoselector.album;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.teltario.fjsh.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PhotoAlbumLoader {

    public final Context context;
    /**
     * Read on every cursor row by queryAlbums and set by cancel.
     */
    public boolean cancelled = false;
    /**
     * Holds the task started by the latest load; cancel clears it.
     */
    public AlbumLoadTask task;

    public PhotoAlbumLoader(Context context) {
        this.context = context;
    }

    /**
     * Static entry point that AlbumLoadTask.doInBackground calls on the enclosing loader.
     */
    public static List<PhotoAlbum> loadAlbums(PhotoAlbumLoader loader) {
        return loader.queryAlbums();
    }

    /**
     * Any exception from File, such as the NullPointerException a null path causes, is treated as
     * a missing file.
     */
    public boolean fileExists(String path) {
        try {
            return new File(path).exists();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public final List<PhotoAlbum> queryAlbums() {
        List<PhotoAlbum> albumList = new ArrayList<>();
        // The combined album is named from a string resource and shares the same PhotoInfo objects
        // that are added to the per-bucket albums.
        PhotoAlbum allAlbum = new PhotoAlbum(context.getResources().getString(
                R.string.all_photo));
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = null;
        try {
            HashMap<String, PhotoAlbum> map = new HashMap<>();
            String bucketId, bucketDisplayName, imagePath, dateAdded;
            // Three OR'ed MIME conditions, each bound by position to one entry of selectionArgs.
            String selection = MediaStore.Images.Media.MIME_TYPE + "=? or "
                    + MediaStore.Images.Media.MIME_TYPE + "=? or "
                    + MediaStore.Images.Media.MIME_TYPE + "=?";
            String[] selectionArgs = {"image/jpeg", "image/jpg", "image/png"};
            // Rows arrive newest first, so the first row seen for a bucket is its most recently
            // modified image, and that image becomes the album's path.
            String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " DESC";
            // A null projection requests every column.
            cursor = cr.query(uri, null, selection, selectionArgs, sortOrder);
            if (cursor != null) {
                while (cursor.moveToNext()) {

                    // A cancelled load returns an empty list
                    if (cancelled) {
                        return albumList;
                    }
                    PhotoAlbum album;
                    bucketId = cursor.getString(cursor
                            .getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID));
                    bucketDisplayName = cursor.getString(cursor
                            .getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));
                    dateAdded = cursor.getString(cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED));
                    imagePath = cursor.getString(cursor
                            .getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                    // Rows whose file is gone from disk are skipped and counted in no album.
                    if (!fileExists(imagePath)) {
                        continue;
                    }
                    if (!map.containsKey(bucketId)) {
                        album = new PhotoAlbum();
                        album.name = bucketDisplayName;
                        album.count++;
                        album.path = imagePath;
                        // A null DATE_ADDED becomes 0. A value that does not parse throws, the
                        // catch below takes over, and the method returns the list, which is still
                        // empty at that point.
                        PhotoInfo photo = new PhotoInfo(imagePath, dateAdded == null ? 0 : Long.parseLong(dateAdded));
                        album.photoList.add(photo);
                        allAlbum.photoList.add(photo);
                        allAlbum.count++;
                        map.put(bucketId, album);
                    } else {
                        album = map.get(bucketId);
                        if (album != null) {
                            album.count++;
                            PhotoInfo photo = new PhotoInfo(imagePath, dateAdded == null ? 0 : Long.parseLong(dateAdded));
                            album.photoList.add(photo);
                            allAlbum.photoList.add(photo);
                            allAlbum.count++;
                        }
                    }
                }
            }
            // HashMap iteration order is unspecified, so the order of the bucket albums does not
            // follow the cursor order.
            Iterator<String> itr = map.keySet().iterator();
            while (itr.hasNext()) {
                String key = itr.next();
                PhotoAlbum album = map.get(key);
                albumList.add(album);
            }

            if (!albumList.isEmpty()) {
                // The combined album's cover is the first photo of whichever bucket the iteration
                // put first. get(0) is always in range because each bucket album is created with
                // one photo.
                allAlbum.path = albumList.get(0).photoList.get(0).path;
                // The combined album is added only when at least one bucket exists, so with no
                // matching images the result is an empty list.
                albumList.add(0, allAlbum);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return albumList;
    }

    /**
     * cancel(true) may interrupt the background thread, and a cancelled AsyncTask does not run
     * onPostExecute, so the listener receives no albums.
     */
    public void cancel() {
        cancelled = true;
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }

    /**
     * Each call replaces task with a new AsyncTask without cancelling the previous one. AsyncTask
     * requires execute to be called on the main thread.
     */
    public void load(AlbumLoadListener listener) {
        task = new AlbumLoadTask(listener);
        task.execute();
    }

    /**
     * Both methods run on the main thread: onLoadStart before the query and onAlbumsLoaded with
     * its result.
     */
    public interface AlbumLoadListener {
        void onAlbumsLoaded(List<PhotoAlbum> albums);

        void onLoadStart();
    }

    /**
     * As an inner class it reaches the enclosing loader, so its query sees that loader's cancelled
     * flag.
     */
    public class AlbumLoadTask extends AsyncTask<Void, Integer, List<PhotoAlbum>> {

        public AlbumLoadListener listener;

        public AlbumLoadTask(AlbumLoadListener listener) {
            this.listener = listener;
        }

        @Override
        public List<PhotoAlbum> doInBackground(Void... voids) {
            return loadAlbums(PhotoAlbumLoader.this);
        }

        @Override
        public void onPostExecute(List<PhotoAlbum> photoAlbums) {
            listener.onAlbumsLoaded(photoAlbums);
        }

        @Override
        public void onPreExecute() {
            listener.onLoadStart();
        }
    }
}
