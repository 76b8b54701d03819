package image;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.device.AppContext;

/**
 * Image helpers for saving photos: loading a bitmap through Fresco (the callback gets null on
 * failure) and announcing a saved file to the media store.
 */
public final class ImageHelper {
    private ImageHelper() {
    }

    public static void loadBitmap(Context context, String url, final Function1<Bitmap, Unit> callback) {
        ImageRequest request = ImageRequest.fromUri(Uri.parse(url == null ? "" : url));
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(request, context);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                // The pipeline recycles its bitmap after this returns, so the callback gets a copy.
                callback.invoke(bitmap == null ? null : bitmap.copy(bitmap.getConfig(), false));
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                callback.invoke(null);
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    public static void scanFile(String path) {
        MediaScannerConnection.scanFile(AppContext.getContext(), new String[]{path}, null, null);
    }

    /** Callers' name for scanFile: a saved image file shows up in the gallery. */
    public static void addToGallery(String path) {
        scanFile(path);
    }

    /** Puts text on the clipboard; a null context does nothing. */
    public static void copyText(Context context, String text) {
        if (context == null) return;
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
