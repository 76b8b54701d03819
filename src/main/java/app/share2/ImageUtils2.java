/*
 * Bitmap helpers for sharing: JPEG-compress to a byte limit, decode a file at a reduced sample
 * size, fetch a small image from a URL, compute a downscale factor, and write a bitmap to a
 * uniquely named file. calculateSampleSize reads only the image bounds and passes them to
 * calculateScale, and decodeSampled uses that result as inSampleSize. Failures mostly come back as
 * null rather than exceptions.
 */
package app.share2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.UUID;

import tech.fenmeria.network.utils.StreamUtils;

@Deprecated
public class ImageUtils2 {

    /**
     * 逐步降低 JPEG 质量，直到压缩结果不超过 hasBytes 字节
     */
    @Deprecated
    public static byte[] compressToLimit(Bitmap bmp, int hasBytes, boolean needRecycle) {
        // Null is returned only for a null bitmap.
        if (bmp == null)
            return null;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        int length = baos.size();

        // The step depends on how far over the limit: above 10x drops 30, above 5x drops 20,
        // otherwise 10. Example with a 30720-byte limit: 400000 bytes gives quality 70, then
        // 120000 bytes (under 5x) gives 60. The loop also stops at quality 0, so the result can
        // still exceed the limit.
        while (length > hasBytes && quality > 0) {
            if (length > hasBytes * 10) {
                quality -= 30;
            } else if (length > hasBytes * 5) {
                quality -= 20;
            } else {
                quality -= 10;
            }

            quality = Math.max(quality, 0);
            baos.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            length = baos.size();
        }

        // Recycling comes after the last compress, so the bytes are already in baos.
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = baos.toByteArray();
        StreamUtils.close(baos);
        return result;
    }

    public static Bitmap decodeSampled(String imagePath, float maxWidth, float maxHeight) {
        int scale = calculateSampleSize(imagePath, maxWidth, maxHeight);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = scale;  // 处理后的缩减倍数
        options.inJustDecodeBounds = false;
        // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(imagePath, options);
    }

    /**
     * 下载网络图片，数据过大时返回 null
     */
    @Deprecated
    public static Bitmap downloadBitmap(String bmpUrl) {
        Bitmap bitmap = null;

        if (TextUtils.isEmpty(bmpUrl)) {
            return null;
        }

        InputStream in = null;
        try {
            URL url = new URL(bmpUrl);
            in = url.openStream();
            // Rejects the image when available() reports at least 51200 bytes; an IOException is
            // printed and gives null, as does a stream that can't be decoded.
            if (in.available() >= (1024 * 50)) {
                return null;
            }

            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            StreamUtils.close(in);
        }
        return bitmap;
    }

    /**
     * Calculate sampleSize, fit for {@link BitmapFactory.Options#inSampleSize}.
     *
     * @param maxWidth  the max width of target image
     * @param maxHeight the max height of target image
     * @return image sampleSize
     */
    public static int calculateSampleSize(String imagePath, float maxWidth, float maxHeight) {
        BitmapFactory.Options analyzeOptions = new BitmapFactory.Options();
        analyzeOptions.inJustDecodeBounds = true;
        // inJustDecodeBounds fills only outWidth and outHeight without allocating pixels; if the
        // file can't be decoded they are -1, which calculateScale turns into 1.
        BitmapFactory.decodeFile(imagePath, analyzeOptions);
        int rawWidth = analyzeOptions.outWidth;
        int rawHeight = analyzeOptions.outHeight;

        // The cast truncates, e.g. 2.9 becomes 2.
        return (int) calculateScale(maxWidth, maxHeight, rawWidth, rawHeight);
    }

    public static double calculateScale(float maxWidth, float maxHeight, float rawWidth, float rawHeight) {
        double scale = 1.0;

        //原图宽>=高
        if (rawWidth >= rawHeight) {
            // Landscape: the long side is divided by maxHeight and the short side by maxWidth, and
            // the larger ratio is rounded with rint. Example against 150x150: 600x300 gives 4 and
            // 2, so 4.0; 500x300 gives 3.33, so 3.0.
            float heightScale = rawWidth / maxHeight;
            float widthScale = rawHeight / maxWidth;

            if (heightScale >= widthScale) {
                scale = Math.rint(heightScale);
            } else {
                scale = Math.rint(widthScale);
            }
        } else {    //原图宽<高
            // Portrait ratios are not rounded: against 150x150, 300x450 gives 3.0 and 100x120
            // gives 0.8, which a caller dividing by it turns into an enlargement.
            float widthScale = rawWidth / maxWidth;
            float heightScale = rawHeight / maxHeight;

            if (widthScale >= heightScale) {
                scale = widthScale;
            } else {
                scale = heightScale;
            }
        }

        // Zero or negative ratios, from zero or -1 sizes, become 1.
        if (scale <= 0) {
            scale = 1.0;
        }
        return scale;
    }

    @Deprecated
    public static File saveToFile(Bitmap bm, String parentFileDir) {
        if (bm == null || bm.isRecycled()) {
            return null;
        }
        File parentDir = new File(parentFileDir);
        if (!parentDir.exists()) {
            if (!parentDir.mkdirs()) {
                return null;
            }
        }

        // A random UUID name with no extension keeps repeated saves from overwriting one another.
        File myCaptureFile = new File(parentDir, UUID.randomUUID().toString());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Encodes at full JPEG quality into memory first, then writes those bytes to the file.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        FileOutputStream bos = null;
        try {
            bos = new FileOutputStream(myCaptureFile);
            baos.writeTo(bos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Both streams are closed whether or not the write failed; close errors are only
            // printed.
            try {
                baos.flush();
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bos != null) {
                try {
                    bos.flush();
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return myCaptureFile;
    }

}
