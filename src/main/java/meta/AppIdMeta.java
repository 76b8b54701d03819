/*
 * Reads an app id from app metadata and URL-safe Base64-decodes it into an event prefix and a CV
 * prefix separated by ':'. A configured value can override the event prefix, and validate throws
 * IllegalArgumentException when the id or CV prefix is empty or any prefix holds non-ASCII chars.
 * getInstance parses once behind double-checked locking on the volatile instance field, then
 * returns a fresh copy on each call.
 */
package meta;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import util.ConfigReader;
import util.MetaDataReader;

import logging.Logger2;

/**
 * Appid 信息元数据
 */
public class AppIdMeta {
    public static volatile AppIdMeta instance = null;

    public final String appName;

    /// 埋点事件event前缀
    public final String eidPrefix;

    /// 埋点CV前缀
    public final String cvPrefix;

    /// appid
    public final String appId;

    /**
     * Nulls become empty strings, so the later isEmpty and length checks never meet null; appName
     * mirrors the event prefix.
     */
    public AppIdMeta(String eidPrefix, String cvPrefix, String appId) {
        this.eidPrefix = eidPrefix == null ? "" : eidPrefix;
        this.cvPrefix = cvPrefix == null ? "" : cvPrefix;
        this.appId = appId == null ? "" : appId;
        this.appName = this.eidPrefix;
    }

    @Override
    public String toString() {
        return "AppIdMeta{" +
                "appName='" + appName + '\'' +
                ", eidPrefix='" + eidPrefix + '\'' +
                ", cvPrefix='" + cvPrefix + '\'' +
                ", appId='" + appId + '\'' +
                '}';
    }

    /**
     * An empty appId is reported before the CV prefix is examined; the event prefix may be empty,
     * but if present it must be ASCII.
     */
    public static void validate(AppIdMeta appIdMeta) {
        if (TextUtils.isEmpty(appIdMeta.appId)) {
            throw new IllegalArgumentException("appid内容不能设置为空");
        }
        if (TextUtils.isEmpty(appIdMeta.cvPrefix)) {
            throw new IllegalArgumentException(String.format("appid内容错误: cv前缀反解内容为空(当前appid为: %s)", appIdMeta.appId));
        }

        // 检查cv前缀，只能包含ASCII字符
        {
            for (int i = appIdMeta.cvPrefix.length() - 1; i >= 0; --i) {
                char ch = appIdMeta.cvPrefix.charAt(i);
                if (isNonAscii(ch)) {
                    throw new IllegalArgumentException(String.format("appid内容错误: 反解内容出的cv前缀含有非Ascii字符(当前appid为: %s)", appIdMeta.appId));
                }
            }
        }

        // 检查appName，只能包含ASCII字符
        if (!TextUtils.isEmpty(appIdMeta.appName)) {
            for (int i = appIdMeta.appName.length() - 1; i >= 0; --i) {
                char ch = appIdMeta.appName.charAt(i);
                if (isNonAscii(ch)) {
                    throw new IllegalArgumentException(String.format("appid内容错误: 反解内容出的eidPrefix含有非Ascii字符(当前appid为: %s)", appIdMeta.appId));
                }
            }
        }

        if (!TextUtils.isEmpty(appIdMeta.eidPrefix)) {
            for (int i = appIdMeta.eidPrefix.length() - 1; i >= 0; --i) {
                char ch = appIdMeta.eidPrefix.charAt(i);
                if (isNonAscii(ch)) {
                    throw new IllegalArgumentException(String.format("appid内容错误: 反解内容出的eidPrefix含有非Ascii字符(当前appid为: %s)", appIdMeta.appId));
                }
            }
        }
    }

    /**
     * Any bit above the low seven means the char is outside 0–127: 'A' (65) passes, while 'é'
     * (233) has bit 128 set and fails.
     */
    public static boolean isNonAscii(int c) {
        return (c & ~127) != 0;
    }

    public static AppIdMeta readMeta(Context context) {
        String appIdString = MetaDataReader.getString(context, "ah_appid");
        appIdString = appIdString == null ? "" : appIdString.trim();
        // A missing id decodes to an empty string, which leaves both prefixes empty so that
        // validate rejects it; malformed Base64 makes Base64.decode throw
        // IllegalArgumentException.
        String decodeString = new String(Base64.decode(appIdString, Base64.URL_SAFE));
        String eidPrefix = "", cvPrefix = "";
        if (!TextUtils.isEmpty(decodeString)) {
            // Only the first two parts are used: decoded "live:ab:x" gives eidPrefix "live" and
            // cvPrefix "ab", and with fewer than two parts both stay empty.
            String[] segs = decodeString.split(":");
            if (segs.length >= 2) {
                eidPrefix = segs[0].trim();
                cvPrefix = segs[1].trim();
            }
        }

        // 读取自定义的eid前缀
        String customPrefix = ConfigReader.getString(context, "ik_eid_prefix");
        // ik_eid_prefix wins over ah_eid_prefix, and only null is tested, so an empty configured
        // string still replaces the parsed prefix.
        if (customPrefix == null) {
            customPrefix = ConfigReader.getString(context, "ah_eid_prefix");
        }
        if (customPrefix != null) {
            Logger2.info("AtomManager", String.format("正在使用自定义埋点前缀覆盖从appid中解析出的埋点前缀=%s", customPrefix));
            eidPrefix = customPrefix;
        }

        // The trimmed raw string, not the decoded text, is kept as appId.
        AppIdMeta configuration = new AppIdMeta(eidPrefix, cvPrefix, appIdString);
        validate(configuration);
        return configuration;
    }

    public static AppIdMeta getInstance(Context context){
        if (instance == null) {
            synchronized (AppIdMeta.class) {
                if (instance == null) {
                    instance = readMeta(context);
                }
            }
        }
        return new AppIdMeta(instance.eidPrefix, instance.cvPrefix, instance.appId);
    }

}
