/*
 * Prepares share images: compresses any image source to a small JPEG byte array, makes sure the
 * image file sits in the share image directory, downloads network images before running a
 * follow-up action, and moves large bitmaps out to files. extractImage pulls the image out of each
 * content type and feeds the content-level wrappers. The optional listener receives progress
 * message ids and a dismiss call, and every use checks it for null. Images are changed in place
 * through setLocalFile and setDefaultResId.
 */
package app.share2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import app.device.AppContext;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;
import com.quavatro.ingkee.base.share.core.ShareException;
import com.quavatro.ingkee.base.share.core.shareparam.ShareImage;
import com.teltario.fjsh.R;

import share.ImageDownloader;
import share.ShareConfig;

import java.io.File;

import content.ShareAppContent;
import content.ShareContent;
import content.ShareContentImage;
import content.ShareContentText;
import content.ShareContentUserAvatar;
import content.ShareContentWithImage;

import logging.Logger2;

import app.toast.ToastHelper;
import app.image2.BitmapLoader;

/**
 * 分享图片处理辅助类
 */
public class ShareImageHelper {

    /**
     * May be null.
     */
    public final ProgressListener listener;

    public ShareImageHelper(ProgressListener listener) {
        this.listener = listener;
    }

    public interface ProgressListener {
        void showMessage(int messageId);

        void dismiss();
    }

    public byte[] compressDefault(ShareImage image) {
        // Aims for 30 KB within 150x150, keeping the aspect ratio because mustFitSize is false.
        return compressImage(image, 30 * 1024, 150, 150, false);
    }

    /**
     * Returns an empty array, never null, for a null image, an unmatched source kind, or a missing
     * or recycled bitmap.
     */
    public byte[] compressImage(ShareImage image, int targetSize, int width, int height, boolean mustFitSize) {
        if (image == null) {
            return new byte[0];
        }

        boolean needRecycle = true;
        Bitmap imageBmp = null;
        if (image.isNetUrl()) {    // 网络图片，先下载
            if (this.listener != null) {
                this.listener.showMessage(R.string.share_sdk_progress_compress_image);
            }
            imageBmp = ImageUtils2.downloadBitmap(image.getNetUrl());
        } else if (image.isLocalFile()) {
            // Local files are sampled against a fixed 150x150, whatever width and height are
            // passed.
            imageBmp = ImageUtils2.decodeSampled(image.getLocalPath(), 150, 150);
        } else if (image.isResource()) {
            imageBmp = BitmapFactory.decodeResource(AppContext.getResources2(), image.getResId());
        } else if (image.isBitmap()) {
            if (this.listener != null) {
                this.listener.showMessage(R.string.share_sdk_progress_compress_image);
            }

            imageBmp = image.getBitmap();
            needRecycle = false; // 调用方传入的 bitmap 不回收
        }

        if (imageBmp == null || imageBmp.isRecycled()) {
            return new byte[0];
        } else {
            // Without mustFitSize, width and height become the original size divided by
            // calculateScale. Example: a 600x300 bitmap with 150x150 gives scale 4, so 150x75;
            // with mustFitSize the bitmap is stretched to exactly width by height.
            if (!mustFitSize) {
                int originWidth = imageBmp.getWidth();
                int originHeight = imageBmp.getHeight();
                double scale = ImageUtils2.calculateScale(width, height, originWidth, originHeight);
                height = (int) (originHeight / scale);
                width = (int) (originWidth / scale);
            }
            // createScaledBitmap returns the source itself when the size is unchanged, which is
            // why the checks below compare references.
            Bitmap tmpBmp = Bitmap.createScaledBitmap(imageBmp, width, height, true); //进行缩放图片
            // The bitmap decoded here is recycled only once a separate scaled copy exists.
            if (needRecycle && tmpBmp != imageBmp) {
                imageBmp.recycle();
            }
            // The scaled bitmap is recycled after compression when this helper decoded the source
            // or when it is a new copy of a caller bitmap; a caller bitmap returned unchanged is
            // left alone.
            byte[] result = ImageUtils2.compressToLimit(tmpBmp, targetSize, needRecycle || tmpBmp != imageBmp);
            return result == null ? new byte[0] : result;
        }
    }

    public final boolean checkImageCachePath() {
        // An empty share directory path counts as storage unavailable and shows the user a toast.
        if (TextUtils.isEmpty(ShareConfig.getShareImageDir())) {
            ToastHelper.showDelayed("存储设备不可用");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Keeps the file name; returns null if the source is missing, the directory can't be created,
     * or the copy fails.
     */
    public final File copyFileToDir(File file, String destDirParent) {
        if (file == null || !file.exists()) {
            return null;
        }

        File destDir = new File(destDirParent);
        File destFile = new File(destDir, file.getName());
        if (!destDir.exists()) {
            if (!destDir.mkdirs()) {
                return null;
            }
        }
        if (FileUtils.copy(file, destFile)) {
            return destFile;
        } else {
            return null;
        }
    }

    /**
     * 复制内部分享图片到外部内存目录
     */
    public final void copyImageToCacheDir(ShareImage image) {
        if (image == null) {
            Logger2.warn("ShareImageHelper.copyImageToCacheFileDirIfNeed() image==null,return");
            return;
        }

        File localFile = image.getLocalFile();
        if (localFile == null || !localFile.exists()) {
            Logger2.warn("ShareImageHelper.copyImageToCacheFileDirIfNeed() localFile == null || !localFile.exists()");
            return;
        }

        if (!checkImageCachePath()) {  // 检查防止无法存储时,异常的处理
            Logger2.warn("ShareImageHelper.copyImageToCacheFileDirIfNeed() checkImageCachePath() return false");
            return;
        }

        String sharePath = localFile.getAbsolutePath();
        // Files under the app's private data directory, the cache dir's parent, and files anywhere
        // else both fall through to the copy; only files already under the share directory return
        // early.
        if (sharePath.startsWith(AppContext.getContext().getCacheDir().getParentFile().getAbsolutePath())) {        // 源文件在包内，复制到外部存储
        } else if (sharePath.startsWith(ShareConfig.getShareImageDir())) {    // 已在分享目录中，无需复制
            return;
        }

        File destFile = copyFileToDir(localFile, ShareConfig.getShareImageDir());
        if (destFile != null && destFile.exists()) {
            // On success the image points at the copy, so later steps use the external file.
            image.setLocalFile(destFile);
        }
    }

    public void copyContentImageToCache(ShareContent content) {
        copyImageToCacheDir(extractImage(content));
    }

    public final void writeBitmapResource(String saveResourcePath, int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(Utils.getApp().getResources(), resId);
        File saveFile = new File(saveResourcePath);
        // BitmapLoader does the writing to the path the caller chose.
        BitmapLoader.saveBitmap(saveFile, bitmap);
    }

    public void compressAndRun(final ShareImage image, final Runnable runnable) throws ShareException {
        // With a null image, or when image.isNetUrl() is false, the runnable runs at once on the calling
        // thread.
        if (image == null || !image.isNetUrl()) {
            runnable.run();
            return;
        }

        // With storage unavailable the listener is dismissed and runnable never runs.
        if (!checkImageCachePath()) {
            if (listener != null) {
                listener.dismiss();
            }
            return;
        }

        // Downloads into the share directory; the callbacks below finish the work.
        ShareConfig.getDownloader().download(image.getNetUrl(), ShareConfig.getShareImageDir(), new ImageDownloader.DownloadCallback() {
            @Override
            public void onStart() {
                if (listener != null) {
                    listener.showMessage(R.string.share_sdk_progress_compress_image);
                }
            }

            @Override
            public void onSuccess(String localFilePath) {
                image.setLocalFile(new File(localFilePath));
                // The download already sits in the share directory, so this normally returns
                // without copying.
                copyImageToCacheDir(image);
                runnable.run();
            }

            @Override
            public void onFailure(String errorMessage) {
                // With no listener, a failed download does nothing and runnable never runs.
                if (listener != null) {
                    if (image.getDefaultResId() != 0) {  // 下载失败时改用默认头像资源
                        // Every fallback reuses this one file name. The resource must be written
                        // before copyImageToCacheDir, which returns early for a file that doesn't
                        // exist.
                        String tempAvatar = ShareConfig.getShareImageDir() + "/temp_share_avatar.jpg";
                        image.setLocalFile(new File(tempAvatar));
                        writeBitmapResource(tempAvatar, image.getDefaultResId());
                        copyImageToCacheDir(image);
                        runnable.run();
                    } else {
                        listener.showMessage(R.string.share_sdk_compress_image_failed);
                        listener.dismiss();
                    }
                }
            }
        });
    }

    public void compressContentAndRun(ShareContent content, Runnable runnable) throws ShareException {
        compressAndRun(extractImage(content), runnable);
    }

    public final ShareImage extractImage(ShareContent content) {
        ShareImage image = null;

        // Null and text content give null; the instanceof checks run in this order, so content
        // matching several types takes the first.
        if (content == null || content instanceof ShareContentText) {
        } else if (content instanceof ShareContentImage) {
            image = ((ShareContentImage) content).getImage();
        } else if (content instanceof ShareContentUserAvatar) {
            image = ((ShareContentUserAvatar) content).getImage();
            int gender = ((ShareContentUserAvatar) content).getGender();
            // Gender 0 picks the female default avatar and 1 the male; any other value keeps
            // whatever default id the image had, and with 0 a failed download shows an error
            // instead.
            if (gender == 0) {
                image.setDefaultResId(R.mipmap.ic_avatar_default_female);
            } else if (gender == 1) {
                image.setDefaultResId(R.mipmap.ic_avatar_default_male);
            }
        } else if (content instanceof ShareContentWithImage) {
            image = ((ShareContentWithImage) content).getImage();
        } else if (content instanceof ShareAppContent) {
            image = ((ShareAppContent) content).getImage();
        }

        return image;
    }

    public final ShareImage saveLargeImageToExternal(ShareImage image) {
        if (image == null) {
            Logger2.warn("ShareImageHelper.saveBitmapToExternalIfNeed() image==null,return");
            return null;
        }

        // getByteCount measures pixel memory, not file size: a 100x100 ARGB_8888 bitmap is 40000
        // bytes, over the 32768 limit, so it is saved. The caller's bitmap is never recycled here.
        if (image.isBitmap()) {
            // 图片过小则使用bitmap存储
            if (image.getBitmap().getByteCount() > 32 * 1024 && checkImageCachePath()) {
                File photoFile = ImageUtils2.saveToFile(image.getBitmap(), ShareConfig.getShareImageDir());
                if (photoFile != null && photoFile.exists()) {
                    // 图片数据地址改变为缓存存储
                    image.setLocalFile(photoFile);
                }
            }
        } else if (image.isResource()) {
            Bitmap imageBmp = BitmapFactory.decodeResource(AppContext.getResources2(), image.getResId());
            // Small resource images stay as resource references; the decoded bitmap is recycled
            // only after it has been saved.
            if (imageBmp.getByteCount() > 32 * 1024 && checkImageCachePath()) {    // 如果占用超过32k则按照文件存储
                File photoFile = ImageUtils2.saveToFile(imageBmp, ShareConfig.getShareImageDir());
                if (photoFile != null && photoFile.exists()) {
                    // 图片数据地址改变为缓存存储,bitmap释放掉，不需要bitmap数据
                    image.setLocalFile(photoFile);
                    imageBmp.recycle();
                }
            }
        }

        return image;
    }

    public ShareImage saveContentImageToExternal(ShareContent content) {
        // Gives null for null or text content.
        return saveLargeImageToExternal(extractImage(content));
    }
}
