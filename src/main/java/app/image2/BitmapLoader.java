/*
 * Decodes bitmaps from app resources or files, scales them to a target size, saves them as PNG
 * files, and loads them from URLs through the Fresco image pipeline into a callback. Resource
 * decoding feeds createResizedDrawable and getResizedBitmap, which scale with scaleBitmap.
 * loadScaledFromUrl pairs decodeFile with saveBitmap so that a file named by url hash and size
 * stands in front of the network fetch. Most failures are printed and become null results rather
 * than thrown exceptions. The two file-writing methods lock on the class.
 */
package app.image2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quavatro.ingkee.common.storage.FileCacheManager;

import app.device.AppContext;
import logging.Logger2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapLoader {
    /**
     * The boolean result of delete is ignored, so a failed deletion is not reported.
     */
    public static void deleteFile(File file) {
        file.delete();
    }

    /**
     * Decodes at full size in ARGB_8888. Any Exception or OutOfMemoryError gives null instead of
     * propagating, and the stream is closed in finally on both paths.
     */
    public static Bitmap decodeResource(Context context, int drawableId) {
        Bitmap bitmap;
        InputStream stream = null;
        BitmapFactory.Options localOptions = new BitmapFactory.Options();
        localOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        try {
            stream = context.getResources().openRawResource(drawableId);
            bitmap = BitmapFactory.decodeStream(stream, null, localOptions);
        } catch (OutOfMemoryError localException) {
            localException.printStackTrace();
            bitmap = null;
        } catch (Exception localException) {
            localException.printStackTrace();
            bitmap = null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
        return bitmap;
    }

    /**
     * Decodes like decodeResource but in RGB_565, two bytes per pixel with no alpha. It then
     * scales to exactly width by height and returns null when decoding failed.
     */
    public static BitmapDrawable createResizedDrawable(Context context, int drawableId, int width, int height) {
        Bitmap b;
        InputStream stream = null;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        try {
            stream = context.getResources().openRawResource(drawableId);
            b = BitmapFactory.decodeStream(stream, null, opt);
        } catch (OutOfMemoryError localException) {
            localException.printStackTrace();
            b = null;
        } catch (Exception localException) {
            localException.printStackTrace();
            b = null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        if (b == null) {
            return null;
        }
        return new BitmapDrawable(context.getResources(), scaleBitmap(b, width, height));
    }

    /**
     * Passes through the null from createResizedDrawable, so a failed decode gives a null bitmap.
     */
    public static Bitmap getResizedBitmap(Context context, int drawableId, int width, int height) {
        BitmapDrawable d = createResizedDrawable(context, drawableId, width, height);
        if (d == null) {
            return null;
        }
        return d.getBitmap();
    }

    /**
     * Each axis is scaled on its own, so the aspect ratio is not kept. For example, a 200x100
     * source scaled to 50x50 gets sx 0.25 and sy 0.5.
     */
    public static Bitmap scaleBitmap(Bitmap b, int width, int height) {
        Matrix v = new Matrix();
        // The float cast matters: integer division would turn any shrink factor such as 50/200
        // into 0.
        float sx = (float) width / b.getWidth();
        float sy = (float) height / b.getHeight();
        v.postScale(sx, sy);
        // Passing true enables filtering while scaling, which smooths the result.
        return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), v, true);
    }

    /**
     * Returns null when the file is missing or cannot be opened, or when decoding runs out of
     * memory. decodeStream itself also returns null for data it cannot decode.
     */
    public static Bitmap decodeFile(File file) {
        Bitmap ret = null;
        FileInputStream inputStream = null;
        if (file.exists()) {
            try {
                inputStream = new FileInputStream(file);
                ret = BitmapFactory.decodeStream(inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
        return ret;
    }

    /**
     * A recycled bitmap counts as unusable because its pixels have been released.
     */
    public static boolean isUsable(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    /**
     * Always replaces the file: any existing one is deleted before writing.
     */
    public static synchronized void saveBitmap(File file, Bitmap bitmap) {
        writeBitmap(file, bitmap, true);
    }

    /**
     * Being static synchronized, this shares the class lock with saveBitmap. The lock is
     * reentrant, so saveBitmap calling in here does not block.
     */
    public synchronized static void writeBitmap(File file, Bitmap bitmap, boolean needDelOld) {
        // An unusable bitmap leaves the file untouched, so any old file stays in place.
        if (!isUsable(bitmap)) {
            return;
        }
        if (needDelOld && file.exists()) {
            deleteFile(file);
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (Throwable e) {
            e.printStackTrace();
            // On any failure the written file is deleted, so a later decodeFile does not find a
            // partial image.
            deleteFile(file);
        }
    }

    public static void saveBitmapToPath(String path, Bitmap bitmap) {
        if (!isUsable(bitmap)) {
            return;
        }
        // Both checks run before a File is built, so null or empty input writes nothing.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        saveBitmap(file, bitmap);
    }

    public interface BitmapCallback {
        void onBitmap(Bitmap bitmap);
    }

    public static void loadFromUrl(String url, final BitmapCallback callback) {
        // An empty url reports null at once, on the calling thread.
        if (TextUtils.isEmpty(url)) {
            callback.onBitmap(null);
            return;
        }
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build();
        // With CallerThreadExecutor, the subscriber callbacks run on whatever thread the pipeline
        // delivers results on, not necessarily the main thread.
        Fresco.getImagePipeline().fetchDecodedImage(imageRequest, AppContext.getContext()).subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onFailureImpl(DataSource dataSource) {
                // A failed fetch still calls the callback, with null, so the caller always hears
                // back.
                callback.onBitmap(null);
            }

            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                if (isUsable(bitmap)) {
                    Bitmap resultBitmap = Bitmap.createBitmap(bitmap);
                    callback.onBitmap(resultBitmap);
                } else {
                    callback.onBitmap(null);
                }
            }
        }, CallerThreadExecutor.getInstance());
    }

    // Serves a previously cached file when available, otherwise fetches and caches the result
    public static void loadScaledFromUrl(String url, int width, int height, final BitmapCallback callback) {
        // An empty url or a negative size falls through to a null callback. The cache file name is
        // the url's decimal hashCode, which may be negative, and the requested size.
        if (!TextUtils.isEmpty(url) && width >= 0 && height >= 0) {
            // For example, a url whose hashCode is -12345, requested at 100x80, is cached as
            // "-12345_100x80".
            String fileName = url.hashCode() + "_" + width + "x" + height;
            String filePath = new File(FileCacheManager.getImageCacheDir2(true), fileName).getAbsolutePath();
            final File file = new File(filePath);
            if (file.exists()) {
                Logger2.d("getBitmapFromUrl:文件已经存在" + file.getAbsolutePath());
                // A cached file that does not decode falls through to the network fetch, whose
                // result then replaces that file.
                Bitmap downloadCache = decodeFile(file);
                if (isUsable(downloadCache)) {
                    callback.onBitmap(downloadCache);
                    return;
                }
            }
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setResizeOptions(new ResizeOptions(width, height)).build();
            Fresco.getImagePipeline().fetchDecodedImage(imageRequest, AppContext.getContext()).subscribe(new BaseBitmapDataSubscriber() {
                @Override
                public void onFailureImpl(DataSource dataSource) {
                    callback.onBitmap(null);
                }

                @Override
                public void onNewResultImpl(Bitmap bitmap) {
                    if (isUsable(bitmap)) {
                        Bitmap resultBitmap = Bitmap.createBitmap(bitmap);
                        callback.onBitmap(resultBitmap);
                        // Saved after the callback, so the caller gets the bitmap before the disk
                        // write. Later calls for the same url and size read this file instead of
                        // fetching again.
                        BitmapLoader.saveBitmap(file, resultBitmap);
                    } else {
                        callback.onBitmap(null);
                    }
                }
            }, CallerThreadExecutor.getInstance());
            // This return keeps the null callback below from also firing while the fetch is
            // pending.
            return;
        }
        // Reached only for an empty url or a negative width or height.
        callback.onBitmap(null);
    }
}
