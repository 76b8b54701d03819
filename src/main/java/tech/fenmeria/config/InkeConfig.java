/*
 * Holds app-wide constants plus a few mutable static switches that other code reads directly.
 * Whether the test environment is used depends on two things: the flavor flag set by setFlavor and
 * the lab switch kept in KvUtils. useTestEnv is true only after setFlavor(true) and
 * setTestEnable(true). The two media URLs are rebuilt from the current root domain on every call.
 */
package tech.fenmeria.config;

import androidx.annotation.Keep;

import com.quavatro.ingkee.common.storage.KvUtils;
import com.quavatro.ingkee.mechanism.user.UserManager;

import appurls.UrlConfig;

@Keep
public class InkeConfig {

    public static final String CHANNEL_CODE = "DY001001567";
    public static final String PRODUCT_ID = "YOUR_PRODUCT_ID";
    public static final String LICENCE_ID = "YOUR_LICENCE_ID";
    public static final String BD_ADS_APP_ID = "YOUR_BD_ADS_APP_ID";
    public static final String LINKED_ME_ID = "YOUR_LINKED_ME_ID";
    public static final String BUSINESS_ID = "YOUR_BUSINESS_ID";
    /**
     * Evaluated once, when the class initializes, from the uid UserManager holds at that moment.
     * It does not follow later user changes unless something reassigns it.
     */
    public static boolean isTeenager = KvUtils.INSTANCE.getUidFlag2(UserManager.getInstance().getUid());
    public static final boolean DEBUG = false;

    /**
     * Stays false until setFlavor is called, so useTestEnv returns false before that.
     */
    public static boolean isTestFlavor;

    public static final int KEFU_CHANNEL_ID =412;
    public static final int KEFU_APP_ID = 20184;
    public static boolean astSwitch=true;
    public static boolean imageWebp=false;

    public static final String APP_NAME = "fjsh";
    public static final String APP_NAME_CH = "附近瞬欢";
    public static final String APP_NAME_SIMPLE = "xq";
    public static final String APP_NAME_SIMPLE_XL = "xq";
    public static final String APP_NAME_XL = "xinqi";
    public static final String LAUNCHER_ACT = "com.teltario.fjsh.LauncherActivity";

    /**
     * Rebuilt on every call, so a changed root domain shows up in the next URL. getDefaultVoice
     * returns the same path.
     */
    public static String getMatchRing() {
        return "https://media." + UrlConfig.INSTANCE.getRootDomain() + "/MTc1Njc4MDc1Nzg0MyM1NTEjbXAz.mp3";
    }

    public static String getDefaultVoice() {
        return "https://media." + UrlConfig.INSTANCE.getRootDomain() + "/MTc1Njc4MDc1Nzg0MyM1NTEjbXAz.mp3";
    }

    public static void setFlavor(boolean isTest) {
        isTestFlavor = isTest;
    }

    /**
     * The test environment is used only for a test flavor with the test switch enabled.
     * @return is use test env.
     */
    public static boolean useTestEnv() {
        return isTestFlavor && isTestEnable();
    }

    /**
     * Reads the lab switch from KvUtils rather than from a field here, so setTestEnable changes
     * what this returns.
     */
    public static boolean isTestEnable() {
        return KvUtils.INSTANCE.isEnableLab();
    }

    public static void setTestEnable(boolean enable) {
        KvUtils.INSTANCE.setEnableLab(enable);
    }
}
