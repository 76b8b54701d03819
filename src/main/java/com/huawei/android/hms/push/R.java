package com.huawei.android.hms.push;

public final class R {
    private R() {
    }

    /**
     * Values match the openid package's R$color; the private constructor prevents instances.
     */
    public static final class color {
        public static final int emui_color_gray_1 = 2131099761;
        public static final int emui_color_gray_10 = 2131099762;
        public static final int emui_color_gray_7 = 2131099763;

        private color() {
        }
    }

    /**
     * One view ID constant, equal to the openid package's enable_service_text.
     */
    public static final class id {
        public static final int enable_service_text = 2131362249;

        private id() {
        }
    }

    /**
     * Shares activity_endisable_service with the openid package and adds hwpush_trans_activity.
     */
    public static final class layout {
        public static final int activity_endisable_service = 2131558497;
        public static final int hwpush_trans_activity = 2131558656;

        private layout() {
        }
    }

    /**
     * Holds every string ID in the openid package's R$string with the same values, plus
     * hms_push_channel.
     */
    public static final class string {
        public static final int hms_apk_not_installed_hints = 2131886418;
        public static final int hms_bindfaildlg_message = 2131886419;
        public static final int hms_bindfaildlg_title = 2131886420;
        public static final int hms_confirm = 2131886425;
        public static final int hms_is_spoof = 2131886436;
        public static final int hms_push_channel = 2131886437;
        public static final int hms_spoof_hints = 2131886439;
        public static final int push_cat_body = 2131886602;
        public static final int push_cat_head = 2131886603;

        private string() {
        }
    }

    /**
     * One style ID constant, equal to the openid package's Base_Translucent.
     */
    public static final class style {
        public static final int Base_Translucent = 2131951850;

        private style() {
        }
    }
}
