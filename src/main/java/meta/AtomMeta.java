/*
 * Builds the identity record from the parsed app id, the APK channel info, and the version and
 * token read from app metadata. create loads AppIdMeta and ChannelInfo first, then checks the
 * version and the token. getInstance runs create once behind double-checked locking on the
 * volatile instance field and returns a new copy on each call.
 */
package meta;

import android.content.Context;
import android.text.TextUtils;

import util.MetaDataReader;

import logging.Logger2;

//元数据
public class AtomMeta {
    public static volatile AtomMeta instance = null;

    // Atom Token
    public final String appToken;
    // Atom ID
    public final String appId;
    // App Name
    public final String appName;
    // 版本号(反解)
    public final String cvVersion;
    // 渠道码
    public final String countryCode;
    // 启动码
    public final String launchCode;

    /**
     * Null channel or launch codes take the same defaults as ChannelInfo's no-arg constructor;
     * every other field defaults to empty.
     */
    public AtomMeta(String appId,
                     String cvVersion,
                     String countryCode,
                     String launchCode,
                     String appToken,
                     String appName) {
        this.appId = appId == null ? "" : appId;
        this.cvVersion = cvVersion == null ? "" : cvVersion;
        this.countryCode = countryCode == null ? "GF10000" : countryCode;
        this.launchCode = launchCode == null ? "3000000000000000" : launchCode;
        this.appToken = appToken == null ? "" : appToken;
        this.appName = appName == null ? "" : appName;
    }

    @Override
    public String toString() {
        return "AtomMeta{" +
                "appToken='" + appToken + '\'' +
                ", appId='" + appId + '\'' +
                ", appName='" + appName + '\'' +
                ", cv='" + cvVersion + '\'' +
                ", cc='" + countryCode + '\'' +
                ", lc='" + launchCode + '\'' +
                '}';
    }

    /**
     * create passes the parsed token here, so an empty token fails with the appToken message.
     */
    public static void checkAppName(String appName) {
        if (TextUtils.isEmpty(appName)) {
            throw new IllegalArgumentException("appToken不能设置为空");
        }
    }

    public static void checkCvVersion(String version) {
        if (TextUtils.isEmpty(version)) {
            throw new IllegalArgumentException("CV版号不能设置为空");
        }
    }

    /**
     * 解析 token 元数据内容，去掉 "token:" 前缀
     */
    public static String parseToken(String tokenMetaContent) {
        // Null and empty both give "", which the token check in create then rejects.
        if (TextUtils.isEmpty(tokenMetaContent)) {
            return "";
        }
        String markStart = "token:";
        // "token: abc " becomes "abc"; text without the prefix is only trimmed.
        if (tokenMetaContent.startsWith(markStart)) {
            String realToken = tokenMetaContent.substring(markStart.length());
            Logger2.info("AtomMeta", String.format("ik_token parse: %s --> %s", tokenMetaContent, realToken));
            return realToken.trim();
        }

        return tokenMetaContent.trim();
    }

    public static AtomMeta create(Context context) {

        AppIdMeta appIdMeta = AppIdMeta.getInstance(context);
        ChannelInfo channelInfo = ChannelInfo.load(context);

        String atomVersion = MetaDataReader.getString(context, "ah_version");

        String appTokenString = parseToken(MetaDataReader.getString(context, "ah_token"));

        // Trimming comes before the check, so a blank version fails as well.
        atomVersion = atomVersion == null ? "" : atomVersion.trim();
        checkCvVersion(atomVersion);

        checkAppName(appTokenString);

        // The CV version joins the CV prefix, the trimmed version and "_Android": prefix "ab" with
        // version "1.2" gives "ab1.2_Android"; the event prefix becomes appName.
        return new AtomMeta(appIdMeta.appId,
                appIdMeta.cvPrefix + atomVersion + "_Android",
                channelInfo.channelCode,
                channelInfo.launchCode,
                appTokenString,
                appIdMeta.eidPrefix);
    }

    public static AtomMeta getInstance(Context context){
        if (instance == null) {
            synchronized (AppIdMeta.class) {
                if (instance == null) {
                    instance = create(context);
                }
            }
        }
        return new AtomMeta(instance.appId,
                instance.cvVersion,
                instance.countryCode,
                instance.launchCode,
                instance.appToken,
                instance.appName);
    }
}
