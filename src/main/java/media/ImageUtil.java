/*
 * Static helpers around the Fresco image pipeline, plus a few small Android queries. loadBitmap
 * and fetchBitmap each build an ImageRequest from a URI string, ask the pipeline for a decoded
 * image and subscribe a bitmap subscriber; they differ in their resize rules and in the thread
 * that receives results. loadThumbnail and loadImage instead attach a controller to a
 * SimpleDraweeView, so the view drives the loading. isDoubleClick keeps the only shared state, the
 * static clickTimes map.
 */
package media;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import logging.Logger2;

public class ImageUtil {

    /**
     * Keyed by System.identityHashCode of a view, valued by that view's last click, in
     * milliseconds, that was judged single; entries are added or overwritten here, never removed.
     */
    public static final Map<Integer, Long> clickTimes = new HashMap<>();

    /**
     * Any exception from building or probing the File, such as a null path making the constructor
     * throw, is printed and reported as false.
     */
    public static boolean fileExists(String path) {
        try {
            File file = new File(path);
            return file.exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * @param imageUri 资源路径
     * @param width    所需的图片宽度
     * @param height   所需的图片高度
     */
    public static void loadBitmap(int requestId, String imageUri, int width, int height,
                                  final BitmapCallback callback) {
        // A resize is requested only when both dimensions are positive; a zero or negative width
        // or height decodes at full size.
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUri));
        if (width > 0 && height > 0) {
            imageRequestBuilder.setResizeOptions(new ResizeOptions(width, height));
        }
        ImageRequest request = imageRequestBuilder.setAutoRotateEnabled(true).setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH).setProgressiveRenderingEnabled(false).build();
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, "ImageUtil");
        // UiThreadImmediateExecutorService delivers both results on the UI thread, so the callback
        // may touch views directly.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                // The pipeline's bitmap is only valid while this method runs, so a copy with the
                // same config and mutability is handed on; a null, recycled or uncopyable bitmap
                // reaches the callback as null.
                Bitmap result = null;
                if (ImageUtil.isValidBitmap(bitmap)) {
                    try {
                        result = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
                    } catch (Exception e) {
                        Logger2.error(e.getMessage());
                    }
                }
                if (callback == null) {
                    return;
                }
                callback.onBitmap(requestId, result);
            }

            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (callback == null) {
                    return;
                }
                // Failure reports the same requestId with a null bitmap, so callers tell success
                // from failure only by null.
                callback.onBitmap(requestId, null);
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    public static void fetchBitmap(String imageUri, int width, int height, ImageRequest.CacheChoice cacheChoice, BaseBitmapDataSubscriber subscriber) {
        // Unlike loadBitmap, resize options are always set, with a maximum bitmap size of 10.0F *
        // 1024.0F = 10240, and the cache choice comes from the caller.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUri)).setCacheChoice(cacheChoice).setResizeOptions(new ResizeOptions(width, height, 10.0F * 1024.0F)).build();
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, "ImageUtil");
        // CallerThreadExecutor runs the subscriber on whatever thread delivers the result, so the
        // subscriber cannot assume the UI thread.
        dataSource.subscribe(subscriber, CallerThreadExecutor.getInstance());
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static boolean isValidBitmap(Bitmap bitmap) {
        // A recycled bitmap counts as invalid because its pixels can no longer be drawn or copied.
        return bitmap != null && !bitmap.isRecycled();
    }

    /**
     * Returns true when the same view was clicked again within 500 ms of the last recorded click.
     */
    public static boolean isDoubleClick(View view) {
        // Only a click judged single is stored, so a burst is measured from its first click. A
        // first click compares against 0 and is single. With 1000 stored, clicks at 1300 and 1450
        // return true and leave 1000; a click at 1600 (elapsed 600) returns false and stores 1600.
        long now = System.currentTimeMillis();
        int hashCode = System.identityHashCode(view);
        long oldTime;
        if (clickTimes.containsKey(hashCode)) {
            oldTime = clickTimes.get(hashCode);
        } else {
            oldTime = 0L;
        }

        long elapsed = now - oldTime;
        boolean isDouble;
        // A negative elapsed time, as after the wall clock moves back, counts as single and resets
        // the stored time.
        if (elapsed >= 0L && elapsed <= 500L) {
            isDouble = true;
        } else {
            isDouble = false;
            clickTimes.put(hashCode, now);
        }
        return isDouble;
    }

    public static void loadThumbnail(SimpleDraweeView view, String path, int width, int height, ImageRequest.CacheChoice cacheChoice) {
        String currentTag = "";
        Object tag = view.getTag();
        if (tag != null) {
            currentTag = (String) tag;
        }

        // The tag holds the path last loaded into the view; an equal path does nothing. A
        // non-String tag fails the cast, and a null path throws in compareTo.
        int compare = path.compareTo(currentTag);
        if (compare != 0) {
            view.setTag(path);
            ResizeOptions size = new ResizeOptions(width, height);
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(path)).setLocalThumbnailPreviewsEnabled(true).setCacheChoice(cacheChoice).setResizeOptions(size)
                    .setRequestPriority(Priority.HIGH).build();
            // Passing the old controller lets Fresco reuse it rather than build a fresh one.
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setOldController(view.getController());
            builder.setImageRequest(request);
            view.setController(builder.build());
        }
    }


    public static void loadImage(SimpleDraweeView view, String path, ImageRequest.CacheChoice cacheChoice) {
        // A null view is ignored; there is no tag check and no resize, so each call starts a new
        // request even for the same path.
        if (view == null) {
            return;
        }
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(path)).setCacheChoice(cacheChoice).build();
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        view.setController(builder.setImageRequest(request).setOldController(view.getController()).build());
    }

    /**
     * Receives loadBitmap's requestId with the copied bitmap, or with null on failure or an
     * invalid result.
     */
    public interface BitmapCallback {
        void onBitmap(int id, Bitmap bitmap);
    }
}
