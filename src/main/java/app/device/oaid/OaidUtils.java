/*
 * Reads Android system properties through reflection and checks device and identifier strings.
 * isHonorDevice relies on getSystemProperty, while the two string checks stand alone and reject
 * empty, placeholder or all-zero values.
 */
package app.device.oaid;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

import logging.Logger2;

/**
 * 工具类
 */
public class OaidUtils {

    private static final String TAG = "SmidOaidQuery";

    /**
     * 获取system property
     * @param propName 属性名称
     * @return          属性数值
     */
    public static String getSystemProperty(String propName) {
        // Any reflection failure, including a missing class or method, is caught as a Throwable
        // and becomes an empty string, so callers get "" instead of an exception; the value is
        // logged either way.
        String line;
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method getMethod = clazz.getDeclaredMethod("get", String.class);
            line = (String) getMethod.invoke(clazz, propName);
        } catch (Throwable ie) {
            Logger2.warn(TAG, "getBuildVersion throwable" + ie);
            line = "";
        }

        Logger2.info(TAG, "getBuildVersion: " + line);
        return line;
    }

    /**
     * 检测是否为HONOR 设备
     * @return  true  HONOR设备
     */
    public static boolean isHonorDevice() {
        boolean result = false;
        // Gives true only when the manufacturer matches case-insensitively and the emui property
        // is non-empty; a failed property read therefore yields false.
        if ("HONOR".equalsIgnoreCase(Build.MANUFACTURER)) {
            String buildValue;
            buildValue = OaidUtils.getSystemProperty("ro.build.version.emui");
            if (!TextUtils.isEmpty(buildValue)) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 为空、"NA"、"KsZ" 或仅由 '-' 和 '0' 组成时视为无效
     */
    public static boolean isValidId(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }

        if ("NA".equalsIgnoreCase(id)) {
            return false;
        }

        if ("KsZ".equals(id)) {
            return false;
        }

        // Example: "00-00" holds only '-' and '0', so the loop finishes and returns false, while
        // "0a-0" returns true at 'a'.
        int len = id.length();
        for (int i = 0; i < len; i++) {
            char c = id.charAt(i);
            if (c != '-' && c != '0') {
                return true;
            }
        }

        return false;
    }

    /**
     * 去除首尾空白后包含非0字符时才合规
     */
    public static boolean isNotAllZeros(String string) {
        if (string == null) {
            return false;
        }
        // Trimming first means "  000 " is rejected while " 01 " passes; unlike isValidId, '-'
        // counts as non-zero here, so "--" passes.
        string = string.trim();
        int len = string.length();
        if (len <= 0) {
            return false;
        }
        for (int i = 0; i < len; i++) {
            if (string.charAt(i) != '0') {
                return true;
            }
        }
        return false;
    }
}
