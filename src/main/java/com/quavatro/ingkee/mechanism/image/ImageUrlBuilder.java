/*
 * Builds image proxy URLs. The source URL is made absolute, URL-encoded as UTF-8 and appended to
 * the configured proxy prefix, followed by query options for width, height, sharpening, clip,
 * orientation and format type. When building throws, each builder prints the stack trace and
 * returns the URL it was given. buildThumbnailUrl differs: it does not call ensureAbsoluteUrl, it
 * handles only input starting with http, and it uses fixed 400x400 options.
 */
package com.quavatro.ingkee.mechanism.image;

import android.net.Uri;
import android.text.TextUtils;

import java.net.URLEncoder;

import tech.fenmeria.config.InkeConfig;

import appurls.UrlConfig;

public class ImageUrlBuilder {
    public static boolean isWebpEnabled() {
        return InkeConfig.imageWebp;
    }

    public static String buildThumbnailUrl(String url) {
        // Empty strings and anything not starting with http are returned unchanged, so relative
        // paths get no thumbnail.
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return url;
        }
        try {
            // Fixed options: width and height 400, sharpening 100 and t=4.
            return UrlConfig.INSTANCE.getImageProxyPrefix() + URLEncoder.encode(url, "UTF-8") + "&w=400&h=400&s=100&t=4";
        } catch (Exception ignore) {
            ignore.printStackTrace();
            return url;
        }
    }

    public static String buildWidthUrl(String originUrl, int width) {
        return buildWidthUrlWithOptions(originUrl, width, 80, 0);
    }

    public static String buildWidthUrlWithOptions(String originUrl, int width, int sharping, int orientation) {
        // On failure the raw originUrl is returned, not the absolute form.
        String originUrl2 = ensureAbsoluteUrl(originUrl);
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(UrlConfig.INSTANCE.getImageProxyPrefix());
            sb.append(URLEncoder.encode(originUrl2, "UTF-8"));
            sb.append("&w=");
            sb.append(width);
            sb.append("&s=");
            sb.append(sharping);
            sb.append("&c=");
            sb.append(0);
            sb.append("&o=");
            sb.append(orientation);
            String widthUrl = sb.toString();
            // The format option is t=1 when webp is enabled and t=0 otherwise.
            if (isWebpEnabled()) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(widthUrl);
                sb2.append("&t=");
                sb2.append(1);
                return sb2.toString();
            }
            StringBuilder sb3 = new StringBuilder();
            sb3.append(widthUrl);
            sb3.append("&t=");
            sb3.append(0);
            return sb3.toString();
        } catch (Exception ignore) {
            ignore.printStackTrace();
            return originUrl;
        }
    }

    public static String buildSizedUrl(String originUrl, int width, int height) {
        return buildMinSizedUrl(originUrl, width, height, 80, 0);
    }

    public static String buildUrlWithOptions(String originUrl, int width, int height, int sharping, int orientation) {
        String originUrl2 = ensureAbsoluteUrl(originUrl);
        int formatType = 0;
        // The format comes from the raw URL and ignores the webp setting: t=2 for the qq avatar
        // host, t=4 for names ending in .jpeg or .jpg, else 0; a relative path such as a/b.jpg
        // still gets t=4.
        if (isQqAvatar(Uri.parse(originUrl))) {
            formatType = 2;
        } else if (originUrl.endsWith(".jpeg") || originUrl.endsWith(".jpg")) {
            formatType = 4;
        }
        int clipType = 0;
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(UrlConfig.INSTANCE.getImageProxyPrefix());
            sb.append(URLEncoder.encode(originUrl2, "UTF-8"));
            sb.append("&w=");
            sb.append(width);
            sb.append("&h=");
            sb.append(height);
            sb.append("&s=");
            sb.append(sharping);
            sb.append("&c=");
            sb.append(clipType);
            sb.append("&o=");
            sb.append(orientation);
            sb.append("&t=");
            sb.append(formatType);
            // Only this builder adds auto-orient=1, and the view class rewrites the &c=0 written
            // just before it.
            sb.append("&auto-orient=1");
            return sb.toString();
        } catch (Exception ignore) {
            ignore.printStackTrace();
            return originUrl;
        }
    }

    public static String buildMaskedUrl(String originUrl, int width, int height) {
        return buildMaskedUrlWithOptions(originUrl, width, height, 80, 0);
    }

    public static String buildMaskedUrlWithOptions(String str, int width, int height, int sharpening, int orientation) {
        // Appends m=1 after the full URL from buildUrlWithOptions, so the mask flag follows
        // auto-orient.
        return buildUrlWithOptions(str, width, height, sharpening, orientation) + "&m=1";
    }

    public static String buildMinSizedUrl(String originUrl, int width, int height, int sharping, int orientation) {
        String originUrl2 = ensureAbsoluteUrl(originUrl);
        // Both sides are raised to at least 128; for example, 64x300 becomes 128x300.
        int width2 = Math.max(width, 128);
        int height2 = Math.max(height, 128);
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(UrlConfig.INSTANCE.getImageProxyPrefix());
            sb.append(URLEncoder.encode(originUrl2, "UTF-8"));
            sb.append("&w=");
            sb.append(width2);
            sb.append("&h=");
            sb.append(height2);
            sb.append("&s=");
            sb.append(sharping);
            sb.append("&c=");
            sb.append(0);
            sb.append("&o=");
            sb.append(orientation);
            sb.append("&t=");
            if (isWebpEnabled()) {
                sb.append(1);
            } else {
                sb.append(0);
            }
            return sb.toString();
        } catch (Exception ignore) {
            ignore.printStackTrace();
            return originUrl;
        }
    }

    public static String ensureAbsoluteUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = UrlConfig.INSTANCE.getPathSeparator() + url;
            }
            return url;
        }
        return "";
    }

    public static boolean isQqAvatar(Uri uri) {
        return "thirdqq.qlogo.cn".equals(uri.getHost());
    }
}
