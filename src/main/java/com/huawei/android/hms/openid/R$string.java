package com.huawei.android.hms.openid;

/**
 * String resource ID constants; the push package's R$string repeats these values and adds
 * hms_push_channel.
 */
public final class R$string {
    public static final int hms_apk_not_installed_hints = 2131886418;
    public static final int hms_bindfaildlg_message = 2131886419;
    public static final int hms_bindfaildlg_title = 2131886420;
    public static final int hms_confirm = 2131886425;
    public static final int hms_is_spoof = 2131886436;
    public static final int hms_spoof_hints = 2131886439;
    public static final int push_cat_body = 2131886602;
    public static final int push_cat_head = 2131886603;

    private R$string() {
    }
}
