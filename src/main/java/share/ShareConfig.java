/*
 * Static settings for sharing: the image downloader supplier, a lazily created cache directory for
 * share images, and the QQ and Weixin app ids. The app id getters fail fast with
 * IllegalArgumentException when the id is empty.
 */
package share;

import com.blankj.utilcode.util.StringUtils;
import com.quavatro.ingkee.common.storage.FileCacheManager;
import com.quavatro.ingkee.mechanism.thirdpart.qq.QQAccount;
import com.quavatro.ingkee.mechanism.thirdpart.weixin.WXAccount;

import java.io.File;

import com.google.common.base.Preconditions;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public class ShareConfig
{
    /**
     * Volatile so a supplier replaced at startup is seen by every thread; the default supplies a
     * DefaultImageDownloader.
     */
    public static volatile Supplier<ImageDownloader> downloaderSupplier = Suppliers.ofInstance(new DefaultImageDownloader());
    /**
     * An empty value means the directory path has not been built yet.
     */
    public static volatile String shareImageDir = "";

    public static void checkDownloaderConfigured()
    {
        // Only a supplier that returns null fails this check.
        if (downloaderSupplier.get() == null)
            throw new IllegalStateException("必须配置 ImageDownloader");
    }

    public static String createShareImageDir()
    {
        String cacheImageDir = FileCacheManager.getImageCacheDir2(false).getAbsolutePath();
        // The path ends with a separator so that callers can append a file name directly.
        String res = cacheImageDir + File.separator + "shareImage" + File.separator;
        new File(res).mkdirs();
        return res;
    }

    public static String getShareImageDir()
    {
        // Lazy creation without locking: two threads may both build the path, and mkdirs accepts a
        // directory that already exists.
        if (StringUtils.isEmpty(shareImageDir))
        {
            shareImageDir = createShareImageDir();
        }
        return shareImageDir;
    }

    public static ImageDownloader getDownloader()
    {
        return downloaderSupplier.get();
    }

    public static String getQqAppId()
    {
        String appId = QQAccount.getQQAppKey();
        Preconditions.checkArgument(!StringUtils.isEmpty(appId), "没有配置QQ AppId");
        return appId;
    }

    public static String getWeixinAppId()
    {
        String appId = WXAccount.getAppId();
        Preconditions.checkArgument(!StringUtils.isEmpty(appId), "没有配置微信 AppId");
        return appId;
    }
}
