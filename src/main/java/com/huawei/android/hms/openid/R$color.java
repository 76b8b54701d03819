package com.huawei.android.hms.openid;

/**
 * Holds resource ID constants only; the private constructor prevents instances.
 */
public final class R$color {
    public static final int emui_color_gray_1 = 2131099761;
    public static final int emui_color_gray_10 = 2131099762;
    public static final int emui_color_gray_7 = 2131099763;

    private R$color() {
    }
}
