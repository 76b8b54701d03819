package com.huawei.android.hms.openid;

public final class R {
    private R() {
    }

    /**
     * Holds resource ID constants only; the private constructor prevents instances.
     */
    public static final class color {
        public static final int emui_color_gray_1 = 2131099761;
        public static final int emui_color_gray_10 = 2131099762;
        public static final int emui_color_gray_7 = 2131099763;

        private color() {
        }
    }

    /**
     * One view ID constant, equal to the push package's enable_service_text.
     */
    public static final class id {
        public static final int enable_service_text = 2131362249;

        private id() {
        }
    }

    /**
     * One layout ID constant; the push package's R$layout has this value plus one more.
     */
    public static final class layout {
        public static final int activity_endisable_service = 2131558497;

        private layout() {
        }
    }

    /**
     * String resource ID constants; the push package's R$string repeats these values and adds
     * hms_push_channel.
     */
    public static final class string {
        public static final int hms_apk_not_installed_hints = 2131886418;
        public static final int hms_bindfaildlg_message = 2131886419;
        public static final int hms_bindfaildlg_title = 2131886420;
        public static final int hms_confirm = 2131886425;
        public static final int hms_is_spoof = 2131886436;
        public static final int hms_spoof_hints = 2131886439;
        public static final int push_cat_body = 2131886602;
        public static final int push_cat_head = 2131886603;

        private string() {
        }
    }

    /**
     * One style ID constant, equal to the push package's Base_Translucent.
     */
    public static final class style {
        public static final int Base_Translucent = 2131951850;

        private style() {
        }
    }
}
